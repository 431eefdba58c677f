/*
 * Single process-wide instance that holds one pending URL and deep-link flag. Each getter returns
 * its stored value and resets it, so a value set once is read once.
 */
package com.teltavik.chapters.base_chapters.web2App_chapters;

public class DeepLinkProvider {

    private static final String TAG = "DeepLinkProvider";

    private static final DeepLinkProvider INSTANCE = new DeepLinkProvider();

    private String DataUrl = "";
    private boolean mIsDeepLink = false;

    private DeepLinkProvider() {
    }

    public static DeepLinkProvider get() {
        return INSTANCE;
    }

    public String getDataUrl() {
        String dataUrl = DataUrl;
        // A later call returns the initial value until setDataUrl runs again.
        DataUrl = "";
        return dataUrl;
    }

    public boolean isDeepLink() {
        boolean ret = mIsDeepLink;
        // Later calls return false until setDataUrl sets the flag again.
        mIsDeepLink = false;
        return ret;
    }

    public void setDataUrl(String dataUrl, boolean isDeepLink) {
        DataUrl = dataUrl;
        mIsDeepLink = isDeepLink;
    }
}
