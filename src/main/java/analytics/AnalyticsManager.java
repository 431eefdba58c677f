/*
 * Sets up the Adjust attribution SDK once per process and passes what it reports back to the app.
 * initAdjust builds the config, starts the SDK and sends the consent flags, whose eea value comes
 * from isEeaUser reading the SIM or locale country. It then asks asynchronously for the Adjust and
 * Google ad ids, which land in the public adid and googleAdId fields, and hooks activity resume
 * and pause into the SDK. A deferred deep link from the SDK goes to any registered
 * DeeplinkListener and to DeepLinkProvider.
 */
package analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.adjust.sdk.LogLevel;
import com.blankj.utilcode.util.Utils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.app_chapters.ChaptersApp;
import com.teltavik.chapters.base_chapters.web2App_chapters.DeepLinkProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class AnalyticsManager {

    public interface DeeplinkListener {
        void onDeeplinkReceived(Uri uri);
    }

    /**
     * Created lazily by getInstance, which is synchronized so concurrent first calls through it
     * share one object.
     */
    public static AnalyticsManager instance;
    public DeeplinkListener listener;

    /**
     * Both ids start empty and are filled only when the SDK's asynchronous callbacks from
     * initAdjust run, so code reading them right after initAdjust can still see empty strings.
     */
    public String adid = "";
    public String googleAdId = "";

    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new AnalyticsManager();
        }
        return instance;
    }

    /**
     * Called by the SDK for a deferred deep link. The listener, if set, gets the URI first, and
     * then the link is stored in DeepLinkProvider as text; String.valueOf turns a null URI into
     * "null". Returning false tells Adjust not to open the link itself.
     */
    private boolean onDeferredDeeplink(Uri deeplink) {
        if (listener != null) {
            listener.onDeeplinkReceived(deeplink);
        }
        DeepLinkProvider.get().setDataUrl(String.valueOf(deeplink), true);
        return false;
    }

    private void setAdid(String adid) {
        this.adid = adid;
    }

    /**
     * A null id from the SDK is stored as an empty string, so this setter never leaves googleAdId
     * null.
     */
    private void setGoogleAdId(String adId) {
        try {
            if (adId == null) {
                googleAdId = "";
            } else {
                googleAdId = adId;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 判断是否在EEA地区
     */
    public final boolean isEeaUser() {
        // The country is empty only when both the SIM and the default locale give none, and then
        // the user counts as outside the list.
        if (TextUtils.isEmpty(getSimCountry())) {
            return false;
        } else {
            // 30 two-letter country codes. The input is upper-cased with Locale.ROOT, so a SIM
            // value "fr" matches "FR".
            String[] str = {"AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT",
                    "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO"};
            ArrayList<String> list = new ArrayList<>(Arrays.asList(str));
            return list.contains(getSimCountry().toUpperCase(Locale.ROOT));
        }
    }

    /**
     * 获取SIM卡的国家
     */
    public final String getSimCountry() {
        // Utils.getApp() supplies the application context, so no caller context is needed.
        TelephonyManager telephonyManager = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = telephonyManager.getSimCountryIso();
        if (TextUtils.isEmpty(countryCode)) {
            // With no SIM country, for example when there is no SIM card, the device locale's
            // country is used instead, and it may itself be empty.
            return Locale.getDefault().getCountry();
        }
        return countryCode;
    }

    public void initAdjust(Context context) {
        AdjustConfig config = new AdjustConfig(
                context,
                context.getString(R.string.chapters_adjust_config),
                AdjustConfig.ENVIRONMENT_PRODUCTION
        );
        config.setFbAppId(Utils.getApp().getString(R.string.chapters_facebook_app_id));
        config.setLogLevel(LogLevel.VERBOSE);
        // Set on the config before initSdk so that a deferred deep link arriving on first launch
        // reaches onDeferredDeeplink.
        config.setOnDeferredDeeplinkResponseListener(this::onDeferredDeeplink);
        Adjust.initSdk(config);
        // Consent is sent after initSdk. The eea flag is "1" or "0" from isEeaUser, while
        // ad_personalization and ad_user_data are always sent as "1".
        AdjustThirdPartySharing adjustThirdPartySharing = new AdjustThirdPartySharing(true);
        if (isEeaUser()) {
            adjustThirdPartySharing.addGranularOption("google_dma", "eea", "1");
        } else {
            adjustThirdPartySharing.addGranularOption("google_dma", "eea", "0");
        }
        adjustThirdPartySharing.addGranularOption("google_dma", "ad_personalization", "1");
        adjustThirdPartySharing.addGranularOption("google_dma", "ad_user_data", "1");
        Adjust.trackThirdPartySharing(adjustThirdPartySharing);
        // Both ids arrive later through callbacks into setAdid and setGoogleAdId.
        Adjust.getAdid(this::setAdid);
        Adjust.getGoogleAdId(context, this::setGoogleAdId);
        // Each initAdjust call registers another callback set, so a second call makes every resume
        // and pause reach the SDK twice.
        registerLifecycleCallbacks();
    }

    public final void registerLifecycleCallbacks() {
        // Only resume and pause do work: they tell the SDK when an activity is in the foreground
        // so it can track sessions. The other callbacks are empty.
        ChaptersApp.INSTANCE.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Adjust.onResume();
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Adjust.onPause();
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Replaces any earlier listener. Passing null stops deep links from reaching a listener, but
     * DeepLinkProvider still receives them.
     */
    public void setDeeplinkListener(DeeplinkListener deeplinkListener) {
        this.listener = deeplinkListener;
    }
}
