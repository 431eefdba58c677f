package app.util;

import java.math.BigDecimal;

public abstract class DecimalUtils {
    public static double divide2(double d, double d2, int i) {
        if (i < 0 || d2 <= 0 || d <= 0) {
            return 0.0d;
        }
        return new BigDecimal(Double.toString(d)).divide(new BigDecimal(Double.toString(d2)), i, 4).doubleValue();
    }
}
