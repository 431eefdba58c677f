/*
 * Divides two doubles through their decimal string forms, rounding half up to scale places;
 * divide(10, 3, 2) gives 3.33.
 */
package app.util;

import java.math.BigDecimal;

public abstract class DecimalUtils {
    public static double divide(double dividend, double divisor, int scale) {
        // Non-positive operands or a negative scale return 0.0.
        if (scale < 0 || divisor <= 0 || dividend <= 0) {
            return 0.0d;
        }
        return new BigDecimal(Double.toString(dividend)).divide(new BigDecimal(Double.toString(divisor)), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
