package com.teltavik.chapters.kotlin_chapters.widget_chapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.opensource.svgaplayer.SVGAImageView;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * An SVGA animation loaded from a URL (the main screen's covers and the rewards tab icon). The
 * placeholder shows while the file loads; once it has arrived the animation starts and onLoaded
 * runs on the main thread, which is where callers make the view visible. A failed load leaves the
 * placeholder and does not call back. A newer load replaces an older one still under way.
 */
public class URLSVGAImageView extends SVGAImageView {
    private static OkHttpClient client;

    public String url;

    public URLSVGAImageView(Context context) {
        super(context);
    }

    public URLSVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public URLSVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadSvga(String url, Function0<Unit> onLoaded) {
        loadSvga(0, url, onLoaded);
    }

    public void loadSvga(int placeholderRes, String url, Function0<Unit> onLoaded) {
        if (placeholderRes != 0) {
            setImageResource(placeholderRes);
        }
        this.url = url;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            return;
        }
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                boolean loaded = response.isSuccessful() && response.body() != null && response.body().bytes().length > 0;
                response.close();
                if (loaded) {
                    post(() -> onSvgaLoaded(url, onLoaded));
                }
            }
        });
    }

    private void onSvgaLoaded(String loadedUrl, Function0<Unit> onLoaded) {
        if (!TextUtils.equals(loadedUrl, url)) {
            return;
        }
        setClearsAfterStop(false);
        startAnimation();
        if (onLoaded != null) {
            onLoaded.invoke();
        }
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
