/*
 * Drives the first step of a password reset, where the user enters an email to receive a reset
 * message. The watcher enables the send button whenever the trimmed text is nonempty. A tap runs
 * validateAndSend, which checks the email format and calls requestSendMail. requestSendMail
 * cancels any request still running and sends the trimmed address. On response code 0,
 * RsPwdCheckChaptersActivity opens with the address under EMAIL; any other code shows the server
 * message and tints the underline. onDestroy removes the watcher and disposes the pending request.
 */
package com.teltavik.chapters.page_chapters.login_chapters;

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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;

import app.api.ServiceManager;
import app.config.AppUrls;
import app.loader.PageLoaderBridge;
import app.ui.MvpPresenter;
import app.util.ActivityNavigator;
import app.util.LogHelper;
import app.util.TextHelper;
import app.util.UiUtils;
import io.reactivex.disposables.Disposable;

public class RsPwdSendMailChaptersActivity extends BaseMvpActivity<MvpPresenter> {
    /**
     * Extra key for the email address; RsPwdCheckChaptersActivity and RsPwdLoginChaptersActivity
     * read it too.
     */
    public static final String EMAIL ="email_address" ;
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
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.clear_all)
    TextView clearAll;
    @BindView(R.id.tv_email_tip)
    TextView tvEmailTip;
    @BindView(R.id.v_line_one)
    View vLineOne;
    @BindView(R.id.tv_email_error_tip)
    TextView tvEmailErrorTip;

    /**
     * Holds only the newest request. requestSendMail disposes the previous one first, so a second
     * tap cancels a request still running.
     */
    public Disposable disposable;

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.chapters_activity_reset_password_send_email);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The watcher is attached before the prefill, so a nonempty extra runs
        // updateSendButtonState and enables the button at once.
        etUserName.addTextChangedListener(userNameWatcher);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("Email"))) etUserName.setText(getIntent().getStringExtra("Email"));
    }

    public final TextWatcher userNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            notifyInputChanged(RsPwdSendMailChaptersActivity.this);
        }
    };

    public static void notifyInputChanged(RsPwdSendMailChaptersActivity activity) {
        activity.updateSendButtonState();
    }

    /**
     * Trims before the empty check, so "   " keeps the button disabled. Any nonempty text enables
     * it without a format check; the format is checked on tap in validateAndSend. Enabling also
     * hides the error tip and resets the underline.
     */
    public final void updateSendButtonState() {
        String email = etUserName.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            tvLogin.setEnabled(false);
        } else {
            tvLogin.setEnabled(true);
            tvEmailErrorTip.setVisibility(View.GONE);
            vLineOne.setBackgroundColor(Color.parseColor("#EDEDED"));
        }
    }

    public final void requestSendMail() {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        // Sends the trimmed field text as read at call time, through the page loader transformer.
        disposable = ServiceManager.getInstance().getService().sendResetPasswordEmail(etUserName.getText().toString().trim()).compose(PageLoaderBridge.getInstance().asLoader()).subscribe(response -> handleSendResponse(response), throwable -> handleSendError(throwable));
    }

    private void handleSendResponse(HttpResponse response) {
        LogHelper.e(new Gson().toJson(response));
        // On success the field is read again, so an edit made while the request ran changes the
        // address forwarded under EMAIL.
        if (response.getCode() == 0) {
            Bundle bundle = new Bundle();
            bundle.putString(EMAIL,etUserName.getText().toString().trim());
            ActivityNavigator.startActivityWithExtras(this, RsPwdCheckChaptersActivity.class, bundle);
        } else {
            tvEmailErrorTip.setVisibility(View.VISIBLE);
            vLineOne.setBackgroundColor(ContextCompat.getColor(this, R.color.chapters_color_second_main));
            tvEmailErrorTip.setText(response.getMsg());
        }
    }

    /**
     * This is static and touches no views. The toast shows only when NetworkUtils.isConnected() is false.
     */
    public static void handleSendError(Throwable throwable) {
        LogUtils.e(throwable.getMessage());
        if (!NetworkUtils.isConnected()) {
            UiUtils.showToastById(R.string.chapters_app_please_check_network);
        }
    }

    /**
     * Same click set as the login screen, minus the forgot-password link; tv_login here triggers
     * the send.
     */
    @OnClick({ R.id.iv_back, R.id.tv_login,R.id.tv_agreement,R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        //防止快速点击
        if (antiShakeUtils.checkKey(view)) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:
                validateAndSend();
                break;
            case R.id.tv_agreement:
                ActivityNavigator.openWebPage(this, AppUrls.h5BaseUrl + "#/termsOfService");
                break;
            case R.id.tv_privacy_policy:
                ActivityNavigator.openPrivacyPolicy(this);
                break;
            default:
                break;
        }
    }

    /**
     * Stops on an invalid format without sending, and shows the local error string in the same tip
     * that server errors use.
     */
    public final void validateAndSend() {
        if (!TextHelper.isEmail(etUserName.getText().toString().trim())) {
            tvEmailErrorTip.setVisibility(View.VISIBLE);
            tvEmailErrorTip.setText(getString(R.string.chapters_app_email_is_incorrect));
            vLineOne.setBackgroundColor(ContextCompat.getColor(this, R.color.chapters_color_second_main));
            return;
        }
        requestSendMail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (etUserName != null) {
            etUserName.removeTextChangedListener(userNameWatcher);
        }
        // Cancels a request still running so its callbacks no longer reach this activity's views.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

}
