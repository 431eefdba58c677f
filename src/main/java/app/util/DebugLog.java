/*
 * Static helpers for pixel conversion, small integer arithmetic, and debug logging gated by a
 * global flag.
 */
package app.util;

import android.content.res.Resources;

public abstract class DebugLog {
    public static boolean debugEnabled;

    public static int dp2px(float dp) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10 dp at density 2.625
        // gives 26.75, which becomes 27.
        return (int) (dp * scale + 0.5f);
    }

    public static int alignDown500(int value) {
        // Gives the largest multiple of value not above 500. For value 300, 500 % 300 is 200, so
        // the result is 300.
        int remainder = 500 % value;
        return 500 - remainder;
    }

    public static int positiveMod(int value, int modulus) {
        if (modulus == 0) return 0;
        // For example, positiveMod(-3, 5) gives (-3 + 5) % 5 = 2.
        return (value + modulus) % modulus;
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void logDebug(String message) {
        if (isDebugEnabled()) {
            log("BVP", message);
        }
    }

    public static void log(String tag, String message) {
        isDebugEnabled();
    }
}
