package ui.indicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public abstract class CandleExtender {

    // Returns the entry at the index, or one extrapolated from the first/last entry when out of range
    public static PositionData getOrExtrapolate(List positions, int entryIndex){

        // In-range indices return the stored entry itself. Out-of-range indices need a non-empty
        // list, or `get` throws IndexOutOfBoundsException.
        if(entryIndex >= 0 && entryIndex <= positions.size() - 1){
            return (PositionData) positions.get(entryIndex);
        }else{
            int newIndex;
            PositionData reference;
            PositionData res = new PositionData();
            if(entryIndex < 0){
                newIndex = entryIndex;
                reference = (PositionData) positions.get(0);
            }else{
                // This counts steps past the last entry. With size 5, index 6 gives 6-5+1 = 2.
                // Negative indices count steps before the first entry directly.
                newIndex = entryIndex - positions.size() + 1;
                reference = (PositionData) positions.get(positions.size() - 1);
            }
            // The left and right edges are shifted by newIndex times `width()`. The top and bottom
            // edges are copied unchanged.
            res.mLeft = reference.mLeft + newIndex * reference.width();
            res.mTop = reference.mTop;
            res.mRight = reference.mRight + newIndex * reference.width();
            res.mBottom = reference.mBottom;
            res.mContentLeft = reference.mContentLeft + newIndex * reference.width();
            res.mContentTop = reference.mContentTop;
            res.mContentRight = reference.mContentRight + newIndex * reference.width();
            res.mContentBottom = reference.mContentBottom;

            return res;
        }
    }
}
