package util;

import android.content.Context;
import android.webkit.WebView;

import com.bumptech.glide.Glide;

import io.reactivex.schedulers.Schedulers;

/**
 * Clears what the app keeps beside its cache folders: the image loader's memory and disk caches
 * and the web pages' cache.
 */
public class DataCleaner {
    private static final DataCleaner INSTANCE = new DataCleaner();

    private DataCleaner() {
    }

    public static DataCleaner getInstance() {
        return INSTANCE;
    }

    public void clear(Context context) {
        Glide.get(context).clearMemory();
        Context app = context.getApplicationContext();
        // The disk cache may only be cleared off the main thread.
        Schedulers.io().scheduleDirect(() -> Glide.get(app).clearDiskCache());
        new WebView(context).clearCache(true);
    }
}
