/*
 * Performs code-based and anonymous login plus a splash click report, each as an Rx request
 * composed through the page loader bridge and kept in the inherited disposables. A successful
 * login saves the account through AccountHelper before the LoginView is told, with the guest flag
 * set only for anonymous login, and logs an analytics event for visitor, Facebook or Google
 * success. Request errors are logged; the network-check toast appears on every anonymous login
 * error but on code login errors only when offline.
 */
package app.login;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.account_chapters.IAccountState;
import com.teltavik.chapters.base_chapters.account_chapters.LoginResultBean;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;

import app.account.AccountHelper;
import app.api.ApiService;
import app.api.HttpManager;
import app.api.ServiceManager;
import app.loader.PageLoaderBridge;
import app.analytics.Analytics;
import app.ui.BasePresenter;
import app.util.LogHelper;
import app.util.UiUtils;

import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenter implements LoginActions, IAccountState {

    public LoginPresenter(LoginView view) {
        super(view);
    }

    /**
     * No work is done when the view becomes visible or hidden.
     */
    @Override
    public void onViewVisible() {
    }

    @Override
    public void onViewHidden() {
    }

    /**
     * Only code 0 counts as success here, while anonymous login also accepts 200. The account is
     * saved with the guest flag off before the view is told of success.
     */
    private void handleLoginResponse(int type, HttpResponse result) {
        // Logs the whole response as JSON, data included, before any branch.
        LogHelper.log(new Gson().toJson(result));
        if (result.getCode() == 0) {
            saveAccountInfo((LoginResultBean) result.getData(), false);
            ((LoginView) view).showMessage(result.getMsg());
            ((LoginView) view).onLoginSuccess((LoginResultBean) result.getData(), type);

            // type is the same value sent as source: 2 logs the Facebook success event, 4 the
            // Google one, and other types log nothing.
            if (type == 2) {
                Analytics.logEvent(R.string.chapters_login_fb_success);
            } else if (type == 4) {
                Analytics.logEvent(R.string.chapters_login_google_success);
            }
        } else {
            ((LoginView) view).showMessage(result.getMsg());
        }
    }

    /**
     * Static: logs, and toasts only when NetworkUtils reports no connection, so errors while
     * online give the user no message.
     */
    public static void onLoginError(Throwable error) {
        LogUtils.e(error.getMessage());
        if (!NetworkUtils.isConnected()) {
            UiUtils.showToastById(R.string.chapters_app_please_check_network);
        }
    }

    private void handleVisitorResponse(int type, HttpResponse result) {
        LogHelper.log(new Gson().toJson(result));
        // On failure the message goes through showMessageToast rather than the showMessage used by
        // code login.
        if (result.getCode() == 0 || result.getCode() == 200) {
            saveAccountInfo((LoginResultBean) result.getData(), true);
            Analytics.logEvent(R.string.chapters_login_visitor_success);
            ((LoginView) view).onLoginSuccess((LoginResultBean) result.getData(), type);
        } else {
            ((LoginView) view).showMessageToast(result.getMsg());
        }
    }

    /**
     * Always shows the network toast, whatever the error.
     */
    public static void onVisitorError(Throwable error) {
        LogUtils.e(error.getMessage());
        UiUtils.showToastById(R.string.chapters_app_please_check_network);
    }

    /**
     * Left empty on purpose: the response to the splash click report is not used.
     */
    public static void onSplashClickReported(HttpResponse result) {
    }

    public static void logError(Throwable error) {
        LogUtils.e(error.getMessage());
    }

    @Override
    public void loginVisitor(int type) {
        Disposable subscription = ServiceManager.getInstance().getService().loginAnonymously()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(result -> handleVisitorResponse(type, result), error -> onVisitorError(error));
        disposables.add(subscription);
    }

    @Override
    public void reportSplashClick(String splashId) {
        // Uses a Retrofit from HttpManager's Moshi factory, requested on every call, instead of
        // the shared ServiceManager service.
        Disposable subscription = HttpManager.getInstance().createMoshiRetrofit().create(ApiService.class).reportSplashClick(splashId)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(result -> onSplashClickReported(result), error -> logError(error));
        disposables.add(subscription);
    }

    @Override
    public void loginWithCode(String code, int type) {
        // Body is {"code": code, "source": type}; type is also handed to handleLoginResponse for
        // analytics and onLoginSuccess.
        JsonObject params = new JsonObject();
        params.addProperty("code", code);
        params.addProperty("source", type);
        Disposable subscription = ServiceManager.getInstance().getService().loginWithCode(params)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(result -> handleLoginResponse(type, result), error -> onLoginError(error));
        disposables.add(subscription);
    }

    @Override
    public String getUserToken() {
        return AccountHelper.getUserToken(this);
    }

    @Override
    public boolean isLogin() {
        return AccountHelper.isLogin(this);
    }

    @Override
    public void saveAccountInfo(LoginResultBean data, boolean isGuest) {
        AccountHelper.saveAccountInfo(this, data, isGuest);
    }
}
