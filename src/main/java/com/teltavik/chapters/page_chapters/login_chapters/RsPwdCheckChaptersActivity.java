/*
 * Drives the "check your mail" step of a password reset, starting from the email address passed in
 * the Intent. A 120-second countdown keeps the resend button disabled, and the reset mail can be
 * sent again once it ends. A resend goes through ServiceManager: on success the countdown
 * restarts, and on a failed response it is reset to the enabled "resend" state. Other taps close
 * the page, open the terms or privacy pages, offer a chooser of mail apps, or open the login page
 * with the same address. Both RxJava subscriptions are kept in fields so onDestroy can cancel
 * them.
 */
package com.teltavik.chapters.page_chapters.login_chapters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ThreadUtils;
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
import app.util.UiUtils;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 来自重置密码页面
 */
@SuppressLint("NonConstantResourceId")
public class RsPwdCheckChaptersActivity extends BaseMvpActivity<MvpPresenter> {

    /**
     * Views assigned by ButterKnife.bind in onCreate. In this class only tvEmailTip and
     * tvResendBtnSecond are read.
     */
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.clear_all)
    TextView clearAll;
    @BindView(R.id.tv_email_tip)
    TextView tvEmailTip;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_resend_btn_second)
    TextView tvResendBtnSecond;
    @BindView(R.id.cl_email)
    ConstraintLayout clEmail;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.tv_open_email_box)
    TextView tvOpenEmailBox;
    @BindView(R.id.v_line_one)
    View vLineOne;

    // 存储接收到的邮箱地址
    public String emailAddress;

    // 倒计时相关变量
    public int countdownSeconds = 120;
    /**
     * Subscription for the one-second ticker. It is replaced each time startCountdown runs, and
     * disposed when the count drops below zero, on a failed resend, or in onDestroy.
     */
    public Disposable countdownDisposable;
    /**
     * The latest resend request. sendResetEmail cancels one that is still running before it starts
     * another.
     */
    public Disposable requestDisposable;

    @Override
    public MvpPresenter createPresenter() {
        // No presenter is created; the resend request goes straight to ServiceManager.
        return null;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.chapters_activity_reset_password_check_mail);
    }

    // 开始倒计时
    public final void startCountdown() {
        // The first tick arrives with no delay, so the label shows "120s" at once, and later ticks
        // follow a second apart on the main thread. onBackpressureDrop drops ticks the subscriber
        // can't take instead of buffering them, and errors are only printed.
        countdownDisposable = Flowable.interval(0L, 1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureDrop()
                .subscribe(this::updateCountdown, throwable -> throwable.printStackTrace());
    }

    // 更新倒计时显示
    private void updateCountdown(Long aLong) {
        // Trace from 120: the first tick shows "120s" and leaves 119, and the tick that shows "1s"
        // leaves 0 with the button still disabled. The next tick skips the label, leaves -1 and
        // resets, about 120 seconds after the start.
        if (countdownSeconds >= 1) {
            tvResendBtnSecond.setText(String.format(Locale.getDefault(), "%ds", countdownSeconds));
            tvResendBtnSecond.setTextColor(ContextCompat.getColor(this, R.color.chapters_color_resend_enable_false));
        }
        countdownSeconds--;
        if (countdownSeconds < 0) {
            // 倒计时结束，重置UI
            ThreadUtils.runOnUiThread(this::resetCountdown);
            // Without disposing, the ticker would keep running and, after the reset to 120, count
            // down again.
            disposeSafely(countdownDisposable);
        } else {
            tvResendBtnSecond.setEnabled(false);
        }
    }

    // 重置倒计时
    private void resetCountdown() {
        // Restores the start value so the next startCountdown runs the full 120 seconds, and
        // re-enables the button so RxView clicks reach onResendClick.
        countdownSeconds = 120;
        tvResendBtnSecond.setEnabled(true);
        tvResendBtnSecond.setText(getString(R.string.chapters_app_resend));
        tvResendBtnSecond.setTextColor(ContextCompat.getColor(this, R.color.chapters_theme_color));
    }

    // 发送重发邮件请求
    public final void sendResetEmail() {
        // A pending request is cancelled first, so only the newest response reaches
        // handleResendResponse.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        // The request passes through PageLoaderBridge's loader transformer. A response goes to
        // handleResendResponse and an error to handleSendError.
        requestDisposable = ServiceManager.getInstance()
                .getService()
                .sendResetPasswordEmail(emailAddress)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(response -> handleResendResponse(response), throwable -> handleSendError(throwable));
    }

    // 处理网络请求响应
    private void handleResendResponse(HttpResponse httpResponse) {
        LogHelper.e(new Gson().toJson(httpResponse));
        // Code 0 counts as success, and the server message is shown as a toast in both branches.
        if (httpResponse.getCode() == 0) {
            // 成功
            UiUtils.showToast(httpResponse.getMsg());
            // 重新开始倒计时
            startCountdown();
        } else {
            UiUtils.showToast(httpResponse.getMsg());
            // 失败
            // 失败也重置倒计时
            if (countdownDisposable != null) {
                // This only runs if a countdown was ever started. It matches resetCountdown except
                // for the colour, which is resend_enable_true instead of the theme colour.
                countdownSeconds = 120;
                tvResendBtnSecond.setEnabled(true);
                tvResendBtnSecond.setText(getString(R.string.chapters_app_resend));
                tvResendBtnSecond.setTextColor(ContextCompat.getColor(this, R.color.chapters_color_resend_enable_true));
                disposeSafely(countdownDisposable);
            }
        }
    }

    // 处理发送错误
    public static void handleSendError(Throwable throwable) {
        // Static, so it touches no activity state. It logs the message and warns the user only
        // when NetworkUtils reports no connection; other failures show nothing.
        LogUtils.e(throwable.getMessage());
        // 无网络时提示用户检查网络
        if (!NetworkUtils.isConnected()) {
            UiUtils.showToastById(R.string.chapters_app_please_check_network);
        }
    }

    // 处理重发按钮点击事件
    private void onResendClick(Object o) {
        // Without an address from the Intent there is nothing to send, so the click is ignored.
        if (!TextUtils.isEmpty(emailAddress)) {
            sendResetEmail();
        }
    }

    /**
     * Error handler for the resend click stream; errors are dropped.
     */
    public static void ignoreError(Throwable error) {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binding must run before the code below, which reads tvEmailTip and tvResendBtnSecond.
        // Resend clicks then pass through throttleFirst, so at most one click per 2 seconds
        // reaches onResendClick.
        ButterKnife.bind(this);
        // 从Intent中获取邮箱地址
        emailAddress = getIntent().getStringExtra(RsPwdSendMailChaptersActivity.EMAIL);
        // 设置邮箱地址提示
        if (!TextUtils.isEmpty(emailAddress)) {
            // The address is formatted into chapters_app_reset_password_tips2. With no address,
            // the layout's own text stays.
            tvEmailTip.setText(getString(R.string.chapters_app_reset_password_tips2, emailAddress));
        }
        // 设置防抖点击
        RxView.clicks(tvResendBtnSecond)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(this::onResendClick, RsPwdCheckChaptersActivity::ignoreError);
        // 启动倒计时
        startCountdown();
    }

    @OnClick(value = {R.id.iv_back, R.id.tv_login,
            R.id.tv_agreement, R.id.tv_open_email_box,
            R.id.tv_privacy_policy})
    public void onViewClicked(View view) {
        // When antiShakeUtils.checkKey returns true for the view, the click is dropped.
        if (antiShakeUtils.checkKey(view)) {
            return;
        }
        // tv_agreement and tv_privacy_policy have no fields here, but the binding class still
        // wires their clicks to this method.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_agreement:
                // 打开服务条款页面
                ActivityNavigator.openWebPage(this, AppUrls.h5BaseUrl + "#/termsOfService");
                break;
            case R.id.tv_open_email_box:
                // 打开邮箱APP
                openEmailApp();
                break;
            case R.id.tv_privacy_policy:
                ActivityNavigator.openPrivacyPolicy(this);
                break;
            case R.id.tv_login:
                // The same EMAIL key that delivered the address passes it on to
                // RsPwdLoginChaptersActivity.
                Bundle b = new Bundle();
                b.putString(RsPwdSendMailChaptersActivity.EMAIL, emailAddress);
                ActivityNavigator.startActivityWithExtras(this, RsPwdLoginChaptersActivity.class, b);
                break;
        }
    }

    // 打开邮箱APP
    public final void openEmailApp() {
        // 获取所有邮箱应用
        Uri emailUri = Uri.parse("mailto:");
        // Every activity that handles a mailto: SENDTO intent is listed, then reduced to one
        // launch intent per package. For example, two compose activities from one mail app yield a
        // single entry, and an app with no launch intent is left out.
        PackageManager packageManager = getPackageManager();
        List<ResolveInfo> emailApps = packageManager.queryIntentActivities(new Intent(Intent.ACTION_SENDTO, emailUri), 0);

        List<String> packageNames = new ArrayList<>();
        List<Intent> intentList = new ArrayList<>();

        for (ResolveInfo app : emailApps) {
            String packageName = app.activityInfo.packageName;
            if (!packageNames.contains(packageName)) {
                packageNames.add(packageName);
                Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                if (intent != null) {
                    intentList.add(intent);
                }
            }
        }

        if (!intentList.isEmpty()) {
            // The first launch intent becomes the chooser's main target and the rest go in
            // EXTRA_INITIAL_INTENTS, so every collected app is offered.
            Intent chooser = Intent.createChooser(intentList.remove(0), "选择邮箱");
            if (chooser != null) {
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[0]));
                startActivity(chooser);
            } else {
                UiUtils.showToastById(R.string.chapters_app_not_found_email_box);
            }
        } else {
            // No mail app with a launch intent was found.
            UiUtils.showToastById(R.string.chapters_app_not_found_email_box);
        }
    }

    @Override
    public void onDestroy() {
        // Both subscriptions are cancelled so that no tick or response touches the views after the
        // activity is destroyed.
        super.onDestroy();
        // 取消网络请求
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
        // 取消倒计时
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }
    }
}
