/*
 * Shows a web page in a WebView and links it to native features. onAfterCreate reads the url and
 * flags from the launching Intent, appends extra query parameters, decodes the url and reads the
 * hideNav, share, login and isFromVip flags from its query. It then sets up the WebView, syncs
 * cookies through the presenter and loads the page. The page asks for native actions through
 * MessageEvent posts handled by onEventMethod, which stores the JavaScript callback name in
 * jsCallback. Results such as a payment, an uploaded image or a force-login check go back to the
 * page by loading "javascript:callback('value')" urls. The WebViewClient sets pageSuccess, which
 * decides whether back moves within the page or closes the activity.
 */
package com.teltavik.chapters.page_chapters.html_chapters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import app.feedback.FeedbackPresenter;
import app.feedback.FeedbackView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.account_chapters.IAccountState;
import com.teltavik.chapters.base_chapters.account_chapters.LoginResultBean;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.base_chapters.widgets_chapters.CommonTitleClickBinder;
import com.teltavik.chapters.base_chapters.widgets_chapters.CommonTitleView;
import com.teltavik.chapters.base_chapters.widgets_chapters.DialogTopUpView;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.me_chapters.MineEditUIActivity;
import com.teltavik.chapters.page_chapters.me_chapters.bean.ProfileBean;
import com.teltavik.chapters.page_chapters.welcome_chapters.WelcomeActivity;

import app.api.ServiceManager;

import app.dialog.TipDialog;

import app.deeplink.DeepLinkRouter;

import app.loader.PageLoaderBridge;

import app.ui.ErrorViewHelper;

import app.util.ActivityNavigator;
import app.util.NetworkUtils;
import app.util.NotificationUtils;
import util.PhotoPicker;
import app.util.UiUtils;
import app.util.UserPrefs;

import autodispose.util.RxTransformers;
import com.uber.autodispose.ObservableSubscribeProxy;

import app.event.MessageEvent;
import app.event.AccountChangedEvent;
import app.event.GooglePayEvent;

import app.rx.MainScheduler;

import app.widget.PayFeedbackDialog;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.service.OnlineServiceManager;

import app.account.AccountHelper;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@SuppressLint("NonConstantResourceId")
public class RkWebChaptersActivity extends BaseMvpActivity<FeedbackPresenter>
        implements FeedbackView, IAccountState {

    /**
     * Method names that the page sends in MessageEvent.type and onEventMethod matches. URL_SETTING
     * is compared case-sensitively, and the others ignore case.
     */
    private static final String URL_RATE = "fiveStarReviews";
    private static final String URL_NOTIFY = "turnOnNotify";
    private static final String URL_UPDATE_INFO = "updateInfo";
    private static final String URL_BUY_GOLD = "buyGold";
    private static final String URL_ACTIVITY_PAY = "activityPay";
    private static final String URL_SETTING = "setting";
    private static final String URL_FEEDBACK = "feedbackPhoto";
    private static final String URL_CHECK_FORCE_LOGIN = "checkForcedLogin";

    /**
     * Attached in onAfterCreate. Its picked listener starts the compress-and-upload chain for
     * feedback photos.
     */
    public final PhotoPicker photoPicker = new PhotoPicker();

    @BindView(R.id.frame_root)
    FrameLayout frameRoot;
    @BindView(R.id.ctv_title)
    CommonTitleView mCtvTitle;
    @BindView(R.id.progressBar)
    ProgressBar loadingBar;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.view_cover)
    View view_cover;
    /**
     * Read from the "toFrom" extra and appended to the url as &toFrom=.
     */
    public String fromPage;

    /**
     * False only when the query's hideNav is exactly "1". It controls both the title bar and, in
     * onResume, the status bar view.
     */
    public boolean showTitle;

    @BindView(R.id.wvView)
    WebView mWvView;
    @BindView(R.id.iv_customer_service)
    ImageView ivCustomerService;
    @BindView(R.id.fl_customer_service)
    FrameLayout flCustomerServices;

    /**
     * Read from the "type" extra with a default of 0. It only changes withdrawal urls.
     */
    public int type;
    public String url;
    public String page;

    /**
     * Both are overwritten by every MessageEvent, matched or not. jsCallback is the page function
     * that later results are passed to.
     */
    public String payload;
    public String jsCallback;
    /**
     * Starts from the "is_from_vip_page" extra. It is then replaced by the query's isFromVip
     * whenever the url is non-empty, so a missing isFromVip gives false.
     */
    public boolean fromVip = false;

    /**
     * Set from the query's "share" value, and null when that key is absent. Only "1" shows the
     * title bar's right button.
     */
    public String shareFlag = "0";

    /**
     * 处于授权权限跳转状态，用于打开通知成功后进行上报
     */
    public boolean notifyPending = false;
    /**
     * Set in openStoreRating's finally block, so it is set even when a launch throws. While true,
     * every onResume reports the rating again until reportGoogleRateSuccess clears it.
     */
    public boolean rateRequested = false;
    // 页面加载成功后, 返回时直接关闭页面, 不在网页内后退.
    public boolean pageSuccess = false;

    /**
     * Cleared on each checkForcedLogin request and set to the payload when the force-login dialog
     * call returns true. reloadForceLoginPage loads it after an account change.
     */
    public String forceLoginUrl = "";

    /**
     * 当键盘弹出隐藏的时候会 调用此方法。
     *
     * @param keyboardHeight 输入法高度
     */
    private void setKeyboardMargin(int keyboardHeight) {
        // A height of 300 gives "javascript:keyboardHide('300');". The script runs on the UI
        // thread and is skipped if the WebView is gone.
        String space = String.format("javascript:keyboardHide('%d');", keyboardHeight);

        System.out.println("-------->" + space);
        ThreadUtils.runOnUiThread(() -> loadUrlOnUi(space));

        // The cast requires frameRoot's parent to be a LinearLayout. A bottom margin equal to the
        // keyboard height lifts the frame above the keyboard, and a height of 0 puts it back.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) frameRoot.getLayoutParams();
        params.bottomMargin = keyboardHeight;
        frameRoot.setLayoutParams(params);
    }

    @Override
    public void onAfterCreate() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        type = intent.getIntExtra("type", 0);
        fromPage = intent.getStringExtra("toFrom");
        page = intent.getStringExtra("page");
        fromVip = intent.getBooleanExtra("is_from_vip_page", false);

        // Checked before the null return, so the customer-service button is hidden when there is
        // no url. It is only shown for pages whose url contains "#/FAQNEW".
        flCustomerServices.setVisibility(url != null && url.contains("#/FAQNEW") ? View.VISIBLE : View.GONE);

        // Without a url nothing is bound, configured or loaded.
        if (this.url == null) return;
        // Withdrawal urls always get &type=1 for type 1. For type 0 they get &type=0 only when
        // neither type=0 nor type=1 is already present. For example, ".../withdrawal?a=b" with
        // type 0 becomes ".../withdrawal?a=b&type=0". Other types append nothing.
        if (url.contains("withdrawal")) {
            if (this.type == 1) {
                this.url = this.url + "&type=1";
            } else {
                if (this.type == 0 && !this.url.contains("type=0") && !this.url.contains("type=1")) {
                    this.url = this.url + "&type=0";
                }
            }
        }
        // These are appended before decoding, so they become part of the query that parseQuery
        // reads.
        if (!TextUtils.isEmpty(page)) {
            url += "&page=" + page;
        }
        if (!TextUtils.isEmpty(fromPage)) {
            url += "&toFrom=" + fromPage;
        }
        // Listeners are bound before the login check, so a page that finishes at once has still
        // had its listeners set.
        bindListeners();

        if (!TextUtils.isEmpty(url)) {
            // Decodes the whole url, appended parameters included, before parsing. An encoded
            // "%3F" or "%26" therefore becomes a real "?" or "&" and changes where the query
            // starts and splits.
            url = URLDecoder.decode(url);
            HashMap queries = parseQuery(url);
            String hideNav = (String) queries.get("hideNav");
            String needInviteCode = (String) queries.get("needInviteCode");
            // showTitle stays true unless hideNav is exactly "1". For example, hideNav=0 or a
            // missing key still shows the title bar.
            if (!TextUtils.isEmpty(hideNav) && "1".equals(hideNav)) {
                showTitle = false;
            } else {
                showTitle = true;
            }

            shareFlag = (String) queries.get("share");
            if ("1".equals(shareFlag)) {
                mCtvTitle.setRightOneVisible(true);
            } else {
                mCtvTitle.setRightOneVisible(false);
            }

            // When a page demands login and the user is not logged in, the activity closes without
            // configuring or loading the WebView.
            String needLogin = (String) queries.get("login");
            if ("1".equals(needLogin) && !isLogin()) {
                finish();
                return;
            }

            fromVip = "1".equals(queries.get("isFromVip"));
        }

        mCtvTitle.setVisibility(showTitle ? View.VISIBLE : View.GONE);

        // Settings are applied before the first load so that JavaScript and DOM storage are
        // already on for it.
        configureWebSettings();
        loadPageUrl();

        loadCustomerServiceIcon();

        // The listener returns null because the picker's callback expects a value. The loading
        // dialog is hidden here only when the uri cannot be turned into a file. Otherwise
        // compressAndUpload hides it only if compression fails.
        photoPicker.attach(this);
        photoPicker.setOnPickedListener((uri, type) -> {
            DialogTopUpView.getInstance().showLoadingDialog("Uploading");

            File file = UriUtils.uri2File(uri);
            if (file == null) {
                DialogTopUpView.getInstance().hideLoadingDialog();
                return null;
            }
            compressAndUpload(file.getAbsolutePath());

            return null;
        });
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.chapters_activity_h5);
    }

    public final void loadPageUrl() {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The headers go only with this top-level request. History and cache are cleared first so
        // that back cannot return to an earlier page. Cookies are synced before loadUrl so that
        // the first request carries them.
        Map<String, String> extraHeader = new HashMap<>(2);
        extraHeader.put("Pragma", "public");
        extraHeader.put("Cache-Control", "public, max-age=31536000");

        mWvView.clearHistory();
        mWvView.clearCache(true);

        mPresenter.syncCookies(this, url, fromVip);
        mWvView.loadUrl(url, extraHeader);
    }

    public final void openStoreRating() {
        String appPackageName = getPackageName();
        try {
            Uri uri = Uri.parse("market://details?id=" + appPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } finally {
            rateRequested = true;
        }
    }

    /**
     * Triggered by the "setting" request. The request is bound to this activity's scope. Success
     * goes to onProfileLoaded and failure to onProfileError, and both hide the loading view shown
     * here.
     */
    public final void fetchProfile() {
        showLoadingDialog();

        ((ObservableSubscribeProxy) ServiceManager.getInstance().getService()
                .getProfile()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .compose(MainScheduler.transformer())
                .as(RxTransformers.scopeFor(this)))
                .subscribe(data -> {
                            onProfileLoaded((ProfileBean) data);
                        },
                        error -> {
                            onProfileError((Throwable) error);
                        });
    }

    /**
     * Shown after a cancelled Google Pay purchase unless the "config_vest" preference is true. The
     * chosen option and text go to the presenter's submitFeedback.
     */
    public final void showVestDialog() {
        PayFeedbackDialog vestDialog = new PayFeedbackDialog(this);
        vestDialog.setListener((option, content) -> {
            onVestSelected(option, content);
        });
        if (!UserPrefs.getBoolean2("config_vest", false)) {
            vestDialog.show();
        }
    }

    public TipDialog confirmDialog;

    /**
     * The dialog is built once and reused on later calls, so its buttons always act on this same
     * instance.
     */
    public final void showVerifyEmailDialog() {
        if (confirmDialog == null) {
            confirmDialog = new TipDialog.TipDialogBuilder(RkWebChaptersActivity.this)
                    .setTitle("Verify Email Address")
                    .setMessage("Verify your email for password recovery and keep yourself posted about rewards issued to your account via email")
                    .setCancelButton("Not now", v -> {
                        onVerifyLater(v);
                    })
                    .setSureButton("Verify", v -> onVerifyNow(v))
                    .create();

        }
        confirmDialog.show();
    }

    /**
     * The response is handled in onEmailSent: code 0 shows a toast, and code 1008009 opens profile
     * editing and closes this page. Any other code shows nothing.
     */
    public final void sendVerifyEmail() {
        ((ObservableSubscribeProxy) ServiceManager.getInstance()
                .getService()
                .sendVerifyEmail()
                .compose(RxTransformers.getIoToMain())
                .as(RxTransformers.scopeFor(this)))
                .subscribe(data -> {
                            onEmailSent((HttpResponse) data);
                        },
                        error -> {
                            onEmailSendError((Throwable) error);
                        });
    }

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return ErrorViewHelper.findErrorView(this);
    }

    @Override
    public String getUserToken() {
        return AccountHelper.getUserToken(this);
    }

    /**
     * Posted to the view's queue so the hide runs on the UI thread. It does nothing when the view
     * was never bound.
     */
    @Override
    public void hideEmptyErrorView() {
        if (emptyErrorView == null) {
            return;
        }

        emptyErrorView.post(() -> {
            hideEmptyView();
        });
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.hideErrorViewGone(this);
    }

    @Override
    public void showLoadingDialog() {
        ErrorViewHelper.showEmptyError(this);
    }

    @Override
    public boolean isLogin() {
        return AccountHelper.isLogin(this);
    }

    /**
     * With no WebView, back is ignored. Once pageSuccess is true, back closes the activity even
     * when the WebView still has history.
     */
    @Override
    public void onBackPressed() {
        if (mWvView == null) {
            return;
        }

        if (mWvView.canGoBack() && !pageSuccess) {
            mWvView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The WebView is destroyed and then detached from its parent before the base class tears down.
     */
    @Override
    public void onDestroy() {
        if (mWvView != null) {
            mWvView.destroy();

            ViewGroup parent = (ViewGroup) mWvView.getParent();
            if (parent != null) {
                parent.removeView(mWvView);
            }
        }

        super.onDestroy();
    }

    /**
     * Payload text that is empty or not a JSON object leaves payloadData null, and the parse error
     * is only printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMethod(MessageEvent data) {
        String callback = data.callback;
        String method = data.type;
        payload = data.payload;

        jsCallback = callback;

        JsonObject payloadData = null;
        if (!TextUtils.isEmpty(payload)) {
            try {
                payloadData = new JsonParser().parse(data.payload).getAsJsonObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (URL_SETTING.equals(method)) {
            fetchProfile();
        } else if (URL_RATE.equalsIgnoreCase(method)) {
            openStoreRating();
        } else if (URL_NOTIFY.equalsIgnoreCase(method)) {
            if (!NotificationUtils.isNotificationEnabled(this)) {
                notifyPending = true;
                NotificationUtils.openNotificationSettings(this, getApplicationInfo());
            } else {
                String message = Utils.getApp().getString(R.string.chapters_txt_notify_turn_on);
                showMessage(message);
                mPresenter.reportNotifySetting();
            }
        } else if (method.equalsIgnoreCase(URL_BUY_GOLD)) {
            mPresenter.payH5Order(this, payload);
        } else if (method.equalsIgnoreCase(URL_ACTIVITY_PAY)) {
            mPresenter.payProductOrder(this, payload);

        } else if (method.equalsIgnoreCase(URL_FEEDBACK)) {

            // A missing payload counts as type 0. Type 1 opens the album, type 2 opens the camera,
            // and any other value does nothing.
            int type = payloadData != null ? payloadData.get("type").getAsInt() : 0;

            if (type == 1) {
                photoPicker.openAlbum();
            } else if (type == 2) {
                photoPicker.takePhoto(this);
            }

        } else if (URL_CHECK_FORCE_LOGIN.equalsIgnoreCase(method)) {
            // "is_open_force_login" on for a non-visitor and "is_open_force_login" off both send
            // 'true' to the callback. For example, callback "cb" gives "javascript:cb('true');".
            // When it is on for a visitor, no callback is sent here.
            forceLoginUrl = "";

            boolean isOpen = UserPrefs.getBoolean2("is_open_force_login", false);
            boolean isVisitor = UserPrefs.getBoolean2("is_visitor_login", false);

            if (isOpen && !isVisitor) {
                try {
                    String space = String.format("javascript:" + jsCallback + "('%b');", true);
                    ThreadUtils.runOnUiThread(() -> loadForceLoginScript(space));
                } catch (Exception e) {

                }
            }

            if (!isOpen) {
                try {
                    String space = String.format("javascript:" + jsCallback + "('%b');", true);
                    ThreadUtils.runOnUiThread(() -> loadNotLoggedScript(space));
                } catch (Exception e) {

                }
            }

            // The payload is kept as the url to reload only when this call returns true.
            if (ActivityNavigator.showForceLoginDialog(true)) {
                forceLoginUrl = payload;
            }
        } else if (method.equalsIgnoreCase(URL_UPDATE_INFO)) {
            mPresenter.fetchSettings();
        }
    }

    private void loadForceLoginScript(String space) {
        mWvView.loadUrl(space);
    }

    private void loadNotLoggedScript(String space) {
        mWvView.loadUrl(space);
    }

    /**
     * Any account change schedules a reload 500 ms later. The reload does nothing unless a
     * force-login url was stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceLogin(AccountChangedEvent event) {
        mWvView.postDelayed(() -> reloadForceLoginPage(), 500);
    }

    private void reloadForceLoginPage() {
        if (!TextUtils.isEmpty(forceLoginUrl)) {

            Map<String, String> extraHeader = new HashMap<>(2);
            extraHeader.put("Pragma", "public");
            extraHeader.put("Cache-Control", "public, max-age=31536000");

            mWvView.clearHistory();
            mWvView.clearCache(true);

            // Cookies are synced with the VIP flag false here, unlike loadPageUrl, which passes
            // fromVip.
            mPresenter.syncCookies(this, forceLoginUrl, false);
            mWvView.loadUrl(forceLoginUrl, extraHeader);
        }
    }

    @Override
    public void onGooglePayCancel() {
        showVestDialog();
    }

    /**
     * The page is reloaded only when it never registered a callback. Otherwise results reach the
     * page through onGooglePaySuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGooglePayEvent(GooglePayEvent data) {
        if (mWvView == null) {
            return;
        }

        if (TextUtils.isEmpty(jsCallback)) {
            mWvView.reload();
        }
    }

    @Override
    public void onGooglePaySuccess(String orderId, String productId) {
        if (TextUtils.isEmpty(jsCallback)) {
            return;
        }

        // The product id is passed to the page. For example, callback "onPaid" and product
        // "gold_100" give "javascript:onPaid('gold_100');".
        String space = String.format("javascript:" + jsCallback + "('%s');", productId);
        System.out.println("-------->" + space);
        ThreadUtils.runOnUiThread(() -> loadGooglePayScript(space));

    }

    private void loadGooglePayScript(String space) {
        mWvView.loadUrl(space);
    }

    /**
     * An empty title, or one containing "webreader.example/", leaves the current title bar text
     * unchanged.
     */
    public void onLoadFinish(WebView webView, String url) {
        String title = webView.getTitle();
        if (TextUtils.isEmpty(title)) {
            return;
        }

        if (!title.contains("webreader.example/")) {
            mCtvTitle.setTitleName(title);
        }
    }

    /**
     * statusBarView follows showTitle on every resume. Pending rating and notification reports are
     * retried here once the user returns from the store or the settings screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!showTitle) {
            if (statusBarView != null) {
                statusBarView.setVisibility(View.GONE);
            }
        } else {
            if (statusBarView != null) {
                statusBarView.setVisibility(View.VISIBLE);
            }
        }

        if (rateRequested) {
            mPresenter.reportGoogleRate();
        }

        if (notifyPending) {
            if (NotificationUtils.isNotificationEnabled(this)) {
                mPresenter.reportNotifySetting();
            } else {
                // If notifications are still off after returning from settings, the pending state
                // is dropped, so no later resume reports it.
                notifyPending = false;
            }
        }
    }

    /**
     * The filter makes Luban skip .gif and empty paths. ignoreBy(100) sets the size threshold, in
     * kilobytes, below which files are not compressed. On error the loading dialog is hidden and
     * nothing is uploaded.
     */
    public final void compressAndUpload(String path) {
        Luban.with(this)
                .load(path)
                .ignoreBy(100)
                .filter(path1 -> isLoadableImage(path1))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // inJustDecodeBounds reads only the image dimensions without allocating
                        // pixels, before the compressed file is handed to the presenter.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

                        mPresenter.uploadImage(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DialogTopUpView.getInstance().hideLoadingDialog();
                    }
                })
                .launch();

    }

    /**
     * Takes everything after the first '?', splits it on '&' and skips pieces that are empty or
     * have no '='. Each piece is split at its first '=', so values may contain '='. A later
     * duplicate key overwrites an earlier one. A fragment is not removed, so "?a=1#x" maps a to
     * "1#x". For example, "p?hideNav=1&share=&x" gives hideNav "1" and share "", and x is dropped.
     */
    public final HashMap parseQuery(String url) {
        int index = url.indexOf("?");
        HashMap ret = new HashMap();
        if (index < 0) {
            return ret;
        } else {
            String kv = url.substring(index + 1);
            String[] list = kv.split("&");
            for (String each : list) {
                if (TextUtils.isEmpty(each) || !each.contains("=")) {
                    continue;
                }

                String[] itemList = each.split("=", 2);
                ret.put(itemList[0], itemList[1]);
            }
            return ret;
        }
    }

    /**
     * Hands the uploaded image path to the stored page callback on the UI thread.
     */
    @Override
    public void refreshImage(String fullPath) {
        String space = String.format("javascript:" + jsCallback + "('%s');", fullPath);
        System.out.println("-------->" + space);

        ThreadUtils.runOnUiThread(() -> loadRefreshScript(space));
    }

    private void loadRefreshScript(String space) {
        mWvView.loadUrl(space);
    }

    /**
     * Clearing the flag stops onResume from reporting again. The page's getData() is then called
     * so it refreshes its state.
     */
    @Override
    public void reportGoogleRateSuccess() {
        rateRequested = false;

        try {
            ThreadUtils.runOnUiThread(() -> callGetDataAfterRate());
        } catch (Exception e) {

        }
    }

    private void callGetDataAfterRate() {
        mWvView.loadUrl("javascript:getData()");
    }

    /**
     * Clearing the flag stops further reports from onResume before the page is asked to refresh
     * through getData().
     */
    @Override
    public void reportNotifySettingSuccess() {
        notifyPending = false;

        try {
            ThreadUtils.runOnUiThread(() -> callGetDataAfterNotify());
        } catch (Exception e) {

        }
    }

    private void callGetDataAfterNotify() {
        mWvView.loadUrl("javascript:getData()");
    }

    /**
     * Visitors are sent to WelcomeActivity with login_start_type 2, and this page stays open.
     * Users without an email go to profile editing and this page closes. Everyone else sees the
     * verify-email dialog.
     */
    private void onProfileLoaded(ProfileBean profile) {
        hideLoadingDialog();

        boolean isVisitor = UserPrefs.getBoolean2("is_visitor_login", false);
        if (isVisitor) {
            Bundle extras = new Bundle();
            extras.putInt("login_start_type", 2);
            ActivityNavigator.startActivityWithExtras(RkWebChaptersActivity.this, WelcomeActivity.class, extras);
        } else if (TextUtils.isEmpty(profile.getEmail())) {
            Bundle bundle = new Bundle();
            bundle.putInt("H5_TO_PROFILE", 1);
            ActivityNavigator.startActivityWithExtras(this, MineEditUIActivity.class,
                    bundle);
            finish();
        } else {
            showVerifyEmailDialog();
        }
    }

    private void onProfileError(Throwable error) {
        hideLoadingDialog();
    }

    private void onVestSelected(int option, String content) {
        if (mPresenter != null) {
            mPresenter.submitFeedback(option, content);
        }
    }

    private void onVerifyLater(View view) {
        confirmDialog.dismiss();
    }

    /**
     * The request is started before the dialog closes. Its result arrives later in onEmailSent or
     * onEmailSendError.
     */
    private void onVerifyNow(View view) {
        sendVerifyEmail();
        confirmDialog.dismiss();
    }

    private void onEmailSent(HttpResponse response) {
        if (response.getCode() == 0) {
            UiUtils.showToast("Email sent successfully,please go to confirm");
        } else if (response.getCode() == 1008009) {
            ActivityNavigator.startActivity(this, MineEditUIActivity.class);
            finish();
        }
    }

    public static void onEmailSendError(Throwable error) {
        UiUtils.showToast("Failed to send the email, please try again");
    }

    /**
     * Static accessors that the anonymous WebView and title listeners use to read and set
     * pageSuccess.
     */
    public static boolean isPageSuccess(RkWebChaptersActivity webFragment) {
        return webFragment.pageSuccess;
    }

    public static void setPageSuccess(RkWebChaptersActivity webFragment, boolean success) {
        webFragment.pageSuccess = success;
    }

    /**
     * Used as the Luban filter: true for non-empty paths whose lowercase form does not end in
     * ".gif".
     */
    public static boolean isLoadableImage(String path) {
        return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
    }

    private void hideEmptyView() {
        if (null != emptyErrorView) {
            emptyErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Retry reloads through loadPageUrl, which also clears history and cache again.
     */
    private void onRetry(View view) {
        // 重新加载页面
        loadPageUrl();
    }

    public final void loadCustomerServiceIcon() {
        ChapterImageLoader.loadLocalImage(ivCustomerService, "chapters_ic_customer_service");
    }

    public static void onCustomerServiceClick(View view) {
        OnlineServiceManager.getInstance().openOnlineService();
    }

    @Override
    public void saveAccountInfo(LoginResultBean bean, boolean isThreeCode) {
        AccountHelper.saveAccountInfo(this, bean, isThreeCode);
    }

    /**
     * Shows the error state and wires its action button to reload the page. This is the case
     * onPageFinished chooses when there is no network.
     */
    public void showEmptyErrorView() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView("", EmptyErrorView.SHOW_ERROR_VIEW);

        emptyErrorView.getBtnAction().setOnClickListener(view -> onRetry(view));
    }

    @Override
    public void showEmptyErrorView(String errorCode, String userToken) {
        ErrorViewHelper.showErrorView(this, errorCode, userToken);
    }

    @Override
    public void showMessage(int resId) {
        ErrorViewHelper.showMessageCode(this, resId);
    }

    public void showLoadingDialog(int resId) {
        ErrorViewHelper.showErrorCode(this, resId);
    }

    @Override
    public void showMessage(String message) {
        ErrorViewHelper.showMessageText(this, message);
    }

    @Override
    public void showMessage(String message, int duration) {
        ErrorViewHelper.showMessageIfNotNetwork(this, message, duration);
    }

    private void loadUrlOnUi(String js) {
        if (this.mWvView != null) {
            this.mWvView.loadUrl(js);
        }
    }

    /**
     * Inside the anonymous listener, "this" is the listener, not the activity, and that is what
     * the binder methods receive. Title back follows onBackPressed's rule but calls finish
     * directly.
     */
    public final void bindListeners() {
        mCtvTitle.setOnCommonTitleClickListener(new CommonTitleView.OnCommonTitleClickListener() {
            @Override
            public void onLeftButtonClick() {
                CommonTitleClickBinder.onLeftButtonClick(this);
            }

            @Override
            public void onRightTvButtonClick() {
                CommonTitleClickBinder.onRightTvButtonClick(this);
            }

            @Override
            public void onRightTwoButtonClick() {
                CommonTitleClickBinder.onRightTwoButtonClick(this);
            }

            @Override
            public void onTitleBackClick() {
                if (mWvView.canGoBack() && !isPageSuccess(RkWebChaptersActivity.this)) {
                    mWvView.goBack();
                } else {
                    finish();
                }
            }

            // The right-one button does nothing on click, even when share=1 has made it visible.
            @Override
            public void onRightOneButtonClick() {
            }
        });

        flCustomerServices.setOnClickListener(v -> onCustomerServiceClick(v));

        mWvView.setWebViewClient(new WebViewClient() {

            // pageSuccess becomes true once the WebView's original url contains the launch url
            // field or "success". Because it is only recomputed while false, it stays true for the
            // rest of the activity. Errors are swallowed.
            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
                try {
                    String originalUrl = mWvView.getOriginalUrl();
                    if (TextUtils.isEmpty(originalUrl)) {
                        return;
                    }

                    if (!isPageSuccess(RkWebChaptersActivity.this)) {
                        setPageSuccess(RkWebChaptersActivity.this, originalUrl.contains(url) || originalUrl.contains("success"));
                    }
                } catch (Exception e) {

                }
            }

            // Chooses the error view by network state only, not by load errors, then updates the
            // title.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!NetworkUtils.isNetworkConnected()) {
                    showEmptyErrorView();
                } else {
                    hideEmptyErrorView();
                }
                onLoadFinish(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Only hides the cover view. The error view is left to onPageFinished.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (view_cover != null) {
                    view_cover.setVisibility(View.GONE);
                }
            }

            // Applies the same pageSuccess rule to each navigation. When DeepLinkRouter handles
            // the url, the WebView does not load it, and the title is reset to the "title" extra
            // unless that is empty or contains "http".
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                String reloadUrl = request.getUrl().toString();

                if (!isPageSuccess(RkWebChaptersActivity.this)) {
                    setPageSuccess(RkWebChaptersActivity.this, reloadUrl.contains(url) || reloadUrl.contains("success"));
                }

                if (DeepLinkRouter.handleProtocol(RkWebChaptersActivity.this, reloadUrl, false, mCtvTitle)) {

                    // 使用启动时传入的标题
                    String title = getIntent().getStringExtra("title");
                    if (!TextUtils.isEmpty(title) && !title.contains("http")) {
                        mCtvTitle.setTitleName(title);
                    }

                    return true;
                }

                // Urls the router does not claim fall back to the default handling, which lets the
                // WebView load them.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        // While progress is below 100, the bar shows it and the WebView is hidden, so 40 shows 40
        // and hides the page. At 100, the bar and cover are hidden and the WebView appears 100 ms
        // later through the posted task.
        mWvView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (loadingBar == null) {
                    return;
                }
                if (newProgress == 100) {
                    loadingBar.setVisibility(View.GONE);
                    view_cover.setVisibility(View.GONE);
                    mWvView.postDelayed(showWebViewTask, 100);
                } else {
                    loadingBar.setVisibility(View.VISIBLE);
                    loadingBar.setProgress(newProgress);
                    if (mWvView != null) {
                        mWvView.setVisibility(View.INVISIBLE);
                    }
                }

                super.onProgressChanged(view, newProgress);
            }

            final Runnable showWebViewTask = new Runnable() {
                public void run() {
                    showWebView();
                }
            };

            private void showWebView() {
                if (mWvView != null) {
                    mWvView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * LOAD_NO_CACHE makes the WebView load from the network rather than its cache. A text zoom of
     * 100 keeps page layout independent of the system font scale. The keyboard listener sends
     * height changes to setKeyboardMargin.
     */
    public final void configureWebSettings() {
        WebSettings bookSetting = mWvView.getSettings();

        bookSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        bookSetting.setJavaScriptEnabled(true);
        bookSetting.setAllowFileAccess(false);
        bookSetting.setSupportMultipleWindows(true);

        bookSetting.setUseWideViewPort(true);
        bookSetting.setLoadWithOverviewMode(true);

        bookSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        bookSetting.setBlockNetworkImage(false);
        bookSetting.setMediaPlaybackRequiresUserGesture(false);
        bookSetting.setDomStorageEnabled(true);

        bookSetting.setTextZoom(100);
        bookSetting.setDefaultTextEncodingName("UTF-8");

        KeyboardUtils.registerSoftInputChangedListener(this, keyboardHeight -> {
            setKeyboardMargin(keyboardHeight);
        });
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }
}
