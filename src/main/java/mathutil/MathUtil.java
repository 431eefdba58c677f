/*
 * Integer range helpers: clamp limits a value to the range from min to max, and toIntSaturated
 * narrows a long without wraparound.
 */
package mathutil;

import com.google.android.gms.common.internal.Preconditions;

public abstract class MathUtil extends MathUtilBase {
    public static int clamp(int value, int min, int max) {
        Preconditions.checkArgument(min <= max, "min (%s) must be less than or equal to max (%s)", min, max);
        // For example, clamp(15, 0, 10) gives 10; a min greater than max fails the precondition
        // above.
        return Math.min(Math.max(value, min), max);
    }

    /**
     * For example, 3,000,000,000L gives Integer.MAX_VALUE, where a plain cast would wrap to a
     * negative value.
     */
    public static int toIntSaturated(long value) {
        if (value > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (value < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }
}
