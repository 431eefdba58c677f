/*
 * Finds the current process name by matching its pid in ActivityManager's running-process list,
 * then caches the name. isMainProcess compares that name with the package name, since the default
 * process is named after the package.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.blankj.utilcode.util.Utils;

public abstract class ProcessUtils {

    public static String cachedProcessName;

    public static String getCurrentProcessName() {
        // Only a found name is cached, so a null result is looked up again on the next call.
        if (cachedProcessName != null) {
            return cachedProcessName;
        }
        int myPid = Process.myPid();
        ActivityManager activityManager = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null || activityManager.getRunningAppProcesses() == null) {
            // Returns null when the service or its process list is unavailable; isMainProcess then
            // reports false.
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
            if (processInfo.pid == myPid) {
                cachedProcessName = processInfo.processName;
                return processInfo.processName;
            }
        }
        return null;
    }

    public static boolean isMainProcess(Context mContext) {
        // The package name is the receiver of equals, so a null process name gives false rather
        // than throwing.
        return mContext.getPackageName().equals(getCurrentProcessName());
    }
}
