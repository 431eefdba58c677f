/*
 * Runs the network calls and payment hooks behind a feedback and settings screen. Each request
 * method takes a call from the shared ServiceManager service, composes it through the page loader
 * bridge, subscribes with a handler (most of which update the FeedbackView or stored preferences)
 * and keeps the subscription in the inherited disposables. The payment methods parse a JSON order
 * string with Gson and pass its fields to GooglePayManager. The billing callback registered in
 * onCreate forwards pay success and cancel to the view. syncCookies writes session and device
 * cookies for the H5 base URL, and account state calls go to AccountHelper.
 */
package app.feedback;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.account_chapters.IAccountState;
import com.teltavik.chapters.base_chapters.account_chapters.LoginResultBean;
import com.teltavik.chapters.base_chapters.billing_chapters.GooglePayManager;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.base_chapters.widgets_chapters.DialogTopUpView;
import com.teltavik.chapters.page_chapters.book_chapters.bean.AddBookshelf;
import com.teltavik.chapters.page_chapters.html_chapters.bean.FilePathBean;
import com.teltavik.chapters.page_chapters.html_chapters.bean.H5OrderInfoBean;
import com.teltavik.chapters.page_chapters.html_chapters.bean.ProductInfoBean;
import com.teltavik.chapters.page_chapters.me_chapters.bean.AccountBean;

import app.account.AccountHelper;
import app.api.ServiceManager;
import app.config.AppUrls;
import app.loader.PageLoaderBridge;
import app.rx.MainScheduler;
import app.ui.BasePresenter;
import app.util.DeviceUtils;
import app.util.TextHelper;
import app.util.UiUtils;
import app.util.UserPrefs;

import analytics.GuestIdentityManager;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class FeedbackPresenter extends BasePresenter implements IAccountState {

    public FeedbackPresenter(FeedbackView view) {
        super(view);
    }

    /**
     * Shows the fixed "submitted" string when the server accepts it, else the server's message.
     */
    private void onFeedbackSubmitted(HttpResponse result) {
        // Codes 0 and 200 both count as success here, while handleAccountResponse accepts only 0.
        if (result.getCode() == 0 || result.getCode() == 200) {
            ((FeedbackView) view).showMessage(R.string.chapters_feedback_has_been_submitted);
        } else {
            ((FeedbackView) view).showMessage(result.getMsg());
        }
    }

    /**
     * Logs the throwable, then hands its raw message to the view; the request is not retried.
     */
    private void onSubmitError(Throwable throwable) {
        LogUtils.e(throwable.getMessage());
        ((FeedbackView) view).showMessage(throwable.getMessage());
    }

    /**
     * Closes the shared DialogTopUpView loading dialog once the server's full path has been given
     * to the view.
     */
    private void onImageUploaded(FilePathBean result) {
        ((FeedbackView) view).refreshImage(result.getFullPath());
        DialogTopUpView.getInstance().hideLoadingDialog();
    }

    /**
     * Static and view-free, so it closes the loading dialog and shows a fixed toast without
     * touching any view; the throwable itself is ignored.
     */
    public static void onUploadError(Throwable throwable) {
        DialogTopUpView.getInstance().hideLoadingDialog();
        UiUtils.showToastById(R.string.chapters_txt_upload_pic_error);
    }

    private void onGoogleRateReported(AddBookshelf result) {
        ((FeedbackView) view).reportGoogleRateSuccess();
    }

    private void onNotifySettingReported(HttpResponse result) {
        ((FeedbackView) view).reportNotifySettingSuccess();
    }

    /**
     * Saves the account only for code 0 with non-null data; code 200 or empty data leaves the
     * stored account as it was. The cast assumes data is an AccountBean.
     */
    public static void handleAccountResponse(HttpResponse result) {
        if (result.getCode() == 0 && result.getData() != null) {
            UserPrefs.saveAccount((AccountBean) result.getData());
        }
    }

    /**
     * No result handler, so the response is not read here; errors are only printed.
     */
    public void reportJoinFacebook() {
        Disposable subscription = ServiceManager.getInstance().getService().reportJoinFacebook()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(result -> { }, error -> error.printStackTrace());
        disposables.add(subscription);
    }

    public void payH5Order(Activity activity, String orderData) {
        // Null or empty orderData does nothing; malformed JSON makes Gson throw
        // JsonSyntaxException, which is not caught here.
        if (!TextUtils.isEmpty(orderData)) {
            // The H5 payload wraps the order in a value object, and only that inner object is
            // read.
            H5OrderInfoBean.ValueBean info = new Gson().fromJson(orderData, H5OrderInfoBean.class).getValue();
            if (info != null) {
                GooglePayManager.get().payOrder(activity, info.getType(), info.getTypeName(), info.getProductId(), info.getPrice());
            }
        }
    }

    /**
     * Goes through the submitStatus endpoint; success is ignored and errors are only printed.
     */
    public void reportFocusFacebook() {
        Disposable subscription = ServiceManager.getInstance().getService().submitStatus()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(result -> { }, error -> error.printStackTrace());
        disposables.add(subscription);
    }

    /**
     * Sends the file as one multipart part under the form name image, with the file's own name as
     * filename; either handler closes the loading dialog.
     */
    public void uploadImage(File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        // Like reportGoogleRate, this also composes MainScheduler.transformer(), which the other
        // requests here do not.
        Disposable subscription = ServiceManager.getInstance().getService().uploadImage(part)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .compose(MainScheduler.transformer())
                .subscribe(result -> onImageUploaded(result), error -> onUploadError(error));
        disposables.add(subscription);
    }

    public void payProductOrder(Activity activity, String orderData) {
        if (!TextUtils.isEmpty(orderData)) {
            // Unlike payH5Order, the product payload is flat and carries a charge type, so the
            // six-argument payOrder is used.
            ProductInfoBean orderInfo = new Gson().fromJson(orderData, ProductInfoBean.class);
            if (orderInfo != null) {
                GooglePayManager.get().payOrder(activity, orderInfo.getChargeType(), orderInfo.getType(), orderInfo.getTypeName(), orderInfo.getProductId(), orderInfo.getPrice());
            }
        }
    }

    /**
     * Success tells the view through reportGoogleRateSuccess; failure is only printed, so the view
     * gets no callback then.
     */
    public void reportGoogleRate() {
        Disposable subscription = ServiceManager.getInstance().getService().reportGoogleRate()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .compose(MainScheduler.transformer())
                .subscribe(result -> onGoogleRateReported(result), error -> error.printStackTrace());
        disposables.add(subscription);
    }

    public void reportNotifySetting() {
        // Body {"notifyStatus": 1}: notifications are now on.
        JsonObject params = new JsonObject();
        params.addProperty("notifyStatus", 1);
        // Success calls reportNotifySettingSuccess whatever code the response carries.
        Disposable subscription = ServiceManager.getInstance().getService().triggerAction(params)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(result -> onNotifySettingReported(result), error -> error.printStackTrace());
        disposables.add(subscription);
    }

    /**
     * Refreshes the stored account only; nothing is shown to the view on success or failure.
     */
    public void fetchSettings() {
        Disposable subscription = ServiceManager.getInstance().getService().getAccount()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(result -> handleAccountResponse(result), error -> error.printStackTrace());
        disposables.add(subscription);
    }

    /**
     * Example: type 1 with content "crash" sends {"type":1,"desc":"crash"}.
     */
    public void submitFeedback(int type, String content) {
        JsonObject params = new JsonObject();
        params.addProperty("type", type);
        params.addProperty("desc", content);
        Disposable subscription = ServiceManager.getInstance().getService().submitRecord(params)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(result -> onFeedbackSubmitted(result), error -> onSubmitError(error));
        disposables.add(subscription);
    }

    @Override
    public String getUserToken() {
        // Account state is delegated to AccountHelper with this presenter passed as the
        // IAccountState.
        return AccountHelper.getUserToken(this);
    }

    @Override
    public boolean isLogin() {
        return AccountHelper.isLogin(this);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // Billing is tied to this owner; auto-renew reports are ignored, and success and cancel
        // reach the view only while view is non-null, otherwise they are dropped.
        GooglePayManager.get().initGoogleBilling(owner, new GooglePayManager.GooglePayCallback() {
            @Override
            public void onHaveAutoRenewing(boolean isAutoRenewing) {
            }

            @Override
            public void onGooglePaySuccess(String purchases, String isGoogleOrder) {
                if (view != null) {
                    ((FeedbackView) view).onGooglePaySuccess(purchases, isGoogleOrder);
                }
            }

            @Override
            public void onGooglePayCancel() {
                if (view != null) {
                    ((FeedbackView) view).onGooglePayCancel();
                }
            }
        });
    }

    @Override
    public void saveAccountInfo(LoginResultBean result, boolean isVisitor) {
        AccountHelper.saveAccountInfo(this, result, isVisitor);
    }

    // Writes the session, app and (when terms are not open) device cookies for the H5 pages.
    public void syncCookies(Context context, String path, boolean isGoogle) {
        // A missing id becomes -1 and a missing token an empty string, so a signed-out user still
        // gets userId=-1 and token= cookies.
        int userId = UserPrefs.getInt3(context, "user_id", -1);
        String token = UserPrefs.getString3(context, "user_token", "");
        List<String> cookies = new ArrayList<>();
        String cookieUserId = String.format("userId=%d", userId);
        String cookieToken = String.format("token=%s", token);
        // The channel part is google when isGoogle is true and chapters otherwise, between a fixed
        // app string and android.
        String cookieInfo = String.format("X-App-Info=%s", "2.8.1" + "/" + (isGoogle ? "google" : "chapters") + "/android");
        String cookieVersion = String.format("version=%s", "3.0.1");
        String cookieStatusBar = String.format("status-bar-height=%d", BarUtils.getStatusBarHeight());
        cookies.add(cookieUserId);
        cookies.add(cookieToken);
        cookies.add(cookieInfo);
        cookies.add(cookieVersion);
        cookies.add(cookieStatusBar);
        // With default true, the seven device and locale cookies are added only once IS_TERMS_OPEN
        // has been stored as false.
        if (!UserPrefs.getBoolean2("IS_TERMS_OPEN", true)) {
            String cookieDeviceId = String.format("device=%s", GuestIdentityManager.getInstance().getDeviceId());
            String cookieDeviceInfo = String.format("device-info=%s", DeviceUtils.getDeviceInfo());
            String cookiePhoneNumber = String.format("phone=%s", UserPrefs.getString3(context, "phone_number", ""));
            String cookieCarrierFilter = String.format("carrier-filter=%s", DeviceUtils.getSimCountry());
            String cookieLanguageFilter = String.format("language-filter=%s", Locale.getDefault().getLanguage());
            String cookieCountryFilter = String.format("country-filter=%s", Locale.getDefault().getCountry());
            String cookieTimezoneFilter = String.format("tz-filter=%s", TimeZone.getDefault().getID());
            cookies.add(cookieDeviceId);
            cookies.add(cookieDeviceInfo);
            cookies.add(cookiePhoneNumber);
            cookies.add(cookieCarrierFilter);
            cookies.add(cookieLanguageFilter);
            cookies.add(cookieCountryFilter);
            cookies.add(cookieTimezoneFilter);
        }

        // Example: userId 7 and token ab make the joined string begin userId=7; token=ab;
        // X-App-Info=...
        String mergedCookies = TextHelper.join(cookies, "; ");
        CookieManager cookieManager = CookieManager.getInstance();
        String url = AppUrls.h5BaseUrl;

        // Exact string match against what the WebView holds for the H5 base URL; equal means
        // nothing changed, so the store is left alone. Any difference in a value or in order leads
        // to a full rewrite.
        if (TextUtils.equals(cookieManager.getCookie(url), mergedCookies)) {
            return;
        }

        cookieManager.setAcceptCookie(true);
        // Clears every stored cookie, not only this URL's, before the list is written back.
        cookieManager.removeAllCookies(null);
        cookieManager.setCookie(url, cookieUserId);

        // One setCookie call per cookie, because each call takes a single name=value pair.
        for (String cookie : cookies) {
            cookieManager.setCookie(url, cookie);
        }

        // Writes the new cookies to persistent storage right away.
        cookieManager.flush();
    }
}
