/*
 * Runs the app's entry screen: a terms dialog on first run, then one of a splash, a guide pager or
 * a login panel, picked by the "login_start_type" extra. After the terms are accepted,
 * initAfterTerms does one-time setup and setupStartMode picks the view. In splash mode a device-id
 * request leads to a resource check, then a config request whose result goes into preferences and
 * decides between a splash ad with a countdown and goNextAfterSplash. The "is_login" and
 * "is_get_started" preferences send the user to the main screen, the guide or the login panel.
 * Logins go through the presenter or, from the guide, straight to the anonymous-login service, and
 * the countdown and pendingSplashJump are shared with onStop, onRestart and onResume.
 */
package com.teltavik.chapters.page_chapters.welcome_chapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.LogUtils;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.account_chapters.IAccountState;
import com.teltavik.chapters.base_chapters.account_chapters.LoginResultBean;
import com.teltavik.chapters.base_chapters.beans_chapters.ConfigBean;
import com.teltavik.chapters.base_chapters.image_chapters.AppResourceDownload;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.base_chapters.web2App_chapters.DeepLinkProvider;
import com.teltavik.chapters.base_chapters.web2App_chapters.Web2AppProvider;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;
import com.teltavik.chapters.page_chapters.login_chapters.LoginChaptersActivity;

import be.GuidePagerAdapter;

import app.login.LoginActions;
import app.login.LoginPresenter;
import app.login.LoginView;

import analytics.AnalyticsManager;
import analytics.FacebookHelper;
import analytics.GuestIdentityManager;
import analytics.StatusFlagManager;

import app.ui.ErrorViewHelper;

import app.api.HttpManager;
import app.api.ServiceManager;

import app.rx.MainScheduler;

import app.loader.PageLoaderBridge;

import app.analytics.Analytics;

import app.util.ActivityCollector;
import app.util.ActivityNavigator;
import app.util.AesUtils;
import app.util.AppDirs;
import app.util.ImageLoader;
import app.util.PackageChecker;
import app.util.UiUtils;
import app.util.UserPrefs;

import app.account.AccountHelper;

import autodispose.util.RxTransformers;

import app.config.AppUrls;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import me.jessyan.autosize.internal.CancelAdapt;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;

/**
 * Acts as the LoginView for the LoginPresenter built in createPresenter, so presenter results come
 * back through onLoginSuccess, saveAccountInfo and the message and error-view methods below.
 */
@SuppressLint("NonConstantResourceId")
public class WelcomeActivity extends BaseMvpActivity<LoginActions> implements LoginView, IAccountState, CancelAdapt {

    private static final String TAG = "WelcomeActivity";

    @BindView(R.id.fl_skip)
    FrameLayout flSkip;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_visitor_enter)
    TextView tvVisitorEnter;
    @BindView(R.id.cl_splash)
    ConstraintLayout clSplash;
    @BindView(R.id.cl_login_welcome)
    View clLoginWelcome;
    @BindView(R.id.ll_skip)
    LinearLayout llSkip;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.iv_splash_image)
    ImageView ivSplashImage;
    @BindView(R.id.splash_image_ad)
    ImageView ivSplashImageAd;
    @BindView(R.id.tv_count_time)
    TextView tvCountTime;
    @BindView(R.id.iv_welcome_logo)
    ImageView ivWelcomeLogo;
    @BindView(R.id.iv_fb_login)
    ImageView ivFbLogin;
    @BindView(R.id.iv_google_login)
    ImageView ivGoogleLogin;
    @BindView(R.id.view_spacer)
    View viewSpacer;


    /**
     * Created on the first Facebook login attempt and reused on later ones; the CallbackManager
     * handed to LoginManager forwards activity results to this field through getCallbackManager.
     */
    public CallbackManager callbackManager;
    /**
     * Assigned only by applyConfig when the config carries a splash entry; the splash ad click
     * handler reads its command, skip flag and id.
     */
    public ConfigBean.Splash splash;
    public ImmersionBar immersionBar;
    /**
     * Set when a splash ad click stores a deep link; onResume clears it and calls skipSplash once,
     * so the routing runs again when the screen comes back.
     */
    public boolean pendingSplashJump = false;
    /** Set once the splash image's countdown has been started; onRestart starts it again. */
    public boolean countdownStarted = false;
    /**
     * Counts 3000 ms in 1000 ms ticks. cancelCountdown sets this field to null, so every later use
     * is guarded by a null check except the start in showSplashImage.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(3000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvCountTime.setText(String.format(Locale.getDefault(), "", millisUntilFinished / 1000 + 1));
        }

        @Override
        public void onFinish() {
            // When the three seconds run out the user is sent to the main screen and this activity
            // finishes.
            openMainActivity();
        }
    };

    /**
     * The value is read back by setupStartMode: 0, also the default when the extra is missing,
     * shows the splash; 2 shows the login panel with a back arrow and no visitor entry; 3 shows
     * the guide; any other value shows the login panel with the visitor entry.
     */
    public static void start(Context context, int loginType) {
        Bundle bundle = new Bundle();
        bundle.putInt("login_start_type", loginType);
        ActivityNavigator.startActivityWithExtras(context, WelcomeActivity.class, bundle);
    }

    /**
     * "IS_TERMS_OPEN" defaults to true, so a fresh install shows the terms dialog. initAfterTerms
     * stores false, so later launches go straight to setup. Bars are hidden first so the splash
     * fills the screen.
     */
    @Override
    public void onAfterCreate() {
        (immersionBar = ImmersionBar.with(this)).hideBar(BarHide.FLAG_HIDE_BAR).init();
        boolean isTermsOpen = UserPrefs.getBoolean2("IS_TERMS_OPEN", true);
        if (isTermsOpen) {
            WelcomeDialog welcomeDialog = new WelcomeDialog();
            welcomeDialog.setAcceptCallback(() -> onTermsAccepted(welcomeDialog));
            welcomeDialog.setCancelCallback(() -> onTermsRejected(welcomeDialog));
            welcomeDialog.show(getSupportFragmentManager(), "TermsWelcomeDialog");
        } else {
            initAfterTerms();
        }
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    /**
     * dismissAllowingStateLoss lets the dialog close even after the activity state is saved, where
     * a plain dismiss would throw; setup starts only after the dialog is gone.
     */
    private Integer onTermsAccepted(WelcomeDialog dialog) {
        dialog.dismissAllowingStateLoss();
        initAfterTerms();
        return 0;
    }

    /**
     * Rejecting leaves "IS_TERMS_OPEN" untouched, so the dialog appears again on the next launch
     * before the app exits.
     */
    public static Integer onTermsRejected(WelcomeDialog dialog) {
        dialog.dismissAllowingStateLoss();
        AppUtils.exitApp();
        return 0;
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.chapters_activity_welcome);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return ErrorViewHelper.findErrorView(this);
    }

    @Override
    public String getUserToken() {
        return AccountHelper.getUserToken(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * One handler serves every view listed here. A true result from antiShakeUtils.checkCaller()
     * drops the click, so taps in quick succession cannot start two logins or two screens.
     */
    @OnClick({R.id.iv_back, R.id.tv_login, R.id.ll_skip, R.id.tv_visitor_enter, R.id.tv_privacy_policy, R.id.tv_agreement, R.id.iv_fb_login, R.id.iv_google_login, R.id.splash_image_ad})
    public void onViewClicked(View view) {
        if (antiShakeUtils.checkCaller()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:
                ActivityNavigator.startActivityWithExtras(this, LoginChaptersActivity.class, null);
                break;
            case R.id.ll_skip:
                skipSplash();
                break;
            case R.id.tv_visitor_enter:
                // Visitor entry from the login panel goes through the presenter, unlike the
                // guide's finish button, which calls loginAsVisitor directly.
                mPresenter.loginVisitor(0);
                break;
            case R.id.tv_privacy_policy:
                ActivityNavigator.openPrivacyPolicy(this);
                break;
            case R.id.tv_agreement:
                ActivityNavigator.openWebPage(this, AppUrls.h5BaseUrl + "#/termsOfService");
                break;
            case R.id.iv_fb_login:
                loginWithFacebook();
                break;
            case R.id.iv_google_login:
                loginWithGoogle();
                break;
            // A command that needs a forced login ends the click here, with no jump and no click
            // report. For a skippable splash, a non-empty command is stored as a deep link with
            // flag false, the countdown is dropped and the main screen opens; the click is then
            // reported with the splash id turned into a string.
            case R.id.splash_image_ad:
                if (ActivityNavigator.needsForceLogin(splash.getCmd())) {
                    return;
                }
                if (splash.isSkip()) {
                    if (splash != null && !TextUtils.isEmpty(splash.getCmd())) {
                        pendingSplashJump = true;
                        DeepLinkProvider.get().setDataUrl(splash.getCmd(), false);
                    }
                    cancelCountdown();
                    openMainActivity();
                }
                if (splash != null) {
                    mPresenter.reportSplashClick(splash.getId() + "");
                }
                break;
        }
    }

    /**
     * Uses the same three-way routing as goNextAfterSplash, except that a logged-in user first
     * waits for Web2AppProvider to finish initializing. That work is posted to the decor view so
     * it runs after the current main-thread message.
     */
    public final void skipSplash() {
        if (UserPrefs.getBoolean3(Utils.getApp(), "is_login", false)) {
            getWindow().getDecorView().post(() -> initWeb2AppThenOpenMain());
        } else if (!UserPrefs.getBoolean3(Utils.getApp(), "is_get_started", false)) {
            openWelcomeGuide(0);
        } else if (clSplash != null) {
            clSplash.setVisibility(View.GONE);
            clLoginWelcome.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The callback runs only once Web2AppProvider reports that init is done, so the main screen
     * never opens before it.
     */
    private void initWeb2AppThenOpenMain() {
        Web2AppProvider.get().init(() -> closeSplashAndOpenMain());
    }

    /**
     * The countdown is cancelled first so its onFinish cannot open the main screen a second time.
     */
    private void closeSplashAndOpenMain() {
        cancelCountdown();
        openMainActivity();
    }

    /**
     * Needs the Facebook app installed and the Facebook SDK initialized; otherwise it only shows a
     * toast or logs. Each call registers a new callback on the shared LoginManager using the one
     * lazily created callbackManager. A successful login passes the access token to the presenter
     * with login type 2, while Google uses 4.
     */
    public final void loginWithFacebook() {
        if (PackageChecker.isFacebookInstalled()) {
            if (!FacebookSdk.isInitialized()) {
                LogUtils.e(TAG, "Facebook not initialized...");
            } else {
                if (callbackManager == null) {
                    callbackManager = CallbackManager.Factory.create();
                }
                LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback() {
                    @Override
                    public void onError(FacebookException error) {
                        LogUtils.e("facebook callback error  : " + error.getMessage() + ", getLocalizedMessage : " + error.getLocalizedMessage());
                    }

                    public void onLoginResult(LoginResult result) {
                        String token = result.getAccessToken().getToken();
                        mPresenter.loginWithCode(token, 2);
                    }

                    @Override
                    public void onCancel() {
                        LogUtils.e("facebook callback cancel");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        onLoginResult((LoginResult) result);
                    }
                });
                // The CallbackManager passed here does no work itself: it forwards each activity
                // result to the field, and returns false when that field is null.
                LoginManager.getInstance().logInWithReadPermissions(this, new CallbackManager() {
                    @Override
                    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
                        if (getCallbackManager(WelcomeActivity.this) != null) {
                            return getCallbackManager(WelcomeActivity.this).onActivityResult(requestCode, resultCode, intent);
                        }
                        return false;
                    }
                }, Arrays.asList(new String[]{"public_profile", "email"}));
            }
        } else {
            UiUtils.showToast(getString(R.string.chapters_you_have_not_install_the_app));
        }
    }

    /**
     * Static accessor the anonymous CallbackManager above uses to reach the outer activity's
     * field.
     */
    public static CallbackManager getCallbackManager(WelcomeActivity activity) {
        return activity.callbackManager;
    }

    /**
     * Needs the Play Store installed. GoogleLoginFlow hands the token it gets to
     * loginWithGoogleToken, which forwards it to the presenter.
     */
    public final void loginWithGoogle() {
        if (PackageChecker.isPlayStoreInstalled())
            GoogleLoginFlow.INSTANCE.onGoogleLogin(this, this::loginWithGoogleToken);
        else
            UiUtils.showToast(getString(R.string.chapters_you_have_not_install_the_app));
    }

    private Integer loginWithGoogleToken(String token) {
        mPresenter.loginWithCode(token, 4);
        return 0;
    }

    /**
     * Every open activity is finished before the main screen starts, so back navigation cannot
     * return to the login or splash screens; the register flag and award bonus come from the login
     * result.
     */
    @Override
    public void onLoginSuccess(LoginResultBean result, int type) {
        ActivityCollector.finishAll();
        RkMainChaptersActivity.start(this, result.isRegister(), result.getAwardBonus());
    }

    /**
     * pendingSplashJump is cleared before skipSplash runs, so the jump is handled at most once per
     * splash click.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pendingSplashJump) {
            pendingSplashJump = false;
            skipSplash();
        }
    }

    /**
     * startFlag is the page shown first; every caller in this class passes 0. The page indicator
     * stays hidden. Previous does nothing on page 0, and next moves only while pages remain: with
     * 3 pages, next on position 2 stays put. The finish button logs in as a visitor.
     */
    public final void openWelcomeGuide(int startFlag) {
        if (mViewPager != null) {
            mViewPager.setVisibility(View.VISIBLE);
        }
        if (llIndicator != null) {
            llIndicator.setVisibility(View.GONE);
        }
        GuidePagerAdapter adapter = new GuidePagerAdapter();
        if (mViewPager != null) {
            mViewPager.setAdapter(adapter);
            mViewPager.setOffscreenPageLimit(1);
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                }
            });
            adapter.setOnGuideClickListener(new GuidePagerAdapter.OnGuideClickListener() {
                @Override
                public void onPreviousClick(View v, int position) {
                    if (position > 0) {
                        mViewPager.setCurrentItem(position - 1);
                    }
                }

                @Override
                public void onNextClick(View v, int position) {
                    if (adapter.getCount() > 1 && position < adapter.getCount() - 1) {
                        mViewPager.setCurrentItem(position + 1);
                    }
                }

                @Override
                public void onFinishClick() {
                    loginAsVisitor();
                }
            });
            mViewPager.setAdapter(adapter);
            mViewPager.setCurrentItem(startFlag);
        }

    }

    /**
     * Calls the anonymous-login service directly, with the work switched from an io thread to the
     * main thread and the subscription bound to this activity's scope. Results go to
     * onVisitorLoginResponse and failures to handleNetworkError.
     */
    public final void loginAsVisitor() {
        ServiceManager.getInstance().getService().loginAnonymously().compose(RxTransformers.getIoToMain()).as(RxTransformers.scopeFor(this)).subscribe(response -> onVisitorLoginResponse(response), error -> handleNetworkError(error));
    }

    /**
     * Both 0 and 200 count as success; any other code only shows the server message and leaves the
     * user on this screen. On success the account is saved as a visitor and five first-run flags
     * are set to true, among them "is_get_started", which stops goNextAfterSplash and skipSplash
     * from reopening the guide.
     */
    private void onVisitorLoginResponse(HttpResponse httpResponse) {
        if (httpResponse.getCode() != 0 && httpResponse.getCode() != 200) {
            Toast.makeText(this, httpResponse.getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            LoginResultBean result = (LoginResultBean) httpResponse.getData();
            saveAccountInfo(result, true);
            Boolean flag = true;
            UserPrefs.putAppPreference("is_get_started", flag);
            UserPrefs.putAppPreference("is_first_big_cover_started", flag);
            UserPrefs.putAppPreference("is_first_pc_started", flag);
            UserPrefs.putAppPreference("is_first_discover_push_message_started", flag);
            UserPrefs.putAppPreference("is_first_mine_push_message_started", flag);
            Analytics.logEvent(R.string.chapters_login_visitor_success);
            RkMainChaptersActivity.start(this, result.isRegister(), result.getAwardBonus());
            finish();
        }
    }

    /**
     * Logs the failure and shows the generic check-your-network toast; the user stays on the
     * current screen.
     */
    public static void handleNetworkError(Throwable error) {
        LogUtils.e(error.getMessage());
        UiUtils.showToastById(R.string.chapters_app_please_check_network);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only stopped, not dropped: the countdown starts again when the splash comes back.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Restarts only a countdown that showSplashImage began and cancelCountdown has not dropped.
     * CountDownTimer.start begins again from the full 3000 ms, so a splash left mid-count shows
     * its full three seconds on return.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (countdownStarted && countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * Runs after the device-id request completes in splash mode. The resource check leads to the
     * config request, the Web2App init is posted to run after the current message, and Facebook
     * data is refreshed.
     */
    public final void startLoadingResources() {
        checkResourceDownload();
        initWeb2AppDelayed();
        FacebookHelper.getInstance().refresh();
    }

    /**
     * An empty bundle is passed, so the main screen starts with no extras, and this activity
     * finishes so back does not return to the splash.
     */
    public final void openMainActivity() {
        ActivityNavigator.startActivityWithExtras(this, RkMainChaptersActivity.class, new Bundle());
        finish();
    }

    /**
     * mkdir creates only the last path segment, so the parent directory from AppDirs must already
     * exist.
     */
    public final void createBooksDirectory() {
        File file = new File(AppDirs.getPath(this, "books"));
        if (!file.exists()) {
            file.mkdir();
        }
    }

    /**
     * Only a non-empty data URI from the launching intent is stored, with flag true, unlike the
     * false used for splash ad commands. Any exception is printed and swallowed so setup
     * continues.
     */
    public final void handleDeepLinkIntent() {
        try {
            Uri data = null;
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.getData() != null && !TextUtils.isEmpty(intent.getData().toString())) {
                    data = intent.getData();
                }
            }
            if (data != null) {
                DeepLinkProvider.get().setDataUrl(String.valueOf(data), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A true "RESOURCE_DOWNLOAD_V3" preference skips the download and requests config at once;
     * otherwise config is requested only when the download reports true, and on false this path
     * goes no further.
     */
    public final void checkResourceDownload() {
        if (SPUtils.getInstance().getBoolean("RESOURCE_DOWNLOAD_V3")) {
            loadAppConfig();
        } else {
            AppResourceDownload.INSTANCE.okHttpDownloadResFile(downloaded -> onResourceDownloadResult(downloaded));
        }
    }

    public static void onWebInitFinished() {
    }

    public final void initWeb2AppDelayed() {
        getWindow().getDecorView().post(() -> initWeb2App());
    }

    public static void initWeb2App() {
        Web2AppProvider.get().init(() -> onWebInitFinished());
    }

    /**
     * "IS_TERMS_OPEN" is stored as false first, so the dialog is not shown again. Crash collection
     * and the analytics init follow here, only after the terms are accepted. The welcome panel is
     * padded by the status-bar height, and setupStartMode runs before updateLoginButtons.
     */
    public final void initAfterTerms() {
        Boolean isOpen = false;
        UserPrefs.putAppPreference("IS_TERMS_OPEN", isOpen);
        flSkip.setVisibility(View.VISIBLE);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        AnalyticsManager.getInstance().initAdjust(this);
        createBooksDirectory();
        handleDeepLinkIntent();
        StatusFlagManager.getInstance().refresh();
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        clLoginWelcome.setPadding(0, statusBarHeight, 0, 0);
        setupStartMode();
        updateLoginButtons();
        tvTitle.setText(getString(R.string.chapters_welcome_title, AppUtils.getAppName()));
    }

    /**
     * Returns the download result unchanged to the downloader; config is loaded only on true.
     */
    private Boolean onResourceDownloadResult(Boolean downloaded) {
        if (downloaded) {
            loadAppConfig();
        }
        return downloaded;
    }

    /**
     * Nulling the field is permanent for this activity: onStop and onRestart skip a null timer, so
     * the countdown cannot start again after a skip or ad jump.
     */
    public final void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Static helper that opens the main screen for the given activity, the same step the
     * countdown's onFinish takes.
     */
    public static void onCountdownFinish(WelcomeActivity activity) {
        activity.openMainActivity();
    }

    /**
     * Static helper that starts the visitor login for the given activity, the same step the
     * guide's finish button takes.
     */
    public static void onGuideFinish(WelcomeActivity activity) {
        activity.loginAsVisitor();
    }

    /**
     * The config response passes through the page-loader transformer, then the main-thread
     * transformer, before applyConfig or onConfigError receives it.
     */
    public final void loadAppConfig() {
        ServiceManager.getInstance().getService().getConfig().compose(PageLoaderBridge.getInstance().asLoader()).compose(MainScheduler.transformer()).subscribe(data -> applyConfig(data), error -> onConfigError(error));
    }

    /**
     * A null response sets up Facebook with a null config and goes straight to goNextAfterSplash.
     * Otherwise the ad and app settings are copied into preferences, null welfare icons are stored
     * as empty strings, and the splash choice follows: an image shows the ad with its skip
     * control, while no image or no splash entry shows the static splash and routes onward.
     */
    private void applyConfig(ConfigBean configData) {
        if (configData != null) {
            ConfigBean.AdConfig adConfig = configData.getAdConfig();
            if (adConfig != null) {
                UserPrefs.putAppPreference("bannerShow", adConfig.isBannerShow());
                UserPrefs.putAppPreference("nativeShow", adConfig.isNativeShow());
                UserPrefs.putAppPreference("interShow", adConfig.isInterShow());
                UserPrefs.putAppPreference("splashShow", adConfig.isSplashShow());
                UserPrefs.putAppPreference("interAdGap", adConfig.getInterAdGap());
                UserPrefs.putAppPreference("nativeAdGap", adConfig.getNativeAdGap());
                UserPrefs.putAppPreference("adGapSeconds", adConfig.getAdGapSeconds());
            }
            ConfigBean.Config appConfig = configData.getConfig();
            // Facebook is set up before the null check on the app config, so it runs with whatever
            // config came back, null included.
            FacebookHelper.getInstance().initFacebook(WelcomeActivity.this, appConfig);
            if (appConfig != null) {
                UserPrefs.putAppPreference("config_change_log", appConfig.getChangeLog());
                UserPrefs.putAppPreference("config_download_url", appConfig.getDownloadUrl());
                UserPrefs.putAppPreference("config_profile_url", appConfig.getProfileUrl());
                UserPrefs.putAppPreference("config_update", appConfig.getUpdate());
                UserPrefs.putAppPreference("config_version", appConfig.getVersion());
                UserPrefs.putAppPreference("config_vest", appConfig.isVest());
                UserPrefs.putAppPreference("service_email", appConfig.getServiceEmail());
                UserPrefs.putAppPreference("service_facebook_homepage", appConfig.getFacebookHomepage());
                UserPrefs.putAppPreference("is_open_force_login", appConfig.getIsOpenForceLogin());
                UserPrefs.putAppPreference("is_proxy_filter", appConfig.getProxyFilter());
                UserPrefs.putAppPreference("isPreferencePageOpen", appConfig.isPreferencePageOpen());
                UserPrefs.putAppPreference("isFacebookFlag", appConfig.isFacebookLogin());
                UserPrefs.putAppPreference("isGoogleFlag", appConfig.isGoogleLogin());
                UserPrefs.putAppPreference("config_welfare_icon", appConfig.getWelfareIcon() == null ? "" : appConfig.getWelfareIcon());
                UserPrefs.putAppPreference("config_welfare_gif_icon", appConfig.getWelfareGifIcon() == null ? "" : appConfig.getWelfareGifIcon());
                UserPrefs.putAppPreference("config_welfare_svg_icon", appConfig.getWelfareSvgIcon() == null ? "" : appConfig.getWelfareSvgIcon());
                UserPrefs.putAppPreference("config_welfare_select_icon", appConfig.getWelfareSelectedIcon() == null ? "" : appConfig.getWelfareSelectedIcon());
                UserPrefs.putAppPreference("config_signed_in", appConfig.isSignedIn());
                UserPrefs.putAppPreference("config_signed_open", appConfig.isSignOpen());
                UserPrefs.putAppPreference("isShareOpenFlag", appConfig.isShareOpen());
                String temp = AesUtils.aesDecrypt(appConfig.getSign(), "");
                UserPrefs.putAppPreference("config_sign", temp);
                // Behind a filtered proxy the app stays on the splash screen
                if (!appConfig.getProxyFilter() || !HttpManager.getInstance().isWifiProxy()) {
                    ConfigBean.Splash splash = configData.getSplash();
                    if (splash != null) {
                        WelcomeActivity.this.splash = splash;
                        if (!TextUtils.isEmpty(splash.getImg())) {
                            flSkip.setVisibility(View.VISIBLE);
                            ivSplashImageAd.setVisibility(View.VISIBLE);
                            showSplashImage(splash);
                        } else {
                            if (ivSplashImage != null) {
                                ivSplashImage.setVisibility(View.VISIBLE);
                            }
                            flSkip.setVisibility(View.GONE);
                            ivSplashImageAd.setVisibility(View.GONE);
                            goNextAfterSplash();
                        }
                    } else {
                        if (ivSplashImage != null) {
                            ivSplashImage.setVisibility(View.VISIBLE);
                        }
                        flSkip.setVisibility(View.GONE);
                        ivSplashImageAd.setVisibility(View.GONE);
                        goNextAfterSplash();
                    }
                }
            } else {
                // Without an app config in the response, the proxy rule uses the value saved by an
                // earlier response, or true if none was ever saved. If that value is true and the
                // device uses a Wi-Fi proxy, none of the branches run and the splash stays.
                boolean proxyFilter = UserPrefs.getBoolean2("is_proxy_filter", true);
                boolean wifiProxy = HttpManager.getInstance().isWifiProxy();
                if (!proxyFilter || !wifiProxy) {
                    ConfigBean.Splash splashFromConfig = configData.getSplash();
                    if (splashFromConfig != null) {
                        WelcomeActivity.this.splash = splashFromConfig;
                        if (!TextUtils.isEmpty(splashFromConfig.getImg())) {
                            flSkip.setVisibility(View.VISIBLE);
                            ivSplashImageAd.setVisibility(View.VISIBLE);
                            showSplashImage(splashFromConfig);
                        } else {
                            if (ivSplashImage != null) {
                                ivSplashImage.setVisibility(View.VISIBLE);
                            }
                            flSkip.setVisibility(View.GONE);
                            ivSplashImageAd.setVisibility(View.GONE);
                            goNextAfterSplash();
                        }
                    } else {
                        if (ivSplashImage != null) {
                            ivSplashImage.setVisibility(View.VISIBLE);
                        }
                        flSkip.setVisibility(View.GONE);
                        ivSplashImageAd.setVisibility(View.GONE);
                        goNextAfterSplash();
                    }
                }
            }
        } else {
            FacebookHelper.getInstance().initFacebook(WelcomeActivity.this, null);
            goNextAfterSplash();
        }
    }

    /**
     * A logged-in user goes to the main screen; a user who has not finished the guide gets it from
     * page 0; anyone else sees the login panel. The last branch needs both layouts bound and
     * otherwise does nothing.
     */
    public final void goNextAfterSplash() {
        if (UserPrefs.getBoolean3(Utils.getApp(), "is_login", false)) {
            openMainActivity();
        } else if (!UserPrefs.getBoolean3(Utils.getApp(), "is_get_started", false)) {
            openWelcomeGuide(0);
        } else if (clSplash != null && clLoginWelcome != null) {
            clSplash.setVisibility(View.GONE);
            clLoginWelcome.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The ad image loads in every case, but only a logged-in user gets the countdown.
     * countdownStarted is set even when the screen is stopped, so onRestart can start the timer
     * later. A user who is not logged in is sent to the guide or the login panel instead.
     */
    public final void showSplashImage(ConfigBean.Splash splash) {
        String url = splash.getImg();
        ImageLoader.loadDefaultImage(WelcomeActivity.this, ivSplashImageAd, url);
        if (UserPrefs.getBoolean3(Utils.getApp(), "is_login", false)) {
            countdownStarted = true;
            // A stopped screen leaves it to onRestart.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                countDownTimer.start();
            }
        } else if (!UserPrefs.getBoolean3(Utils.getApp(), "is_get_started", false)) {
            openWelcomeGuide(0);
        } else {
            if (clSplash != null) {
                clSplash.setVisibility(View.GONE);
                clLoginWelcome.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A failed config request still sets up Facebook with a null config. Routing onward depends on
     * the saved "is_proxy_filter" value, true by default, and the current Wi-Fi proxy state: when
     * both are true the user stays on the splash.
     */
    private void onConfigError(Throwable error) {
        LogUtils.e(error.getMessage());
        FacebookHelper.getInstance().initFacebook(this, null);
        boolean proxyFilter = UserPrefs.getBoolean2("is_proxy_filter", true);
        boolean wifiProxy = HttpManager.getInstance().isWifiProxy();
        if (!proxyFilter || !wifiProxy) {
            goNextAfterSplash();
        }
    }

    /**
     * Mode 0 shows the plain splash and starts loading only after a device id is obtained. Mode 3
     * shows the splash layout with the guide over it and never requests config. Mode 2 and any
     * other value go straight to the login panel.
     */
    public final void setupStartMode() {
        int loginType = getIntent().getIntExtra("login_start_type", 0);
        if (loginType == 0) {
            clSplash.setVisibility(View.VISIBLE);
            if (ivSplashImage != null) {
                ivSplashImage.setVisibility(View.VISIBLE);
            }
            flSkip.setVisibility(View.GONE);
            ivSplashImageAd.setVisibility(View.GONE);
            clLoginWelcome.setVisibility(View.GONE);
            GuestIdentityManager.getInstance().requestDeviceId(() -> startLoadingResources());
        } else if (2 == loginType) {
            ivBack.setVisibility(View.VISIBLE);
            tvVisitorEnter.setVisibility(View.GONE);
            clSplash.setVisibility(View.GONE);
            clLoginWelcome.setVisibility(View.VISIBLE);
        } else if (3 == loginType) {
            clSplash.setVisibility(View.VISIBLE);
            if (ivSplashImage != null) {
                ivSplashImage.setVisibility(View.VISIBLE);
            }
            flSkip.setVisibility(View.GONE);
            ivSplashImageAd.setVisibility(View.GONE);
            clLoginWelcome.setVisibility(View.GONE);
            openWelcomeGuide(0);
        } else {
            ivBack.setVisibility(View.GONE);
            tvVisitorEnter.setVisibility(View.VISIBLE);
            clSplash.setVisibility(View.GONE);
            clLoginWelcome.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both flags default to true until applyConfig stores them. Hiding either button also hides
     * the spacer, so a single remaining button is not offset by the gap meant to sit between two.
     */
    public final void updateLoginButtons() {
        ChapterImageLoader.loadLocalImage(ivWelcomeLogo, "chapters_app_welcome_logo");
        ChapterImageLoader.loadLocalImage(ivFbLogin, "chapters_ic_fb_login");
        ChapterImageLoader.loadLocalImage(ivGoogleLogin, "chapters_ic_google_login");
        boolean isFacebookLogin = UserPrefs.getBoolean2("isFacebookFlag", true);
        boolean isGoogleLogin = UserPrefs.getBoolean2("isGoogleFlag", true);
        if (isFacebookLogin) {
            ivFbLogin.setVisibility(View.VISIBLE);
        } else {
            ivFbLogin.setVisibility(View.GONE);
            viewSpacer.setVisibility(View.GONE);
        }
        if (isGoogleLogin) {
            ivGoogleLogin.setVisibility(View.VISIBLE);
        } else {
            ivGoogleLogin.setVisibility(View.GONE);
            viewSpacer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The overload with a retry action shows an error code view tied to that action, while the
     * no-argument version shows the empty error view.
     */
    public void showLoadingDialog(int retryAction) {
        ErrorViewHelper.showErrorCode(this, retryAction);
    }

    @Override
    public void showLoadingDialog() {
        ErrorViewHelper.showEmptyError(this);
    }

    @Override
    public void showEmptyErrorView(String message, String action) {
        ErrorViewHelper.showErrorView(this, message, action);
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    @Override
    public boolean isLogin() {
        return AccountHelper.isLogin(this);
    }

    /**
     * Shows the error through the helper whose name says it does so only when the problem is not a
     * network one; the retry action goes with it.
     */
    @Override
    public void showMessage(String error, int retryAction) {
        ErrorViewHelper.showMessageIfNotNetwork(this, error, retryAction);
    }

    @Override
    public void showMessage(int retryAction) {
        ErrorViewHelper.showMessageCode(this, retryAction);
    }

    @Override
    public void showMessage(String error) {
        ErrorViewHelper.showMessageText(this, error);
    }

    @Override
    public void showMessageToast(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.hideErrorViewGone(this);
    }

    /**
     * The presenter gets this activity as its view, which is how its login results come back to
     * onLoginSuccess and saveAccountInfo.
     */
    @Override
    public LoginActions createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * isVisitor marks whether the stored account is a visitor account; loginAsVisitor passes true.
     */
    @Override
    public void saveAccountInfo(LoginResultBean result, boolean isVisitor) {
        AccountHelper.saveAccountInfo(this, result, isVisitor);
    }
}
