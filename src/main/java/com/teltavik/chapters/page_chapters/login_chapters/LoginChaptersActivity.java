/*
 * Runs the email sign-in screen: local input checks, the presenter call, and the reaction to its
 * result. One shared TextWatcher on both fields re-runs updateLoginButton, which enables the login
 * button only for a non-empty name and a 6–20 character password. A tap on login goes through
 * attemptLogin, which checks the email format and the password length before it hands off to the
 * EmailLoginPresenter built in createPresenter. Results arrive through the LoginView callbacks
 * onLoginSuccess and onLoginFailed, and the remaining callbacks forward to ErrorViewHelper.
 */
package com.teltavik.chapters.page_chapters.login_chapters;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;

import app.event.AccountChangedEvent;
import app.config.AppUrls;
import app.ui.ErrorViewHelper;
import app.event.ForceLoginEvent;
import app.account.EmailLoginContract;
import app.account.EmailLoginPresenter;
import app.account.LoginView;
import app.util.ActivityCollector;
import app.util.ActivityNavigator;
import app.util.TextHelper;
import app.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("NonConstantResourceId")
public class LoginChaptersActivity extends BaseMvpActivity<EmailLoginContract> implements LoginView {

    @BindView(R.id.tv_email_error_tip)
    TextView tvEmailErrorTip;

    @BindView(R.id.tv_password_error_tip)
    TextView tvPasswordErrorTip;

    @BindView(R.id.et_user_name) EditText etUserName;
    @BindView(R.id.v_line_one) View vLineOne;
    @BindView(R.id.et_password) EditText etPassword;
    @BindView(R.id.v_line_two) View vLineTwo;
    @BindView(R.id.tv_login) TextView tvLogin;
    @BindView(R.id.status_bar_view) View statusBarView;

    /**
     * One instance is shared by both input fields and holds no state of its own, so it is added to
     * both in onCreate and removed from both in onDestroy.
     */
    public final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reapplies password masking to the password field on every change in either field.
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        @Override
        public void afterTextChanged(Editable s) {
            //引导输入结束输入检测
            updateLoginButton();
        }
    };

    @Override
    public void initContentView() {
        setContentView(R.layout.chapters_activity_login);
    }

    /**
     * Checks run in order and stop at the first failure, so an invalid email hides any password
     * problem until the email passes; both values are trimmed first, so surrounding spaces never
     * count.
     */
    public final void attemptLogin() {
        String email = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        if(!TextHelper.isEmail(email)){
            tvEmailErrorTip.setText(getString(R.string.chapters_app_email_is_incorrect));
            tvEmailErrorTip.setVisibility(View.VISIBLE);
            vLineOne.setBackgroundColor(ContextCompat.getColor(this,R.color.chapters_color_second_main));
            return;
        }

        // Length bounds are inclusive: 6 and 20 characters pass, while "abc12" (5 characters) or a
        // 21-character value shows the tip and marks the second underline.
        if(password.length()<6||password.length()>20){
            tvPasswordErrorTip.setText(getString(R.string.chapters_app_password_is_not_compliant));
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            vLineTwo.setBackgroundColor(ContextCompat.getColor(this,R.color.chapters_color_second_main));
            return;
        }

        // Reached only when both local checks pass.
        mPresenter.emailLogin(email, "", password);
    }

    @Override
    public EmailLoginContract createPresenter() {
        return new EmailLoginPresenter(this);
    }

    /**
     * Called after every edit. It uses the same trimmed values and length range as attemptLogin
     * but tests the name only for emptiness, so a non-empty but malformed email still enables the
     * button and is caught on tap.
     */
    public final void updateLoginButton() {
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Any edit resets both underlines to #EDEDED, clearing a highlight left by attemptLogin or
        // onLoginFailed.
        vLineOne.setBackgroundColor(Color.parseColor("#EDEDED"));
        vLineTwo.setBackgroundColor(Color.parseColor("#EDEDED"));
        if (TextUtils.isEmpty(userName) || password.length() < 6 || password.length() > 20) {
            tvLogin.setEnabled(false);
        } else {
            // Error tips are hidden only once the input is acceptable; until then an earlier tip
            // stays visible, even though the underline colour was reset.
            tvLogin.setEnabled(true);
            tvPasswordErrorTip.setVisibility(View.GONE);
            tvEmailErrorTip.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields get the same watcher, so typing in either one updates the button state.
        etUserName.addTextChangedListener(inputWatcher);
        etPassword.addTextChangedListener(inputWatcher);
        immersionHelper.getImmersionBar().init();
        immersionHelper.getImmersionBar().hideBar(BarHide.FLAG_SHOW_BAR).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fields can already be null here because unbind clears them; the checks skip listener
        // removal in that case.
        if (etUserName != null)
            etUserName.removeTextChangedListener(inputWatcher);
        if (etPassword != null)
            etPassword.removeTextChangedListener(inputWatcher);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return ErrorViewHelper.findErrorView(this);
    }

    @Override
    public void showLoadingDialog() {
        ErrorViewHelper.showEmptyError(this);
    }

    public void showLoadingDialog(int textRes) {
        ErrorViewHelper.showErrorCode(this, textRes);
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.hideErrorViewGone(this);
    }

    @Override
    public void showEmptyErrorView(String emptyKey, String emptyDesc) {
        ErrorViewHelper.showErrorView(this, emptyKey, emptyDesc);
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    @Override
    public void showMessage(int errorCode) {
        ErrorViewHelper.showMessageCode(this, errorCode);
    }

    @Override
    public void showMessage(String message) {
        ErrorViewHelper.showMessageText(this, message);
    }

    @Override
    public void showMessage(String message, int errCode) {
        ErrorViewHelper.showMessageIfNotNetwork(this, message, errCode);
    }

    @OnClick({R.id.tv_login, R.id.tv_register, R.id.tv_forget_password, R.id.tv_agreement, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        // A true result from antiShakeUtils.checkKey drops the click before any branch runs.
        if (antiShakeUtils.checkKey(view)) return;

        switch (view.getId()) {
            case R.id.tv_register:
                ActivityNavigator.startActivityWithExtras(this, RegisterChaptersActivity.class, null);
                break;
            case R.id.tv_forget_password:
                // A non-empty trimmed name is passed on under the "Email" key without any format
                // check; otherwise no extras are passed.
                if(!TextUtils.isEmpty(etUserName.getText().toString().trim())){
                    Bundle bundle=new Bundle();
                    bundle.putString("Email",etUserName.getText().toString().trim());
                    ActivityNavigator.startActivityWithExtras(this, RsPwdSendMailChaptersActivity.class, bundle);
                }else{
                    ActivityNavigator.startActivityWithExtras(this, RsPwdSendMailChaptersActivity.class, null);
                }
                break;
            case R.id.tv_agreement:
                ActivityNavigator.openWebPage(this, AppUrls.h5BaseUrl + "#/termsOfService");
                break;
            case R.id.tv_login:
                attemptLogin();
                break;
            case R.id.tv_privacy_policy:
                ActivityNavigator.openPrivacyPolicy(this);
                break;
        }
    }

    @Override
    public void onLoginSuccess() {

        // A missing "to_main" extra counts as true, so by default a success calls
        // ActivityCollector.finishAll and starts RkMainChaptersActivity; only an explicit false
        // finishes this screen and posts the two events instead.
        boolean isGoToMain=getIntent().getBooleanExtra("to_main",true);
        if(isGoToMain){
            ActivityCollector.finishAll();
            ActivityNavigator.startActivityWithExtras(this, RkMainChaptersActivity.class, null);
        }else{
            finish();
            EventBus.getDefault().post(new ForceLoginEvent());
            EventBus.getDefault().post(new AccountChangedEvent());
        }
    }

    @Override
    public void onLoginFailed(int errorCode, String errMsg) {
        // Server code 1002004 is shown against the email field, and 1001001 and 1001003 against
        // the password field with the same styling; any other code only produces a toast with the
        // message.
        if(errorCode==1002004){
            tvEmailErrorTip.setVisibility(View.VISIBLE);
            tvEmailErrorTip.setText(errMsg);
            vLineOne.setBackgroundColor(ContextCompat.getColor(this,R.color.chapters_color_second_main));
        }else if(errorCode==1001001){
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            tvPasswordErrorTip.setText(errMsg);
            vLineTwo.setBackgroundColor(ContextCompat.getColor(this,R.color.chapters_color_second_main));
        }else if(errorCode==1001003){
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            tvPasswordErrorTip.setText(errMsg);
            vLineTwo.setBackgroundColor(ContextCompat.getColor(this,R.color.chapters_color_second_main));
        }else{
            UiUtils.showToast(errMsg);
        }
    }
}
