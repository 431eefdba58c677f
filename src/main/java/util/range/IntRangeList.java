/*
 * Adapts the inclusive int range start..end to a wheel, where index i yields start + i.
 */
package util.range;

import app.chapters.wheel.WheelAdapter;

public class IntRangeList implements WheelAdapter {
   public int start, end;

   public IntRangeList(int start, int end) {
      this.start = start;
      this.end = end;
   }

   @Override
   public int getItemsCount() {
      // Inclusive count: 3..7 gives 5 items, and end below start gives 0 or less.
      return end - start + 1;
   }

   @Override
   public Object getItem(int index) {
      if (index >= 0 && index < getItemsCount()) {
         return start + index;
      }
      // Any index outside 0 to getItemsCount() - 1 yields 0 instead of throwing.
      return 0;
   }
}
