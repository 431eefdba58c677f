/*
 * Signs a user in with email, email code and password, and reports the outcome to a LoginView.
 * emailLogin builds a JSON body and sends it through the service's loginWithPassword call,
 * composed with the page loader. It routes each reply to handleLoginResponse and each transport
 * error to handleError. On a zero response code the returned account is saved through
 * AccountHelper before the view hears of success. onDestroy passes the stored subscription to
 * DisposableUtil through dispose(), tying the request to the owner's lifecycle.
 */
package app.account;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.account_chapters.IAccountState;
import com.teltavik.chapters.base_chapters.account_chapters.LoginResultBean;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;

import app.analytics.Analytics;
import app.api.ServiceManager;
import app.loader.PageLoaderBridge;
import io.reactivex.disposables.Disposable;
import app.account.AccountHelper;
import app.ui.DisposableUtil;
import app.ui.LifecycleHelper;
import app.util.LogHelper;
import app.util.UiUtils;

public class EmailLoginPresenter implements EmailLoginContract, IAccountState {

    /**
     * Holds only the subscription from the latest emailLogin call; each call overwrites it.
     */
    public Disposable disposable;

    public final LoginView view;

    public EmailLoginPresenter(LoginView view) {
        this.view = view;
    }

    @Override
    public void emailLogin(String email, String emailCode, String password) {
        // Values are added as given; Gson stores a null argument as a JSON null rather than
        // omitting the key.
        JsonObject param = new JsonObject();
        param.addProperty("emailCode", emailCode);
        param.addProperty("email", email);
        param.addProperty("password", password);

        // The subscription is kept so onDestroy can reach it through dispose().
        disposable = ServiceManager.getInstance().getService()
                .loginWithPassword(param)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(response -> handleLoginResponse(response), throwable -> handleError(throwable));
    }

    private void handleLoginResponse(HttpResponse response) {
        LogHelper.e(new Gson().toJson(response));
        // Code 0 is the only success case: the account is saved, the server message shown, the
        // view told of success and an analytics event logged, in that order. Any other code goes
        // to onLoginFailed together with its message.
        if (response.getCode() == 0) {
            saveAccountInfo((LoginResultBean) response.getData(), false);
            view.showMessage(response.getMsg());
            view.onLoginSuccess();
            Analytics.logEvent(R.string.chapters_login_email_success);
        } else {
            view.onLoginFailed(response.getCode(), response.getMsg());
        }
    }

    /**
     * Transport errors are only logged and never reach the view. The network toast shows only when
     * NetworkUtils.isConnected() returns false.
     */
    public static void handleError(Throwable throwable) {
        LogUtils.e(throwable.getMessage());
        if (!NetworkUtils.isConnected()) {
            UiUtils.showToastById(R.string.chapters_app_please_check_network);
        }
    }

    public void start() {
        LifecycleHelper.bindStart(this);
    }

    public void create() {
        LifecycleHelper.bindCreate(this);
    }

    public void resume() {
        LifecycleHelper.bindResume(this);
    }

    public void destroy() {
        LifecycleHelper.bindDestroy(this);
    }

    public void init() {

    }

    public void dispose() {
        addDisposable(disposable);
    }

    public void addDisposable(Disposable disposable) {
        DisposableUtil.dispose(this, disposable);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        init();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        dispose();
    }

    @Override
    public String getUserToken() {
        return AccountHelper.getUserToken(this);
    }

    @Override
    public void saveAccountInfo(LoginResultBean loginResultBean, boolean isFastLogin) {
        AccountHelper.saveAccountInfo(this, loginResultBean, isFastLogin);
    }

    @Override
    public boolean isLogin() {
        return AccountHelper.isLogin(this);
    }
}
