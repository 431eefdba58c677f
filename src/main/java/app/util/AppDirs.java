package app.util;

import android.content.Context;

import java.io.File;

/**
 * Folders of the app's own files area, by name.
 */
public final class AppDirs {

    private AppDirs() {
    }

    public static String getPath(Context context, String name) {
        return context.getFilesDir().getAbsolutePath() + File.separator + name;
    }
}
