/*
 * Hosts a rewards web page in a WebView and bridges it to native actions through a presenter and
 * EventBus. initView sets up the WebView settings, installs the page and chrome clients, and
 * registers for events. onVisible then either loads the page from scratch (while initSuccess is
 * false) or asks the loaded page to refresh through its getData function. The page sends requests
 * as MessageEvent objects whose type picks a native action, and results go back as JavaScript URLs
 * loaded into the same WebView. The page client's callbacks set loadSuccess during a load, and it
 * is copied into initSuccess when the page finishes.
 */
package com.teltavik.chapters.page_chapters.rewards_chapters;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import app.feedback.FeedbackPresenter;
import app.feedback.FeedbackView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpFragment;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;
import com.teltavik.chapters.page_chapters.me_chapters.MineEditUIActivity;
import com.teltavik.chapters.page_chapters.me_chapters.bean.ProfileBean;
import com.teltavik.chapters.page_chapters.welcome_chapters.WelcomeActivity;

import app.ui.ErrorViewHelper;

import app.api.ServiceManager;

import app.dialog.TipDialog;

import java.util.HashMap;
import java.util.Map;

import app.rx.MainScheduler;

import app.loader.PageLoaderBridge;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.deeplink.DeepLinkRouter;
import app.config.AppUrls;
import app.util.ActivityNavigator;
import app.util.NetworkUtils;
import app.util.NotificationUtils;
import app.util.UiUtils;
import app.util.UserPrefs;

import autodispose.util.RxTransformers;
import com.uber.autodispose.ObservableSubscribeProxy;

import app.event.ForceLoginEvent;

import app.event.MessageEvent;

/**
 * Rewards Fragment using MVP pattern
 * 奖励页面Fragment，采用MVP模式
 */
public class RewardsFragment extends BaseMvpFragment<FeedbackPresenter> implements FeedbackView {
    
    // UI Components
    @BindView(R.id.wvView)
    WebView mWvView;
    
    @BindView(R.id.progressBar)
    ProgressBar loadingBar;
    
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    
    // State
    public boolean initSuccess = false;
    /**
     * Starts true. A main-frame load error, or any HTTP or TLS error during the load, clears it,
     * and each page start sets it back to true, so it reflects only the latest load.
     */
    public boolean loadSuccess = true;
    /**
     * Set by a ForceLoginEvent. While true, onVisible loads pendingUrl instead of refreshing, and
     * loadPendingUrl clears it.
     */
    public boolean pendingForceLogin = false;
    /**
     * Set once the store page has been opened, so onVisible reports the rating;
     * reportGoogleRateSuccess clears it.
     */
    public boolean googleRatePending = false;
    /**
     * URL to load after a forced login, taken from the checkForcedLogin event's payload when the
     * login dialog is shown; empty means there is nothing to load.
     */
    public String pendingUrl = "";
    /**
     * When non-empty, it replaces the built welfare page URL in loadWelfarePage.
     */
    public String customUrl = "";
    
    // Event data
    public String action;
    /**
     * Payload of the latest event: the link actions open it as a URL, and checkForcedLogin stores
     * it as pendingUrl.
     */
    public String facebookUrl;
    /**
     * Name of the page's JavaScript function that checkForcedLogin calls back with true.
     */
    public String callbackName;
    /**
     * Built lazily the first time it is shown and reused afterwards.
     */
    public TipDialog verifyDialog;

    @Override
    public int getLayoutId() {
        return R.layout.chapters_fragment_rewards;
    }

    @Override
    public void initView(View rootView) {
        // Order is settings, then clients, then event registration; the registration is guarded,
        // so repeated calls register only once.
        setupWebSettings();
        setupWebClients();
        registerEventBus();
    }
    
    /**
     * Set custom URL for WebView
     */
    public void setCustomUrl(String url) {
        // Takes effect on the next loadWelfarePage, not on the page already shown.
        this.customUrl = url;
    }

    /**
     * Returns quietly when the view is not bound.
     */
    public void showErrorView() {
        if (emptyErrorView == null) return;
        
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView("", EmptyErrorView.SHOW_ERROR_VIEW);
        // The retry button reloads the welfare page from scratch through loadWelfarePage.
        emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClicked);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    @Override
    public void showLoadingDialog() {
        ErrorViewHelper.showEmptyError(this);
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.hideErrorViewGone(this);
    }

    @Override
    public void showMessage(String message) {
        ErrorViewHelper.showMessageText(this, message);
    }

    public WebView getWebView() {
        return mWvView;
    }

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }
    
    public final void setupWebSettings() {
        WebSettings settings = mWvView.getSettings();
        // JavaScript and DOM storage are on because the page is driven by JavaScript calls such as
        // getData and keyboardHide; file access is turned off.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setSupportMultipleWindows(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The cache is used before the network, even if stale; loadWelfarePage clears the cache
        // before each full load.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setBlockNetworkImage(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setDomStorageEnabled(true);
        // Keeps text at 100% whatever the system font size setting is.
        settings.setTextZoom(100);
        settings.setDefaultTextEncodingName("UTF-8");
        
        // Each soft-keyboard height change is forwarded to the page through hideKeyboardJs.
        KeyboardUtils.registerSoftInputChangedListener(requireActivity(), this::hideKeyboardJs);
    }
    
    public final void setupWebClients() {
        mWvView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Finish handling is skipped while the fragment is not visible, so initSuccess is
                // not updated for that load.
                if (!isActiveOnPageFinish(RewardsFragment.this)) return;
                
                // Copies the flag built up during this load. For example, a main-frame connection
                // failure sets loadSuccess to false, so initSuccess becomes false and the next
                // onVisible does a full load.
                if (isLoadSuccess(RewardsFragment.this)) {
                    initSuccess = true;
                } else {
                    initSuccess = false;
                }
                
                // The error view depends only on connectivity at finish time, not on loadSuccess.
                if (!NetworkUtils.isNetworkConnected()) {
                    showErrorView();
                } else {
                    hideEmptyErrorView();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Resets the flag at each start so an error from an earlier load does not carry
                // over.
                if (!isActiveOnPageStart(RewardsFragment.this)) return;
                setLoadSuccess(RewardsFragment.this, true);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors for subresources such as images are ignored here.
                if (request.isForMainFrame()) {
                    setLoadSuccess(RewardsFragment.this, false);
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Unlike onReceivedError, this marks the load failed for any request, subresources
                // included.
                setLoadSuccess(RewardsFragment.this, false);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                setLoadSuccess(RewardsFragment.this, false);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Without a context, the navigation is consumed: it is neither routed nor loaded.
                if (getContext() == null) {
                    return true;
                }
                final String url = request.getUrl().toString();
                // URLs that DeepLinkRouter handles are consumed natively; all others load in the
                // WebView.
                if (DeepLinkRouter.handleProtocol(requireContext(), url, false, "")) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        
        mWvView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (loadingBar == null) return;
                // At 100% the bar hides and the WebView reappears 100 ms later. Below 100 the
                // WebView is kept invisible so a partly rendered page is not shown.
                if (newProgress == 100) {
                    loadingBar.setVisibility(View.GONE);
                    mWvView.postDelayed(this::showWebView, 100);
                } else {
                    loadingBar.setVisibility(View.VISIBLE);
                    loadingBar.setProgress(newProgress);
                    if (mWvView != null) {
                        mWvView.setVisibility(View.INVISIBLE);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            private void showWebView() {
                if (mWvView != null) {
                    mWvView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }
    
    private void hideKeyboardJs(int keyboardHeight) {
        // For a height of 320 this builds javascript:keyboardHide('320'); and loads it on the UI
        // thread.
        final String callJs = String.format("javascript:keyboardHide('%d');", keyboardHeight);
        System.out.println("-------->" + callJs);
        ThreadUtils.runOnUiThread(() -> loadUrlSafe(callJs));
    }
    
    private void loadUrlSafe(String url) {
        // Skips the call once the view binding has cleared the WebView.
        if (mWvView != null) {
            mWvView.loadUrl(url);
        }
    }
    
    public final void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    
    public final void loadWelfarePage() {
        try {
            // Example: with the main activity on top, the URL becomes base +
            // #/welfarePage?hideNav=1&isHome=true; a non-empty customUrl replaces it entirely.
            String url = AppUrls.h5BaseUrl + "#/welfarePage?hideNav=1";
            if (ActivityUtils.getTopActivity() instanceof RkMainChaptersActivity) {
                url = url + "&isHome=true";
            }
            
            if (!TextUtils.isEmpty(customUrl)) {
                url = customUrl;
            }
            
            Map<String, String> header = new HashMap<>(2);
            header.put("Pragma", "public");
            // 365*24*60*60 = 31536000 seconds, a one-year max-age sent as a request header.
            header.put("Cache-Control", "public, max-age=" + 365 * 24 * 60 * 60);
            // History and cache are cleared before the cookie sync and the load.
            mWvView.clearHistory();
            mWvView.clearCache(true);
            
            // Cookie sync is requested for the final URL before it is loaded.
            presenter.syncCookies(requireContext(), url, false);
            mWvView.loadUrl(url, header);
            // A reload is scheduled 500 ms after the load starts.
            mWvView.postDelayed(this::reloadWebView, 500);
        } catch (Exception e) {
            // Any exception, for example from requireContext when the fragment is detached, is
            // only printed.
            e.printStackTrace();
        }
    }
    
    private void reloadWebView() {
        if (mWvView != null) {
            mWvView.reload();
        }
    }
    
    public final void refreshWebData() {
        try {
            // Asks the loaded page to refresh through its getData function, on the UI thread.
            ThreadUtils.runOnUiThread(this::callGetData);
        } catch (Exception ignored) {
        }
    }
    
    private void loadLoginScript(String script) {
        mWvView.loadUrl(script);
    }
    
    private void loadLogoutScript(String script) {
        mWvView.loadUrl(script);
    }
    
    private void callGetData() {
        mWvView.loadUrl("javascript:getData()");
    }
    
    public final void showVerifyEmailDialog() {
        if (verifyDialog == null) {
            verifyDialog = new TipDialog.TipDialogBuilder(requireContext())
                    .setTitle("Verify Email Address")
                    .setMessage("Verify your email for password recovery and keep yourself posted about rewards issued to your account via email")
                    .setCancelButton("Not now", this::onVerifyLaterClicked)
                    .setSureButton("Verify", this::onVerifyClicked)
                    .create();
        }
        verifyDialog.show();
    }

    // Event Handlers
    private void onRetryClicked(View view) {
        loadWelfarePage();
    }
    
    private void onVerifyLaterClicked(View view) {
        verifyDialog.dismiss();
    }
    
    private void onVerifyClicked(View view) {
        sendVerifyEmail();
        verifyDialog.dismiss();
    }
    
    @Override
    public void onVisible() {
        super.onVisible();
        // A first visit or a failed load gets a full load. Otherwise the page refreshes in place,
        // or loads pendingUrl if a forced login is waiting. A pending rating is reported on each
        // return to the page until reportGoogleRateSuccess clears it.
        if (!initSuccess) {
            loadWelfarePage();
        } else {
            if (!pendingForceLogin) {
                refreshWebData();
            } else {
                loadPendingUrl();
            }
            if (googleRatePending) {
                presenter.reportGoogleRate();
            }
        }
    }

    // EventBus Handlers
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceLogin(ForceLoginEvent event) {
        // Sets the flag, then tries loadPendingUrl after 500 ms; if the fragment is not visible by
        // then, the next onVisible retries.
        pendingForceLogin = true;
        mWvView.postDelayed(this::loadPendingUrl, 500);
    }
    
    private void loadPendingUrl() {
        // Returns without clearing pendingForceLogin, so the next onVisible tries again.
        if (!isVisibleToUser()) return;
        
        if (!TextUtils.isEmpty(pendingUrl)) {
            // Same one-year cache headers and clearing steps as loadWelfarePage, but with no
            // delayed reload.
            Map<String, String> header = new HashMap<>(2);
            header.put("Pragma", "public");
            header.put("Cache-Control", "public, max-age=" + 365 * 24 * 60 * 60);
            mWvView.clearHistory();
            mWvView.clearCache(true);
            
            presenter.syncCookies(requireContext(), pendingUrl, false);
            mWvView.loadUrl(pendingUrl, header);
        }
        // Cleared even when pendingUrl is empty, so onVisible goes back to refreshing.
        pendingForceLogin = false;
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMethod(final MessageEvent event) {
        // Events that arrive while the fragment is hidden are dropped, not queued.
        if (!isVisibleToUser()) return;
        
        // Types are matched case-insensitively, except setting and checkForcedLogin, which must
        // match exactly.
        action = event.type;
        facebookUrl = event.payload;
        callbackName = event.callback;
        
        if ("turnOnNotify".equalsIgnoreCase(action)) {
            // If notifications are off, only the system settings open and nothing is reported; the
            // presenter report runs only when they are already on.
            if (!NotificationUtils.isNotificationEnabled(requireContext())) {
                NotificationUtils.openNotificationSettings(requireContext(), Utils.getApp().getApplicationInfo());
            } else {
                showMessage(Utils.getApp().getString(R.string.chapters_txt_notify_turn_on));
                presenter.reportNotifySetting();
            }
        } else if ("joinFacebook".equalsIgnoreCase(action)) {
            presenter.reportJoinFacebook();
            Intent intent = DeepLinkRouter.buildViewIntent(facebookUrl);
            // The link opens only if some installed activity can handle it.
            if (intent.resolveActivity(Utils.getApp().getPackageManager()) != null) {
                startActivity(intent);
            }
        } else if ("focusFacebook".equalsIgnoreCase(action)) {
            presenter.reportFocusFacebook();
            Intent intent = DeepLinkRouter.buildViewIntent(facebookUrl);
            if (intent.resolveActivity(Utils.getApp().getPackageManager()) != null) {
                startActivity(intent);
            }
        } else if ("unlockNovelChapters".equalsIgnoreCase(action)) {
            // The three unlock and share actions all start the main activity with argument 1.
            RkMainChaptersActivity.start(requireContext(), 1);
        } else if ("unlock15Chapters".equalsIgnoreCase(action)) {
            RkMainChaptersActivity.start(requireContext(), 1);
        } else if ("shareBook".equalsIgnoreCase(action)) {
            RkMainChaptersActivity.start(requireContext(), 1);
        } else if ("setting".equals(action)) {
            loadProfile();
        } else if ("fiveStarReviews".equalsIgnoreCase(action)) {
            openAppStoreRating();
        } else if ("checkForcedLogin".equals(action)) {
            // Cleared first, so a pendingUrl from an earlier event is not reused unless the dialog
            // is shown again.
            pendingUrl = "";
            boolean isOpenForceLogin = UserPrefs.getBoolean2("is_open_force_login", false);
            boolean isVisitorLogin = UserPrefs.getBoolean2("is_visitor_login", false);
            
            // The callback receives true in two cases: forced login on with a non-visitor session,
            // or forced login off. Forced login on with a visitor session sends no callback.
            if (isOpenForceLogin && !isVisitorLogin) {
                try {
                    String callJs = String.format("javascript:" + callbackName + "('%b');", true);
                    ThreadUtils.runOnUiThread(() -> loadLoginScript(callJs));
                } catch (Exception ignored) {
                }
            }
            
            if (!isOpenForceLogin) {
                try {
                    final String callJs = String.format("javascript:" + callbackName + "('%b');", true);
                    ThreadUtils.runOnUiThread(() -> loadLogoutScript(callJs));
                } catch (Exception ignored) {
                }
            }
            
            // When showForceLoginDialog returns true, the payload becomes pendingUrl, which a
            // later ForceLoginEvent loads.
            if (ActivityNavigator.showForceLoginDialog(true)) {
                pendingUrl = facebookUrl;
            }
        } else if (action.equalsIgnoreCase("updateInfo")) {
            presenter.fetchSettings();
        }
    }
    
    public final void openAppStoreRating() {
        String applicationId = requireContext().getPackageName();
        try {
            // Tries the store app's URI first. If starting it throws, the web store page opens
            // instead.
            Uri uri = Uri.parse("market://details?id=" + applicationId);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.setPackage("com.android.vending");
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + applicationId);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToMarket);
        } finally {
            // Set in finally, so the rating is reported on the next onVisible whichever intent was
            // used.
            googleRatePending = true;
        }
    }
    
    public final void loadProfile() {
        // Skipped when hidden; the request is tied to this fragment's scope through
        // RxTransformers.scopeFor.
        if (!isVisibleToUser()) return;
        
        ((ObservableSubscribeProxy) ServiceManager.getInstance().getService().getProfile()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .compose(MainScheduler.transformer())
                .as(RxTransformers.scopeFor(this)))
                .subscribe(
                        bean -> handleProfile((ProfileBean) bean),
                        throwable -> onProfileError((Throwable) throwable)
                );
    }
    
    private void handleProfile(ProfileBean bean) {
        // Three outcomes: visitors go to the welcome screen with login_start_type 2, accounts
        // without an email go to profile editing, and accounts with an email get the verify
        // dialog.
        if (UserPrefs.getBoolean2("is_visitor_login", false)) {
            Bundle args = new Bundle();
            args.putInt("login_start_type", 2);
            ActivityNavigator.startActivityWithExtras(requireActivity(), WelcomeActivity.class, args);
        } else if (TextUtils.isEmpty(bean.getEmail())) {
            Bundle args = new Bundle();
            args.putInt("H5_TO_PROFILE", 1);
            ActivityNavigator.startActivityWithExtras(requireContext(), MineEditUIActivity.class, args);
        } else {
            showVerifyEmailDialog();
        }
    }
    
    private void onProfileError(Throwable e) {
        hideLoadingDialog();
    }
    
    public final void sendVerifyEmail() {
        ((ObservableSubscribeProxy) ServiceManager.getInstance().getService().sendVerifyEmail()
                .compose(RxTransformers.getIoToMain())
                .as(RxTransformers.scopeFor(this)))
                .subscribe(
                        response -> handleSendEmailResponse((HttpResponse) response),
                        throwable -> showEmailSentToast((Throwable) throwable)
                );
    }
    
    private void handleSendEmailResponse(HttpResponse response) {
        // Code 0 shows a success toast and the other handled code opens profile editing; any other
        // code does nothing.
        if (response.getCode() == 0) {
            UiUtils.showToast("Email sent successfully,please go to confirm");
        } else if (response.getCode() == 1008009) {
            ActivityNavigator.startActivity(requireContext(), MineEditUIActivity.class);
        }
    }
    
    public static void showEmailSentToast(Throwable e) {
        // The throwable is ignored, and the same toast shows for every failure.
        UiUtils.showToast("Failed to send the email, please try again");
    }
    
    // MvpView Implementation
    @Override
    public void reportGoogleRateSuccess() {
        // Clears the flag so onVisible stops reporting, then refreshes the page.
        googleRatePending = false;
        refreshWebData();
    }
    
    @Override
    public void reportNotifySettingSuccess() {
        refreshWebData();
    }
    
    @Override
    public void onGooglePaySuccess(String orderId, String productId) {
    }
    
    @Override
    public void onGooglePayCancel() {
    }
    
    @Override
    public void refreshImage(String url) {
    }
    
    @Override
    public void showMessage(int resId) {
        ErrorViewHelper.showMessageCode(this, resId);
    }
    
    @Override
    public void showMessage(String message, int duration) {
        ErrorViewHelper.showMessageIfNotNetwork(this, message, duration);
    }

    @Override
    public void showEmptyErrorView(String message, String type) {
        ErrorViewHelper.showErrorView(this, message, type);
    }
    

    // Accessors used by the WebViewClient
    private static boolean isLoadSuccess(RewardsFragment fragment) {
        return fragment.loadSuccess;
    }
    
    private static void setLoadSuccess(RewardsFragment fragment, boolean value) {
        fragment.loadSuccess = value;
    }
    
    /**
     * Page start and page finish both check current visibility; these static helpers are how the
     * anonymous clients read and write the fragment's state.
     */
    private static boolean isActiveOnPageStart(RewardsFragment fragment) {
        return fragment.isVisibleToUser();
    }
    
    private static boolean isActiveOnPageFinish(RewardsFragment fragment) {
        return fragment.isVisibleToUser();
    }
}
