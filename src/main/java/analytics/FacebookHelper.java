/*
 * Configures and starts the Facebook SDK and keeps a remotely controlled enabled flag.
 * initFacebook picks the app id and client token from the server config, falling back to string
 * resources, and hands them to the SDK. Once the SDK finishes initialising, initSdk marks the
 * shared SdkState as started and asks for deferred app-link data, which is posted as a sticky
 * EventBus event. Separately, refresh fetches a switch from the backend to update enabled, which
 * stays true on any failure.
 */
package analytics;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.facebook.login.LoginManager;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.beans_chapters.ConfigBean;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;

import app.api.ServiceManager;

import app.event.DeferredAppLinkEvent;

import com.facebook.applinks.AppLinkData;

import org.greenrobot.eventbus.EventBus;

import autodispose.util.RxTransformers;

import sdk.SdkState;

import com.facebook.FacebookSdk;

public class FacebookHelper {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile FacebookHelper instance = null;

    public String appId = "";
    public String appToken = "";
    /**
     * Starts true and is set back to true on every failure path, so the feature stays on unless
     * the server explicitly answers false.
     */
    public boolean enabled = true;

    public static FacebookHelper getInstance() {
        if (instance == null) {
            synchronized (FacebookHelper.class) {
                if (instance == null) {
                    instance = new FacebookHelper();
                }
            }
        }
        return instance;
    }

    public static void postDeferredAppLink(AppLinkData appLinkData) {
        // Only a non-null result whose target URI prints as a non-empty string is posted;
        // anything else is dropped silently.
        if (appLinkData == null || appLinkData.getTargetUri() == null || TextUtils.isEmpty(appLinkData.getTargetUri().toString())) {
            return;
        }
        // Posted sticky so a subscriber that registers after the link arrives still receives the
        // latest event.
        EventBus.getDefault().postSticky(new DeferredAppLinkEvent(appLinkData.getTargetUri().toString()));
    }

    /**
     * Runs as the SDK's initialisation callback; initStarted is set first, so it reads true even
     * if setup or the deferred-link fetch then throws and the exception is swallowed.
     */
    public static void initSdk(final Context context) {
        try {
            SdkState.getInstance().initStarted = true;
            FacebookSdk.setAutoInitEnabled(true);
            AppLinkData.fetchDeferredAppLinkData(context, appLinkData -> postDeferredAppLink(appLinkData));
        } catch (Exception ignored) {
        }
    }

    /**
     * Id and token fall back independently: a config with an id but an empty token uses the
     * configured id with the resource token.
     */
    public void initFacebook(Context context, ConfigBean.Config config) {
        if (config != null) {
            if (!TextUtils.isEmpty(config.getFacebookAppid())) {
                appId = config.getFacebookAppid();
            } else {
                appId = Utils.getApp().getString(R.string.chapters_facebook_app_id);
            }
            if (!TextUtils.isEmpty(config.getFacebookClientToken())) {
                appToken = config.getFacebookClientToken();
            } else {
                appToken = Utils.getApp().getString(R.string.chapters_facebook_app_token);
            }
        } else {
            appId = Utils.getApp().getString(R.string.chapters_facebook_app_id);
            appToken = Utils.getApp().getString(R.string.chapters_facebook_app_token);
        }
        // Both values are set before sdkInitialize is called, so the SDK starts with them; the
        // passed context is only used later by initSdk for the deferred-link fetch.
        FacebookSdk.setApplicationId(appId);
        FacebookSdk.setClientToken(appToken);
        FacebookSdk.sdkInitialize(Utils.getApp(), () -> initSdk(context));
    }

    public void logout() {
        LoginManager.getInstance().logOut();
    }

    private void handleResponse(HttpResponse httpResponse) {
        // Any code other than 0 or 200 counts as failure and keeps the feature on; on success the
        // response data is cast to Boolean and becomes the flag.
        if (httpResponse.getCode() != 0 && httpResponse.getCode() != 200) {
            enabled = true;
        } else {
            enabled = (Boolean) httpResponse.getData();
        }
    }

    private void handleError(Throwable throwable) {
        enabled = true;
    }

    private void requestEnabledFlag() {
        try {
            // The io-to-main transformer delivers the response or error on the main thread, where
            // the handlers write the flag.
            ServiceManager.getInstance().getService()
                    .getFacebookSwitch()
                    .compose(RxTransformers.getIoToMain())
                    .subscribe(response -> handleResponse(response), error -> handleError(error));
        } catch (Exception ignored) {
            enabled = true;
        }
    }

    /**
     * The service call is built inside a Completable on the io scheduler, so even the request
     * setup runs off the calling thread.
     */
    public void refresh() {
        io.reactivex.Completable.fromAction(() -> requestEnabledFlag())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe();
    }
}
