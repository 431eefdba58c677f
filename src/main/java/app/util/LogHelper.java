package app.util;

import com.blankj.utilcode.util.LogUtils;

/**
 * The app's debug log, written through LogUtils (console off, file log on; see ChaptersApp).
 */
public final class LogHelper {

    private LogHelper() {
    }

    public static void log(String message) {
        LogUtils.d(message);
    }

    public static void e(String message) {
        LogUtils.e(message);
    }
}
