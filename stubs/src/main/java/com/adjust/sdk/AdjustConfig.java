// Stands in for Adjust's com.adjust.sdk.AdjustConfig (not served by any registry): the settings
// handed to Adjust.initSdk, kept as given.
package com.adjust.sdk;

import android.content.Context;

/**
 * Keeps the settings exactly as given, whereas the real Adjust config also checks the app token
 * and environment.
 */
public class AdjustConfig {

    public static final String ENVIRONMENT_PRODUCTION = "production";

    final Context context;
    final String appToken;
    final String environment;
    String fbAppId;
    LogLevel logLevel;
    OnDeferredDeeplinkResponseListener onDeferredDeeplinkResponseListener;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setFbAppId(String fbAppId) {
        this.fbAppId = fbAppId;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setOnDeferredDeeplinkResponseListener(OnDeferredDeeplinkResponseListener listener) {
        this.onDeferredDeeplinkResponseListener = listener;
    }
}
