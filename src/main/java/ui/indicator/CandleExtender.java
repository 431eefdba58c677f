package ui.indicator;

import java.util.List;

public abstract class CandleExtender {

    // Returns the entry at the index, or one extrapolated from the first/last entry when out of range
    public static hg.a_2 getOrExtrapolate(List candleDataList, int entryIndex){

        // In-range indices return the stored entry itself. Out-of-range indices need a non-empty
        // list, or `get` throws IndexOutOfBoundsException.
        if(entryIndex >= 0 && entryIndex <= candleDataList.size() - 1){
            return (hg.a_2) candleDataList.get(entryIndex);
        }else{
            int newIndex;
            hg.a_2 referenceCandleEntry;
            hg.a_2 res = new hg. a_2();
            if(entryIndex < 0){
                newIndex = entryIndex;
                referenceCandleEntry = (hg.a_2) candleDataList.get(0);
            }else{
                // This counts steps past the last entry. With size 5, index 6 gives 6-5+1 = 2.
                // Negative indices count steps before the first entry directly.
                newIndex = entryIndex - candleDataList.size() + 1;
                referenceCandleEntry = (hg.a_2) candleDataList.get(candleDataList.size() - 1);
            }
            // Fields a, c, e and g are shifted by newIndex times `b()`. Fields b, d, f and h are
            // copied unchanged.
            res.a = referenceCandleEntry.a + newIndex * referenceCandleEntry.b();
            res.b = referenceCandleEntry.b;
            res.c = referenceCandleEntry.c + newIndex * referenceCandleEntry.b();
            res.d = referenceCandleEntry.d;
            res.e = referenceCandleEntry.e + newIndex * referenceCandleEntry.b();
            res.f = referenceCandleEntry.f;
            res.g = referenceCandleEntry.g + newIndex * referenceCandleEntry.b();
            res.h = referenceCandleEntry.h;

            return res;
        }
    }
}
