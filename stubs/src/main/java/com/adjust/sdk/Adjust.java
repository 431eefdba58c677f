// Stands in for Adjust's com.adjust.sdk.Adjust (not served by any registry). It records what it is
// given (the config, each tracked item, resume/pause, the forget-me request) and sends nothing.
// With no attribution server it never learns an Adjust device id, so getAdid's listener is not
// called; getGoogleAdId reads the device's advertising id from Play services off the main thread
// and answers on the main thread (null when there is none). After gdprForgetMe nothing more is
// recorded.
package com.adjust.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {

    private static AdjustConfig config;
    private static final List<Object> tracked = new ArrayList<>();
    private static boolean resumed;
    private static boolean forgotten;

    private Adjust() {
    }

    public static synchronized void initSdk(AdjustConfig adjustConfig) {
        if (!forgotten) {
            config = adjustConfig;
        }
    }

    public static synchronized void trackThirdPartySharing(AdjustThirdPartySharing thirdPartySharing) {
        record(thirdPartySharing);
    }

    public static synchronized void trackPlayStoreSubscription(AdjustPlayStoreSubscription subscription) {
        record(subscription);
    }

    public static synchronized void onResume() {
        resumed = true;
    }

    public static synchronized void onPause() {
        resumed = false;
    }

    public static synchronized void gdprForgetMe(Context context) {
        forgotten = true;
        tracked.clear();
    }

    public static void getAdid(OnAdidReadListener listener) {
    }

    public static void getGoogleAdId(Context context, OnGoogleAdIdReadListener listener) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String id = null;
            try {
                id = AdvertisingIdClient.getAdvertisingIdInfo(appContext).getId();
            } catch (Exception ignored) {
            }
            final String result = id;
            main.post(() -> listener.onGoogleAdIdRead(result));
        }, "Adjust-gaid").start();
    }

    private static void record(Object item) {
        if (!forgotten && config != null) {
            tracked.add(item);
        }
    }
}
