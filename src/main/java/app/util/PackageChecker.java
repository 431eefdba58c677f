/*
 * Reports whether a package is installed by scanning the installed package list for an exact name
 * match. Two helpers check fixed package names using the app context from Utils.getApp().
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

public abstract class PackageChecker {
    public static String playStorePackage = "com.android.vending";
    public static String facebookPackage = "com.facebook.katana";

    public static boolean isPackageInstalled(Context context, String str) {
        // A null or empty name is never reported as installed.
        if (TextUtils.isEmpty(str)) return false;
        // Where the platform limits which packages an app can see, hidden packages are missing
        // from this list and read as not installed.
        for (PackageInfo packageInfo : context.getPackageManager().getInstalledPackages(0)) {
            if (TextUtils.equals(packageInfo.packageName, str))
                return true;
        }
        return false;
    }

    public static boolean isFacebookInstalled() {
        return isPackageInstalled(Utils.getApp(), facebookPackage);
    }

    public static boolean isPlayStoreInstalled() {
        return isPackageInstalled(Utils.getApp(), playStorePackage);
    }
}
