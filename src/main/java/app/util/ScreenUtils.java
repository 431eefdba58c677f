/*
 * Reads screen sizes from system resources. getNavigationBarHeight returns the platform
 * navigation_bar_height dimension only when hasNavigationBar reports a bar, and 0 otherwise.
 * hasNavigationBar starts from the config_showNavigationBar resource and lets the qemu.hw.mainkeys
 * system property, read through reflection, override it.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;

import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Method;

public abstract class ScreenUtils {
    public static int getNavigationBarHeight() {
        int navigationBarHeight = 0;
        Resources resources = Utils.getApp().getResources();
        int identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // An identifier of 0 means the platform resource was not found, so the height stays 0.
        if (identifier > 0 && hasNavigationBar()) {
            return resources.getDimensionPixelSize(identifier);
        }
        return navigationBarHeight;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean hasNavigationBar() {
        boolean z = false;
        Resources resources = Utils.getApp().getResources();
        int identifier = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // A missing config resource counts as no navigation bar.
        boolean z2 = identifier > 0 ? resources.getBoolean(identifier) : false;
        try {
            // The emulator property overrides the resource flag.
            Class systemClass = Class.forName("android.os.SystemProperties");
            Method method = systemClass.getMethod("get", new Class[]{String.class});
            String str = (String) method.invoke(systemClass, new Object[]{"qemu.hw.mainkeys"});
            // "1" means hardware keys exist, so there is no bar, and "0" forces a bar; any other
            // value keeps the resource flag.
            if ("1".equals(str)) {
                z = false;
            } else if ("0".equals(str)) {
                z = true;
            } else {
                z = z2;
            }
            return z;
        } catch (Exception e) {
            // If the reflective lookup or call throws, the resource flag alone decides.
            return z2;
        }
    }
}
