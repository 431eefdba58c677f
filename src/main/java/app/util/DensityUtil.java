package app.util;

import android.content.Context;

/**
 * dp to pixels for the context's display.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, double dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5d);
    }
}
