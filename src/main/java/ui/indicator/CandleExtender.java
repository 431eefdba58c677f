package ui.indicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public abstract class CandleExtender {

    // Returns the entry at the index, or one extrapolated from the first/last entry when out of range
    public static PositionData getOrExtrapolate(List candleDataList, int entryIndex){

        // In-range indices return the stored entry itself. Out-of-range indices need a non-empty
        // list, or `get` throws IndexOutOfBoundsException.
        if(entryIndex >= 0 && entryIndex <= candleDataList.size() - 1){
            return (PositionData) candleDataList.get(entryIndex);
        }else{
            int newIndex;
            PositionData referenceCandleEntry;
            PositionData res = new PositionData();
            if(entryIndex < 0){
                newIndex = entryIndex;
                referenceCandleEntry = (PositionData) candleDataList.get(0);
            }else{
                // This counts steps past the last entry. With size 5, index 6 gives 6-5+1 = 2.
                // Negative indices count steps before the first entry directly.
                newIndex = entryIndex - candleDataList.size() + 1;
                referenceCandleEntry = (PositionData) candleDataList.get(candleDataList.size() - 1);
            }
            // The left and right edges are shifted by newIndex times `width()`. The top and bottom
            // edges are copied unchanged.
            res.mLeft = referenceCandleEntry.mLeft + newIndex * referenceCandleEntry.width();
            res.mTop = referenceCandleEntry.mTop;
            res.mRight = referenceCandleEntry.mRight + newIndex * referenceCandleEntry.width();
            res.mBottom = referenceCandleEntry.mBottom;
            res.mContentLeft = referenceCandleEntry.mContentLeft + newIndex * referenceCandleEntry.width();
            res.mContentTop = referenceCandleEntry.mContentTop;
            res.mContentRight = referenceCandleEntry.mContentRight + newIndex * referenceCandleEntry.width();
            res.mContentBottom = referenceCandleEntry.mContentBottom;

            return res;
        }
    }
}
