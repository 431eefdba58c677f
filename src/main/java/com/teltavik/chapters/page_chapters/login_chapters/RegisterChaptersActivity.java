package com.teltavik.chapters.page_chapters.login_chapters;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.account_chapters.LoginResultBean;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;

import app.config.AppUrls;
import app.ui.ErrorViewHelper;
import app.account.RegisterContract;
import app.account.RegisterPresenter;
import app.account.RegisterView;
import app.util.ActivityCollector;
import app.util.ActivityNavigator;
import app.util.TextHelper;

/**
 * Runs the email sign-up screen with the same flow as the login screen. A shared TextWatcher
 * re-runs updateRegisterButton on each edit, and a tap on register goes through the local checks
 * in attemptRegister before it calls the RegisterPresenter from createPresenter. Results arrive
 * through onRegisterSuccess and onRegisterFailed, and the other RegisterView callbacks forward to
 * ErrorViewHelper. Unlike login, a success always leaves for the main screen, and unrecognised
 * failure codes are shown inline rather than as a toast.
 */
@SuppressLint("NonConstantResourceId")
public class RegisterChaptersActivity extends BaseMvpActivity<RegisterContract> implements RegisterView {

    @BindView(R.id.tv_email_error_tip) TextView tvEmailErrorTip;

    @BindView(R.id.tv_password_error_tip) TextView tvPasswordErrorTip;
    @BindView(R.id.et_user_name) EditText etUserName;
    @BindView(R.id.v_line_one) View vLineOne;
    @BindView(R.id.et_password) EditText etPassword;
    @BindView(R.id.v_line_two) View vLineTwo;
    @BindView(R.id.tv_register) TextView tvRegister;
    @BindView(R.id.status_bar_view) View statusBarView;

    /**
     * One instance serves both fields, and only afterTextChanged does any work.
     */
    public final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //引导输入结束输入检测
            updateRegisterButton();
        }
    };

    @Override
    public void initContentView() {
        setContentView(R.layout.chapters_activity_register);
    }

    /**
     * The email format is checked before the password length and the first failure returns, so
     * only one tip is raised per tap; both values are trimmed first.
     */
    public final void attemptRegister() {
        String email = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();

        if(!TextHelper.isEmail(email)){
            tvEmailErrorTip.setText(getString(R.string.chapters_app_email_is_incorrect));
            tvEmailErrorTip.setVisibility(View.VISIBLE);
            vLineOne.setBackgroundColor(ContextCompat.getColor(this,R.color.chapters_color_second_main));
            return;
        }

        // The range 6–20 is inclusive: a 6-character password passes, while 5 or 21 characters
        // shows the tip and marks the second underline.
        if(password.length()<6||password.length()>20){
            tvPasswordErrorTip.setText(getString(R.string.chapters_app_password_is_not_compliant));
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            vLineTwo.setBackgroundColor(ContextCompat.getColor(this,R.color.chapters_color_second_main));
            return;
        }
        // Reached only when both checks pass, so a tap with a bad email never calls the presenter.
        mPresenter.registerByEmail(email, "", password);
    }

    @Override
    public RegisterContract createPresenter() {
        return new RegisterPresenter(this);
    }

    /**
     * Called after every edit with the same trimmed values as attemptRegister. The name only has
     * to be non-empty here, so a malformed email still enables the button and is caught on tap.
     */
    public final void updateRegisterButton() {
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // Both underlines go back to #EDEDED on any edit, clearing highlights left by
        // attemptRegister or onRegisterFailed.
        vLineOne.setBackgroundColor(Color.parseColor("#EDEDED"));
        vLineTwo.setBackgroundColor(Color.parseColor("#EDEDED"));
        if (TextUtils.isEmpty(userName) || password.length() < 6
                || password.length() > 20) {
            tvRegister.setEnabled(false);
        } else {
            // Tips are hidden only when the input is acceptable; otherwise an earlier tip stays
            // shown.
            tvPasswordErrorTip.setVisibility(View.GONE);
            tvEmailErrorTip.setVisibility(View.GONE);
            tvRegister.setEnabled(true);
        }
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields share the watcher, so typing in either one updates the register button.
        etUserName.addTextChangedListener(inputWatcher);
        etPassword.addTextChangedListener(inputWatcher);
        immersionHelper.getImmersionBar().init();
        immersionHelper.getImmersionBar().hideBar(BarHide.FLAG_SHOW_BAR).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fields may already be null because unbinding clears them; listener removal is then
        // skipped.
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

    @OnClick({R.id.tv_register, R.id.tv_back_to_login, R.id.tv_agreement, R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        // A true result from antiShakeUtils.checkKey drops the click before any branch runs.
        if (antiShakeUtils.checkKey(view)) return;

        switch (view.getId()) {
            case R.id.tv_back_to_login:
                // Back to login only finishes this screen, which returns to the activity below it
                // in the task.
                finish();
                break;

            case R.id.tv_forget_password:
                if(!TextUtils.isEmpty(etUserName.getText().toString().trim())){
                    Bundle bundle=new Bundle();
                    bundle.putString("Email",etUserName.getText().toString().trim());
                    ActivityNavigator.startActivityWithExtras(this, RsPwdSendMailChaptersActivity.class, bundle);
                }else{
                    ActivityNavigator.startActivityWithExtras(this, RsPwdSendMailChaptersActivity.class, null);
                }
                break;
            case R.id.tv_agreement:
                // Opens the terms page at AppUrls.h5BaseUrl plus the #/termsOfService fragment.
                ActivityNavigator.openWebPage(this, AppUrls.h5BaseUrl + "#/termsOfService");
                break;
            case R.id.tv_register:
                attemptRegister();
                break;

            case R.id.tv_privacy_policy:
                ActivityNavigator.openPrivacyPolicy(this);
                break;
        }
    }

    @Override
    public void onRegisterSuccess(LoginResultBean bean) {

        // finishAll runs before the main screen starts, and the isRegister flag and award bonus
        // from the result are passed on to RkMainChaptersActivity.start.
        ActivityCollector.finishAll();
        RkMainChaptersActivity.start(this, bean.isRegister(), bean.getAwardBonus());
    }

    @Override
    public void onRegisterFailed(int errorCode, String errMsg) {
        // Codes 1002004, 1001001 and 1001003 map to field tips exactly as on the login screen.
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
            // Any other code is still shown inline under the password field, with the underline
            // set to #FF3636 rather than the theme colour resource.
            tvPasswordErrorTip.setVisibility(View.VISIBLE);
            tvPasswordErrorTip.setText(errMsg);
            vLineTwo.setBackgroundColor(Color.parseColor("#FF3636"));
        }
    }
}
