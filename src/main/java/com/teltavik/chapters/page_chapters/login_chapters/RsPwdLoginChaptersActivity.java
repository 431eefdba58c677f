/*
 * Drives the last step of a password reset, where the user enters an email, a verification code
 * and a new password, and submits them in one request that also signs the user in. The email comes
 * prefilled from the EMAIL extra. Each field's watcher goes through notifyInputChanged to
 * updateLoginState, which turns the submit button on or off and clears the error tips. A tap on
 * submit runs attemptLogin, whose local checks gate login. login posts the three values and keeps
 * the Disposable that onDestroy later disposes. handleLoginResponse either saves the account and
 * opens the main screen, or shows the server message under one field.
 */
package com.teltavik.chapters.page_chapters.login_chapters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.account_chapters.IAccountState;
import com.teltavik.chapters.base_chapters.account_chapters.LoginResultBean;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;

import app.account.AccountHelper;
import app.api.ServiceManager;
import app.config.AppUrls;
import app.loader.PageLoaderBridge;
import app.ui.MvpPresenter;
import app.util.ActivityCollector;
import app.util.ActivityNavigator;
import app.util.LogHelper;
import app.util.TextHelper;
import app.util.UiUtils;
import io.reactivex.disposables.Disposable;

@SuppressLint("NonConstantResourceId")
public class RsPwdLoginChaptersActivity extends BaseMvpActivity<MvpPresenter> implements IAccountState {
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.cl_email)
    ConstraintLayout clEmail;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cl_password)
    ConstraintLayout clPassword;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.clear_all)
    TextView clearAll;
    @BindView(R.id.tv_email_tip)
    TextView tvEmailTip;
    @BindView(R.id.tv_password_tip)
    TextView tvPasswordTip;
    @BindView(R.id.v_line_one)
    View vLineOne;
    @BindView(R.id.v_line_two)
    View vLineTwo;
    @BindView(R.id.tv_email_error_tip)
    TextView tvEmailErrorTip;
    @BindView(R.id.tv_password_error_tip)
    TextView tvPasswordErrorTip;
    @BindView(R.id.tv_password_tip2)
    TextView tvPasswordTip2;
    @BindView(R.id.et_password2)
    EditText etPassword2;
    @BindView(R.id.cl_password2)
    ConstraintLayout clPassword2;
    @BindView(R.id.v_line_three)
    View vLineThree;
    @BindView(R.id.tv_password_error_tip2)
    TextView tvPasswordErrorTip2;

    /**
     * Null until login runs. It is passed to disposeSafely in onDestroy.
     */
    public Disposable disposable;

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Override
    public MvpPresenter createPresenter() {
        // No presenter is used; the network call is made directly in login.
        return null;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.chapters_activity_reset_password_login);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the address forwarded under RsPwdSendMailChaptersActivity's EMAIL key.
        String emailAddress = getIntent().getStringExtra(RsPwdSendMailChaptersActivity.EMAIL);
        // The email is filled before any watcher is added, so the prefill does not run
        // updateLoginState. The button changes only on the first edit of the email, code or password
        // field.
        etUserName.setText(emailAddress);
        etUserName.addTextChangedListener(userNameWatcher);
        etPassword.addTextChangedListener(passwordWatcher);
        etPassword2.addTextChangedListener(password2Watcher);
        immersionHelper.getImmersionBar().statusBarColor(R.color.chapters_white).init();
    }

    /**
     * All three watchers act only in afterTextChanged and share one callback. An edit to any field
     * therefore rechecks the whole form, not just that field.
     */
    public final TextWatcher userNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            notifyInputChanged(RsPwdLoginChaptersActivity.this);
        }
    };

    public final TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            notifyInputChanged(RsPwdLoginChaptersActivity.this);
        }
    };

    public final TextWatcher password2Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            notifyInputChanged(RsPwdLoginChaptersActivity.this);
        }
    };

    /**
     * Static, so it takes the activity explicitly; each watcher passes
     * RsPwdLoginChaptersActivity.this.
     */
    public static void notifyInputChanged(RsPwdLoginChaptersActivity activity) {
        activity.updateLoginState();
    }

    /**
     * Enables the submit button from the raw, untrimmed text. The code field is only checked for
     * being nonempty here; its exact length of 6 is enforced later in attemptLogin.
     */
    public final void updateLoginState() {
        String email = etUserName.getText().toString();
        String code = etPassword.getText().toString();
        String password = etPassword2.getText().toString();

        // If any field is empty, this returns before the error tips and underlines are reset, so
        // an earlier error stays visible. A field holding only spaces counts as nonempty.
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
            tvLogin.setEnabled(false);
            return;
        }

        // The length bounds are inclusive: 6 and 20 pass, 5 and 21 fail. Because the length is
        // untrimmed here, "12345 " (6 chars) enables the button, but attemptLogin trims it to 5
        // and rejects it.
        boolean enableLogin = TextHelper.isEmail(email) && password.length() >= 6 && password.length() <= 20;
        tvLogin.setEnabled(enableLogin);
        tvEmailErrorTip.setVisibility(View.GONE);
        tvPasswordErrorTip.setVisibility(View.GONE);
        tvPasswordErrorTip2.setVisibility(View.GONE);

        // Resets every underline to #EDEDED, undoing the highlight that handleLoginResponse
        // applies on a server error.
        vLineOne.setBackgroundColor(Color.parseColor("#EDEDED"));
        vLineTwo.setBackgroundColor(Color.parseColor("#EDEDED"));
        vLineThree.setBackgroundColor(Color.parseColor("#EDEDED"));

    }

    /**
     * Checks email, then code, then password, and stops at the first failure, so one tap shows at
     * most one new tip. The trimmed values are the ones sent by login.
     */
    public final void attemptLogin() {
        String email = etUserName.getText().toString().trim();
        String code = etPassword.getText().toString().trim();
        String password = etPassword2.getText().toString().trim();

        if (!TextHelper.isEmail(email)) {
            tvEmailErrorTip.setText(getString(R.string.chapters_app_email_is_incorrect));
            tvEmailErrorTip.setVisibility(View.VISIBLE);
            return;
        }
        // The code must be exactly 6 characters after trimming. Any characters count, not only
        // digits.
        if (code.length() != 6) {
            tvPasswordErrorTip.setText(getString(R.string.chapters_app_verification_code_is_not_compliant));
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            return;
        }
        if (password.length() < 6 || password.length() > 20) {
            // This shows in tvPasswordErrorTip2, under the new-password field.
            tvPasswordErrorTip2.setText(getString(R.string.chapters_app_password_is_not_compliant));
            tvPasswordErrorTip2.setVisibility(View.VISIBLE);
            return;
        }
        login(email,code, password);
    }

    /**
     * Logs the whole response as JSON, then branches on its code. Code 0 is success. 1001001 and
     * 1001003 put the server message under the new-password field and tint vLineThree. 1001004
     * puts it under the code field and tints vLineTwo. Any other code changes nothing on screen.
     */
    private void handleLoginResponse(HttpResponse response) {
        LogHelper.e(new Gson().toJson(response));
        if (response.getCode() == 0) {
            // Casts getData to LoginResultBean on success and saves it with isThirdToken false.
            // finishAll then closes the tracked activities before the main screen is started.
            saveAccountInfo((LoginResultBean) response.getData(), false);
            ActivityCollector.finishAll();
            UiUtils.showToast(response.getMsg());
            ActivityNavigator.startActivityWithExtras(this, RkMainChaptersActivity.class, null);
        } else if (response.getCode() == 1001001) {
            tvPasswordErrorTip2.setVisibility(View.VISIBLE);
            tvPasswordErrorTip2.setText(response.getMsg());
            vLineThree.setBackgroundColor(ContextCompat.getColor(this, R.color.chapters_color_second_main));
        } else if (response.getCode() == 1001003) {
            tvPasswordErrorTip2.setVisibility(View.VISIBLE);
            tvPasswordErrorTip2.setText(response.getMsg());
            vLineThree.setBackgroundColor(ContextCompat.getColor(this, R.color.chapters_color_second_main));
        } else if (response.getCode() == 1001004) {
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            tvPasswordErrorTip.setText(response.getMsg());
            vLineTwo.setBackgroundColor(ContextCompat.getColor(this, R.color.chapters_color_second_main));
        }
    }

    /**
     * This is static and touches no views. The toast shows only when NetworkUtils.isConnected() is false.
     */
    public static void handleLoginError(Throwable throwable) {
        LogUtils.e(throwable.getMessage());
        if (!NetworkUtils.isConnected()) {
            UiUtils.showToastById(R.string.chapters_app_please_check_network);
        }
    }

    /**
     * The IAccountState methods below delegate to AccountHelper, with this activity as the
     * context.
     */
    @Override
    public String getUserToken() {
        return AccountHelper.getUserToken(this);
    }

    @Override
    public boolean isLogin() {
        return AccountHelper.isLogin(this);
    }

    /**
     * Builds a JSON body with keys emailCode, email and password, then runs resetPasswordLogin
     * through the page loader transformer. Only the newest subscription is kept in disposable.
     */
    public void login(String email, String code, String password) {
        JsonObject params = new JsonObject();
        params.addProperty("emailCode", code);
        params.addProperty("email", email);
        params.addProperty("password", password);
        disposable = ServiceManager.getInstance().getService().resetPasswordLogin(params)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(response -> handleLoginResponse(response)
                        , throwable -> handleLoginError(throwable));
    }

    @Override
    public void saveAccountInfo(LoginResultBean loginResultBean, boolean isThirdToken) {
        AccountHelper.saveAccountInfo(this, loginResultBean, isThirdToken);
    }

    /**
     * Each view is null-checked because the binding's unbind sets these fields to null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (etUserName != null) {
            etUserName.removeTextChangedListener(userNameWatcher);
        }
        if (etPassword != null) {
            etPassword.removeTextChangedListener(passwordWatcher);
        }
        if (etPassword2 != null) {
            etPassword2.removeTextChangedListener(password2Watcher);
        }

        disposeSafely(disposable);
    }

    /**
     * Handles five ids, including tv_agreement and tv_privacy_policy, which have no fields in this
     * class.
     */
    @OnClick({ R.id.iv_back, R.id.tv_forget_password, R.id.tv_login,R.id.tv_agreement,R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        //防止快速点击
        if (antiShakeUtils.checkKey(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_forget_password:
                // Opens the send-mail screen with a null bundle, so no email is passed to it.
                ActivityNavigator.startActivityWithExtras(this, RsPwdSendMailChaptersActivity.class, null);

                break;
            case R.id.tv_login:
                attemptLogin();
                break;
            case R.id.tv_agreement:
                // The terms page URL is h5BaseUrl with the "#/termsOfService" route appended.
                ActivityNavigator.openWebPage(this, AppUrls.h5BaseUrl + "#/termsOfService");
                break;
            case R.id.tv_privacy_policy:
                ActivityNavigator.openPrivacyPolicy(this);
                break;
            default:
                break;
        }
    }
}
