/*
 * Writes one value under key str into the preferences file named "kddownloadcache", using
 * SharedPrefs for both the editor and the write.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class DownloadCacheHelper {
    public static void saveToDownloadCache(Context context, String str, Object obj) {
        SharedPreferences.Editor editor = SharedPrefs.getEditor(context, "kddownloadcache");
        SharedPrefs.putValue(context, str, obj, editor);
    }
}
