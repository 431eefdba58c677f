package com.teltavik.chapters.page_chapters.html_chapters;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.robolectric.Shadows;

import java.util.Collections;
import java.util.Map;

/** What the web-page tests share: a bridge link. */
public final class WebTestSupport {

    private WebTestSupport() {
    }

    /** The page asks for a bridge action: it navigates to an invokeMethod link of the app's scheme. */
    public static boolean bridge(WebView web, String method, String callback, String payload) {
        Uri.Builder link = Uri.parse("chapters://app/invokeMethod").buildUpon()
                .appendQueryParameter("methodName", method)
                .appendQueryParameter("callback", callback);
        // A null payload leaves the parameter out altogether, so the link carries only methodName
        // and callback.
        if (payload != null) {
            link.appendQueryParameter("payload", payload);
        }
        Uri url = link.build();
        WebResourceRequest request = new WebResourceRequest() {
            @Override public Uri getUrl() { return url; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // True means the client took the link itself instead of letting the WebView load it.
        return Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request);
    }
}
