/*
 * Links a web landing page to this app install and reports attribution events for it. On startup,
 * init first tries to read an AES-encrypted bean from the clipboard. If there is none and the
 * registration event has not yet been reported, it asks the server to match the device by
 * encrypted device fingerprints. The resulting Web2AppBean is stored as JSON in SPUtils
 * preferences, together with string sets of tracked book ids and of the books whose read or unlock
 * events are already reported. The report methods each re-read the stored bean, fill its event
 * fields and post it on an RxJava io thread.
 */
package com.teltavik.chapters.base_chapters.web2App_chapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.analytics.Analytics;

import app.api.ServiceManager;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.base_chapters.web2App_chapters.bean.ContentsItem;
import com.teltavik.chapters.base_chapters.web2App_chapters.bean.Web2AppBean;
import com.teltavik.chapters.base_chapters.web2App_chapters.bean.Web2AppEventType;
import com.teltavik.chapters.base_chapters.web2App_chapters.bean.Web2AppUuid;
import com.teltavik.chapters.page_chapters.me_chapters.bean.AccountBean;

import analytics.AccountStore;

import app.deeplink.DeepLinkRouter;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import app.util.AesUtils;
import app.util.CharsetUtils;
import app.util.UserPrefs;

/**
 * WebToApp 存储
 */
public class Web2AppProvider {
    /**
     * Created eagerly when the class loads, so every get() call returns this one instance and all
     * callers share mListener.
     */
    private static final Web2AppProvider INSTANCE = new Web2AppProvider();
    /**
     * Replaced by each init call and invoked from both the caller's thread and the io thread,
     * depending on which branch init takes.
     */
    private CallBackInterface mListener;
    private static final String TAG = "Web2AppProvider";
    /**
     * Holds the Gson JSON of the current Web2AppBean; getWeb2App treats an empty value as "no
     * landing page data".
     */
    private static final String SP_KEY_WEB_2_APP = "web2App";
    // 是否需要上报注册状态
    private static final String SP_KEY_LEAD_SINGLE_REPORT = "leadSingleReport";
    // 需要上报的webPage
    private static final String SP_KEY_REPORT_BOOK_IDS = "reportBookIdList";
    // 当前已经上报过的阅读计数
    private static final String SP_KEY_REPORT_READ_BOOK_ID = "reportReadBookId";
    // 当前已经上报过章节解锁成功的状态
    private static final String SP_KEY_REPORT_UNLOCK_BOOK_ID = "reportUnlockBookId";

    /**
     * Private so that INSTANCE stays the only object; callers go through get().
     */
    private Web2AppProvider() {
    }

    /**
     * Called once per init call, whichever branch runs, as long as a listener was given.
     */
    public interface CallBackInterface {
        void onFinish();
    }

    public static Web2AppProvider get() {
        return INSTANCE;
    }

    /**
     * Decides where the landing page data comes from, then signals completion through the
     * listener. The clipboard and already-reported branches call onFinish synchronously on the
     * calling thread. The server-lookup branch calls it later from an io-scheduler thread. A
     * caller that touches UI in onFinish must therefore switch threads itself.
     */
    public void init(CallBackInterface listener) {

        mListener = listener;

        // 启动时检查剪切板是否已有数据
        if (checkClipboard()) {
            if (mListener != null) {
                mListener.onFinish();
            }
        } else {
            // 没有落地页数据，并上报了注册成功事件
            if (isLeadReport()) {
                if (mListener != null) {
                    mListener.onFinish();
                }
            } else {
                // 使用于注册前没有上报成功注册事件的情况
                io.reactivex.Completable.fromAction(() -> {
                    // Both blockingFirst calls below are network requests that wait for a result,
                    // which is why this whole block runs inside a Completable on Schedulers.io
                    // rather than on the caller's thread.
                    try {
                        // A response code of 0 or 200 counts as success here, as it does for every
                        // server call in this class; any other code skips the lookup without an
                        // error.
                        HttpResponse<String> ipHttpResponse = ServiceManager.getInstance().getService().getIp().blockingFirst();
                        if (ipHttpResponse.getCode() == 0 || ipHttpResponse.getCode() == 200) {
                            String ip = ipHttpResponse.getData();
                            // These values form the device fingerprint; the landing page is
                            // expected to have produced the same strings so that the server can
                            // match them.
                            String deviceModel = DeviceUtils.getModel();
                            String devicePixelRadio = getScreenDensity();
                            String language = LanguageUtils.getSystemLanguage().getLanguage().toUpperCase();
                            String osVersion = "Android " + DeviceUtils.getSDKVersionName();

                            // Two variants are sent, with and without deviceModel, each as a
                            // query-style key=value string joined by '&'. For example, with
                            // density "2.75" and language "EN", uuid2 reads
                            // "devicePixelRadio=2.75&ip=...&language=EN&osVersion=Android ...".
                            String uuid1 = "deviceModel=" + deviceModel + "&devicePixelRadio=" + devicePixelRadio + "&ip=" + ip + "&language=" + language + "&osVersion=" + osVersion;
                            String uuid2 = "devicePixelRadio=" + devicePixelRadio + "&ip=" + ip + "&language=" + language + "&osVersion=" + osVersion;

                            // Each fingerprint is AES-encrypted and hex-encoded by uuidEncrypt
                            // before sending; if encryption fails, an empty string is sent in its
                            // place.
                            Web2AppUuid web2AppUuid = new Web2AppUuid(Arrays.asList(uuidEncrypt(uuid1), uuidEncrypt(uuid2)));
                            HttpResponse<Web2AppBean> response = ServiceManager.getInstance().getService().fetchWeb2AppInfo(web2AppUuid).blockingFirst();
                            if (response.getCode() == 0 || response.getCode() == 200) {
                                Web2AppBean web2AppBean = response.getData();
                                if (web2AppBean != null) {
                                    // Marks the bean as coming from the server lookup, as opposed
                                    // to 0 for the clipboard path in checkClipboard.
                                    web2AppBean.sourceType = 1; // 后台接口下发数据的方式分发落地页
                                    if (web2AppBean.getEventJson() != null) {
                                        // Only a bean with an eventJson is stored, because every
                                        // report method later reads fields from eventJson.
                                        saveWeb2AppJson(web2AppBean);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // 请求失败时忽略，统一在 finally 中回调
                    } finally {
                        // Sits in finally so that a failed IP or lookup request, or an exception
                        // swallowed by the catch above, still releases the caller waiting on
                        // onFinish.
                        if (mListener != null) {
                            mListener.onFinish();
                        }
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
            }
        }
    }

    // 检测并抓取剪切板数据
    private Boolean checkClipboard() {
        // Returns true once a bean has been decoded from the clipboard, whether or not anything
        // new was stored. Returns false for an empty clipboard or a null parse result. Also
        // returns false for any exception, such as text that is not valid hex or does not decrypt
        // or parse. When no bean is stored yet, the decoded bean is saved whole. Otherwise it only
        // replaces the stored one if its link names a book not already tracked.
        try {
            String clipboardContent = getClipboardContent();
            if (TextUtils.isEmpty(clipboardContent)) {
                return false;
            }
            // Uses the same key and IV expressions, and the same cipher mode, as uuidEncrypt, so
            // both directions share one cipher setup.
            byte[] test = EncryptUtils.decryptHexStringAES(clipboardContent, AesUtils.padRight("YOUR_AES_KEY", 32, "0").getBytes("UTF-8"), "AES/CBC/PKCS5Padding", AesUtils.padRight("YOUR_AES_IV", 16, "0").getBytes("UTF-8"));
            String decode = CharsetUtils.decode(test);

            // GsonUtils throws on text that is not JSON; the outer catch turns that into false.
            Web2AppBean web2AppBean = GsonUtils.fromJson(decode, Web2AppBean.class);
            if (web2AppBean == null) return false;
            // A value of 0 marks clipboard-sourced data, as noted in saveWeb2AppJson.
            web2AppBean.sourceType = 0;
            Web2AppBean webPage = getWeb2App();
            // First install or cleared data: nothing is stored yet, so the decoded bean becomes
            // the stored one, and saveWeb2AppJson handles the deep link, the lead report and book
            // tracking.
            if (webPage == null) {
                saveWeb2AppJson(web2AppBean);
            } else {
                // A bean with no link or a link without a scheme falls through with no change but
                // still counts as found.
                Uri parseUri = Uri.parse(web2AppBean.getLink());
                String scheme = parseUri.getScheme();
                if (scheme != null) {
                    // Only links using the app's own scheme, taken from the string resource, can
                    // carry a bookId, so other links are ignored here.
                    if (Utils.getApp().getString(R.string.chapters_scheme_info_host).equals(scheme)) {

                        // Stays empty when the link's last path segment is neither "goToNative"
                        // nor "readBook". For "goToNative", it also stays empty unless a "page"
                        // parameter is present.
                        String bookId = "";
                        // 每次分享到应用的 web 页面 此应用的 web 页面
                        HashMap<String, String> dataMap = DeepLinkRouter.extractQueryParams(parseUri, parseUri.getQueryParameterNames());
                        // The action name is the last path segment of the link. For example, a
                        // link whose path ends in "/readBook" with "?bookId=42" gives bookId "42".
                        String host = parseUri.getLastPathSegment();
                        switch (host) {
                            // 追加分享
                            case "goToNative":
                                if (dataMap.get("page") != null) {
                                    bookId = dataMap.get("bookId");
                                }
                                break;
                            case "readBook": {
                                bookId = dataMap.get("bookId");
                                break;
                            }
                            default:
                                break;
                        }
                        // The tracked set grows through saveReportBookId. A book already in it
                        // means this clipboard data was applied before, so re-reading the same
                        // clipboard on a later start changes nothing.
                        Set<String> reportBookId = getReportBookId();
                        if (reportBookId.contains(bookId)) {
                            // This book's web2App data is already kept; nothing more to do.
                        } else {
                            // The new bean overwrites the stored one before updateWeb2App runs.
                            // Because updateWeb2App re-reads the stored value, its patches land on
                            // this new bean.
                            if (!TextUtils.isEmpty(web2AppBean.getLink())) {
                                SPUtils.getInstance().put(SP_KEY_WEB_2_APP, GsonUtils.toJson(web2AppBean));
                            }
                            // The event fields read here assume eventJson and its userData are
                            // present; if either is null the call throws, the catch returns false,
                            // and the overwrite above has already been saved.
                            DeepLinkProvider.get().setDataUrl(web2AppBean.getLink(), true);
                            get().updateWeb2App(bookId, web2AppBean.getEventJson().getEventSourceUrl(), web2AppBean.getEventJson().getUserData().getFbc(), web2AppBean.getEventJson().getUserData().getFbp(), web2AppBean.getAdid());
                        }
                    }
                }
            }
        } catch (Exception ignore) {
            // Every failure, including decryption and parsing errors, is reported as "no clipboard
            // data", so init goes on to the lead-report or server-lookup path.
            return false;
        }
        // Reached both when a new bean was stored and when the book was already tracked.
        return true;
    }

    /**
     * Patches the stored bean in place, then persists it and adds bookId to the tracked set. Each
     * null argument leaves its field unchanged, and a null eventJson or userData skips the
     * matching block. Does nothing at all, not even track the book, when no bean is stored.
     */
    public void updateWeb2App(String bookId, String eventSourceUrl, String fbc, String fbp, String adid) {
        Web2AppBean web2App = getWeb2App();
        if (web2App == null) {
            return;
        }
        // The bean is a fresh copy from preferences, so these edits only take effect because of
        // the put below.
        if (web2App.getEventJson() != null) {
            if (eventSourceUrl != null) {
                web2App.getEventJson().setEventSourceUrl(eventSourceUrl);
            }
            if (web2App.getEventJson().getUserData() != null) {
                if (fbc != null) {
                    web2App.getEventJson().getUserData().setFbc(fbc);
                }
                if (fbp != null) {
                    web2App.getEventJson().getUserData().setFbp(fbp);
                }
            }
        }

        if (adid != null) {
            web2App.setAdid(adid);
        }

        // Written before saveReportBookId so the stored bean and the tracked book set change
        // together in that order.
        SPUtils.getInstance().put(SP_KEY_WEB_2_APP, GsonUtils.toJson(web2App));

        // 更改保存之前的上报Bookid
        saveReportBookId(bookId);
    }

    /**
     * Sends the registration ("LEAD") event at most once per install: the preference flag is set
     * only after a successful response. Any failure or a missing user leaves the flag false so
     * that a later call tries again. The stored bean is read on the caller's thread; the network
     * work runs on the io scheduler, and errors are only logged.
     */
    public void reportLeadEvent() {
        Web2AppBean web2App = getWeb2App();
        if (web2App == null) {
            return;
        }

        io.reactivex.Completable.fromAction(() -> {
                    int userId = AccountStore.getInstance().getUserId();
                    // A logged-in user may not yet have an id in AccountStore, so the account is
                    // fetched from the server, which blocks this io thread.
                    if (userId == 0) {
                        userId = responseUserId();
                    }
                    // Without a user id there is nothing to attribute the lead to, so the event is
                    // not sent and no flag is saved.
                    if (userId == 0) {
                        return;
                    }

                    // Checked inside the background task so that a call made after a success but
                    // before this task ran still stops here.
                    if (isLeadReport()) {
                        return;
                    }

                    Web2AppEventType leadEvent = Web2AppEventType.LEAD;
                    web2App.setMetaEventType(leadEvent.getEventType());

                    web2App.getEventJson().setEventName(leadEvent.getEventName());
                    web2App.getEventJson().setEventTime(System.currentTimeMillis() / 1000);
                    web2App.getEventJson().setActionSource("app");
                    // A new id per send, so the server can tell separate reports apart even when
                    // other fields match.
                    web2App.getEventJson().setEventId(getRandomEventId());

                    web2App.getEventJson().getUserData().setExternalIds(Collections.singletonList(String.valueOf(userId)));
                    web2App.getEventJson().getUserData().setExternalId(String.valueOf(userId));
                    web2App.getEventJson().getUserData().setEm(AccountStore.getInstance().getContactEmail());
                    web2App.getEventJson().getUserData().setEmails(Collections.singletonList(AccountStore.getInstance().getContactEmail()));

                    web2App.getEventJson().getCustomData().setContentName("register");
                    web2App.getEventJson().getCustomData().setContentCategory("user");
                    web2App.getEventJson().getCustomData().setContentIds(Collections.singletonList(String.valueOf(userId)));
                    web2App.getEventJson().getCustomData().setStatus("finish");

                    // The event fields were set only on this local copy of the bean; they are sent
                    // but never written back to preferences.
                    HttpResponse<Boolean> response = ServiceManager.getInstance().getService().reportWeb2App(web2App).blockingFirst();
                    if (response.getCode() == 0 || response.getCode() == 200) {
                        // Any other code leaves the flag unset, so init will try the server lookup
                        // on the next start and this method may send again.
                        SPUtils.getInstance().put(SP_KEY_LEAD_SINGLE_REPORT, true);
                    }
                }
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(() -> { }, throwable -> LogUtils.e(TAG, throwable));
    }

    /**
     * Makes a blocking network call and must run off the main thread; every caller uses it inside
     * an io-scheduler Completable. It stores the fetched account through UserPrefs.saveAccount and
     * returns 0 when the response code is not 0 or 200.
     */
    private int responseUserId() {
        int userId = 0;
        HttpResponse<AccountBean> response = ServiceManager.getInstance().getService().getAccount().blockingFirst();
        if (response.getCode() == 0 || response.getCode() == 200) {
            // 获取当前实体信息
            AccountBean account = response.getData();
            UserPrefs.saveAccount(account);
            userId = account.getUserId();
        }

        return userId;
    }

    /**
     * Reports "book read" for a book only if that book was tracked from landing page data and its
     * read event has not been reported yet. Each gate returns silently, so calling this on every
     * book open is expected. The read state is saved only after a successful response, so a failed
     * send is retried on the next open.
     */
    public void reportBookReadEvent(String bookId) {
        Set<String> reportBookId = getReportBookId();
        if (reportBookId.isEmpty()) {
            return;
        }
        if (!reportBookId.contains(bookId))
            return;

        // 追加启动 与阅读最多上报一次
        if(isReadBookIdReport(bookId)){
            return;
        }
        // Checked after the cheap set lookups so that untracked books skip reading and parsing the
        // bean JSON.
        Web2AppBean web2App = getWeb2App();
        if (web2App == null) {
            return;
        }

        // Unlike the lead event, a user id of 0 is not rejected here; the event is then sent with
        // "0" as the external id.
        io.reactivex.Completable.fromAction(() -> {
                    int userId = AccountStore.getInstance().getUserId();
                    if (userId == 0) {
                        userId = responseUserId();
                    }

                    Web2AppEventType bookReadEvent = Web2AppEventType.BOOK_READ;
                    web2App.setMetaEventType(bookReadEvent.getEventType());

                    if (web2App.getEventJson() != null) {
                        web2App.getEventJson().setEventName(bookReadEvent.getEventName());
                        web2App.getEventJson().setEventTime(System.currentTimeMillis() / 1000);
                        web2App.getEventJson().setEventId(getRandomEventId());

                        if(web2App.getEventJson().getUserData()!=null){
                            web2App.getEventJson().getUserData().setExternalIds(new ArrayList<>(Collections.singleton(String.valueOf(userId))));
                            web2App.getEventJson().getUserData().setExternalId(String.valueOf(AccountStore.getInstance().getUserId()));
                            // Falls back to an empty email when no account info is cached; a list
                            // holding that empty string is still sent.
                            AccountBean accountInfo = AccountStore.getInstance().getAccountInfo();
                            String email = "";
                            if(accountInfo!=null)
                                email= accountInfo.getContactEmail();
                            web2App.getEventJson().getUserData().setEm(email);
                            web2App.getEventJson().getUserData().setEmails(new ArrayList<>(Collections.singleton(email)));
                        }

                        if(web2App.getEventJson().getCustomData()!=null){
                            web2App.getEventJson().getCustomData().setContentName(bookReadEvent.getEventName());
                            web2App.getEventJson().getCustomData().setContentCategory("book");
                            web2App.getEventJson().getCustomData().setContentIds(new ArrayList<>(Collections.singleton(bookId)));
                            web2App.getEventJson().getCustomData().setStatus("finish");
                        }

                        // Sent only when eventJson exists; otherwise the task ends without a
                        // report and without saving state.
                        HttpResponse<Boolean> response = ServiceManager.getInstance().getService().reportWeb2App(web2App).blockingFirst();
                        if (response.getCode() == 0 || response.getCode() == 200) {
                            // Records the book first and then logs a local analytics event, so
                            // both happen only once per book after a success.
                            saveReadBookIdReportState(bookId);
                            Analytics.logEvent(Utils.getApp().getString(R.string.chapters_webapp_read_now));
                        }
                    }
                }
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(() -> { }, throwable -> LogUtils.e(TAG, throwable));
    }

    /**
     * Web2App每本书上报章节解锁状态
     */
    public void reportChaptersSuccessEvent(String bookId) {
        // Reports "chapters unlock success" once per tracked book, with the same gates as
        // reportBookReadEvent. The first check here filters calls cheaply on the caller's thread.
        // The check repeated under the lock handles several unlocks for the same book that were
        // queued before any of them finished.
        Set<String> reportBookId = getReportBookId();
        if (reportBookId.isEmpty()) {
            return;
        }
        if (!reportBookId.contains(bookId))
            return;

        if(isUnlockBookIdReport(bookId)){
            return;
        }

        Web2AppBean web2App = getWeb2App();
        if (web2App == null) {
            return;
        }

        // The user id is read before the lock, but the server fetch for a missing id runs inside
        // it so only one task fetches at a time.
        io.reactivex.Completable.fromAction(() -> {
                    int userId = AccountStore.getInstance().getUserId();

                    Web2AppEventType unlockSuccessEvent = Web2AppEventType.CHAPTERS_UNLOCK_SUCCESS;
                    web2App.setMetaEventType(unlockSuccessEvent.getEventType());

                    if (web2App.getEventJson() != null) {

                        // Locking on the class object serializes all unlock reports across
                        // threads. Each blocking send below therefore finishes, and saves its
                        // state, before the next task checks isUnlockBookIdReport.
                        synchronized (Web2AppProvider.class){

                            // 解决解锁节点上报多次问题
                            if(isUnlockBookIdReport(bookId)){
                                // Ends this background action only; another task for the same book
                                // already saved its state under this lock.
                                return;
                            }

                            if (userId == 0) {
                                userId = responseUserId();
                            }

                            web2App.getEventJson().setEventName(unlockSuccessEvent.getEventName());
                            web2App.getEventJson().setEventTime(System.currentTimeMillis() / 1000);
                            web2App.getEventJson().setActionSource("app");
                            web2App.getEventJson().setEventId(getRandomEventId());

                            if (web2App.getEventJson().getUserData() != null) {
                                web2App.getEventJson().getUserData().setExternalIds(new ArrayList<>(Collections.singleton(String.valueOf(userId))));
                                web2App.getEventJson().getUserData().setExternalId(String.valueOf(AccountStore.getInstance().getUserId()));
                                AccountBean accountInfo = AccountStore.getInstance().getAccountInfo();
                                String email = "";
                                if (accountInfo != null)
                                    email = accountInfo.getContactEmail();
                                web2App.getEventJson().getUserData().setEm(email);
                                web2App.getEventJson().getUserData().setEmails(new ArrayList<>(Collections.singleton(email)));
                            }

                            if (web2App.getEventJson().getCustomData() != null) {
                                web2App.getEventJson().getCustomData().setContentName(unlockSuccessEvent.getEventName());
                                web2App.getEventJson().getCustomData().setContentCategory("book");
                                web2App.getEventJson().getCustomData().setContentIds(new ArrayList<>(Collections.singleton(String.valueOf(bookId))));
                                web2App.getEventJson().getCustomData().setStatus("finish");
                            }

                            // The send happens while the lock is held, so a slow network delays
                            // other unlock reports until it returns.
                            HttpResponse<Boolean> response = ServiceManager.getInstance().getService().reportWeb2App(web2App).blockingFirst();
                            if (response.getCode() == 0 || response.getCode() == 200) {
                                saveUnlockBookIdReportState(bookId);
                            }
                        }
                    }
                }
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(() -> { }, throwable -> LogUtils.e(TAG, throwable));
    }

    /**
     * Reports a purchase on every call, with no once-per-book or once-per-order check, so callers
     * decide when a purchase is final. It is also not limited to tracked books. It needs only a
     * stored bean, and the bean must carry eventJson, userData and customData, or the background
     * task throws and the error is logged.
     */
    public void reportPurchaseEvent(String bookId, String orderId, String price, String contentName) {
        Web2AppBean web2App = getWeb2App();
        if (web2App == null) {
            return;
        }

        // As with the read event, a failed account fetch leaves userId at 0 and the purchase is
        // still sent.
        io.reactivex.Completable.fromAction(() -> {
                    int userId = AccountStore.getInstance().getUserId();
                    if (userId == 0) {
                        userId = responseUserId();
                    }

                    Web2AppEventType purchaseEvent = Web2AppEventType.PURCHASE;
                    web2App.setMetaEventType(purchaseEvent.getEventType());

                    web2App.getEventJson().setEventName(purchaseEvent.getEventName());
                    web2App.getEventJson().setEventTime(System.currentTimeMillis() / 1000);
                    web2App.getEventJson().setActionSource("app");
                    web2App.getEventJson().setEventId(getRandomEventId());

                    web2App.getEventJson().getUserData().setExternalIds(Collections.singletonList(String.valueOf(userId)));
                    web2App.getEventJson().getUserData().setExternalId(String.valueOf(userId));
                    web2App.getEventJson().getUserData().setEm(AccountStore.getInstance().getContactEmail());
                    web2App.getEventJson().getUserData().setEmails(Collections.singletonList(AccountStore.getInstance().getContactEmail()));

                    web2App.getEventJson().getCustomData().setContentName(contentName);
                    web2App.getEventJson().getCustomData().setContentIds(Collections.singletonList(String.valueOf(bookId)));
                    // The price string is used unchanged both as the event value and as the single
                    // item's price, in "USD", with a quantity of one.
                    web2App.getEventJson().getCustomData().setContentType("product");
                    web2App.getEventJson().getCustomData().setCurrency("USD");
                    web2App.getEventJson().getCustomData().setValue(price);
                    web2App.getEventJson().getCustomData().setContentCategory("book");
                    web2App.getEventJson().getCustomData().setOrderId(orderId);
                    web2App.getEventJson().getCustomData().setNumItems(1);
                    web2App.getEventJson().getCustomData().setStatus("finish");
                    web2App.getEventJson().getCustomData().setContents(
                            Collections.singletonList(new ContentsItem(1, "book", price, bookId)));

                    new StringBuilder().append("reportPurchaseEvent: 上报购买事件 ").append(web2App);
                    // The response is not used to update any stored state, so nothing marks a
                    // purchase as reported.
                    HttpResponse<Boolean> response = ServiceManager.getInstance().getService().reportWeb2App(web2App).blockingFirst();
                    if (response.getCode() == 0 || response.getCode() == 200) {

                    }
                }
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(() -> { }, throwable -> LogUtils.e(TAG, throwable));
    }

    /**
     * Returns the first clip item as text, or "" when the clipboard is empty, has no items, or its
     * first item has no text form. coerceToText lets URI or intent items still yield a string.
     */
    private String getClipboardContent() {
        String content = "";
        ClipboardManager clipManager = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipManager.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            CharSequence text = clip.getItemAt(0).coerceToText(Utils.getApp());
            if (text != null) {
                content = text.toString();
            }
        }
        return content;
    }

    /**
     * Returns a new object parsed from preferences on each call. Edits made by a caller persist
     * only if written back with SP_KEY_WEB_2_APP, as updateWeb2App and the checkClipboard path do;
     * the report methods never write their edits back.
     */
    private Web2AppBean getWeb2App() {
        String saveJson = SPUtils.getInstance().getString(SP_KEY_WEB_2_APP, "");
        if (TextUtils.isEmpty(saveJson)) {
            return null;
        } else {
            Web2AppBean web2App = GsonUtils.fromJson(saveJson, Web2AppBean.class);
            return web2App;
        }
    }

    /**
     * Defaults to false, so a fresh install always takes the clipboard or server path in init.
     */
    private Boolean isLeadReport() {
        return SPUtils.getInstance().getBoolean(SP_KEY_LEAD_SINGLE_REPORT, false);
    }

    /**
     * Read and unlock states use separate sets, so reporting one event for a book does not block
     * the other.
     */
    private Boolean isReadBookIdReport(String bookId) {
        LogUtils.i(TAG, "isReadBookIdReport: " + bookId);
        Set<String> reportIds = SPUtils.getInstance().getStringSet(SP_KEY_REPORT_READ_BOOK_ID, new HashSet<>());
        return reportIds.contains(bookId);
    }

    /**
     * Called twice per unlock report: once before the task is queued and once inside the class
     * lock.
     */
    private Boolean isUnlockBookIdReport(String bookId) {
        LogUtils.i(TAG, "isUnlockBookIdReport: bookId = " + bookId);
        Set<String> reportIds = SPUtils.getInstance().getStringSet(SP_KEY_REPORT_UNLOCK_BOOK_ID, new HashSet<>());
        return reportIds.contains(bookId);
    }

    /**
     * Builds a new HashSet instead of adding to the returned one; the set handed back by
     * SharedPreferences must not be modified in place, and a changed copy is what gets stored.
     * Duplicate ids are ignored, and a null id is added like any other value.
     */
    private void saveReportBookId(String bookId) {
        Set<String> reportIds = SPUtils.getInstance().getStringSet(SP_KEY_REPORT_BOOK_IDS, new HashSet<>());
        if (!reportIds.contains(bookId)) {
            Set<String> newSet = new HashSet<>(reportIds);
            newSet.add(bookId);
            SPUtils.getInstance().put(SP_KEY_REPORT_BOOK_IDS, newSet);
        }
    }

    /**
     * An empty set means no landing page data named a book, which makes the read and unlock
     * reports return at once.
     */
    private Set<String> getReportBookId() {
        Set<String> reportIds = SPUtils.getInstance().getStringSet(SP_KEY_REPORT_BOOK_IDS, new HashSet<>());
        return reportIds;
    }

    // 保存当前webPage 以及上报事件的实体
    private void saveWeb2AppJson(Web2AppBean web2AppBean) {
        // sourceType 0 剪切板分发数据 1 后台接口下发数据

        DeepLinkProvider.get().setDataUrl(web2AppBean.getLink(), true);

        // A userTag of 1 is also persisted as an app preference under its own key, apart from the
        // bean.
        if (web2AppBean.userTag == 1) {
            UserPrefs.putAppPreference("USER_TAG_FLAG", 1);
        }

        // Saved before reportLeadEvent runs, because that method re-reads the bean from
        // preferences.
        SPUtils.getInstance().put(SP_KEY_WEB_2_APP, GsonUtils.toJson(web2AppBean));

        // 如果当前已经登陆，并注册成功，则上报Lead 数据
        String userToken = UserPrefs.getString3(Utils.getApp(), "user_token", "");
        // A non-empty token is taken as an existing login, so the lead event can be sent right
        // away instead of after registration.
        if (!TextUtils.isEmpty(userToken)) {
            reportLeadEvent();
        }

        // 可能涉及到跳转阅读页/追加分享
        Uri parseUri = Uri.parse(web2AppBean.getLink());
        // Links without a scheme, or with a scheme other than the app's own, leave the set of
        // tracked books unchanged.
        String scheme = parseUri.getScheme();
        if (scheme != null) {
            if (!Utils.getApp().getString(R.string.chapters_scheme_info_host).equals(scheme)) {
                return;
            }
            HashMap<String, String> dataMap = DeepLinkRouter.extractQueryParams(parseUri, parseUri.getQueryParameterNames());
            String bookId = "";
            String host = parseUri.getLastPathSegment();
            // The same action names are used as in checkClipboard: "readBook" always reads bookId,
            // while "goToNative" reads it only when a "page" parameter is present. Either way a
            // missing bookId is not tracked.
            switch (host) {
                // 追加分享
                case "goToNative":
                    if (dataMap.get("page") != null) {
                        bookId = dataMap.get("bookId");
                        if (bookId != null) {
                            saveReportBookId(bookId);
                        }
                    }
                    break;
                case "readBook": {
                    bookId = dataMap.get("bookId");
                    if (bookId != null) {
                        saveReportBookId(bookId);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Fills a UUID-shaped template where every 'x' becomes a character from the 36-symbol
     * alphabet. Other template characters are kept as they are. The first positions follow the
     * digits of the current millisecond time, and the rest come from Random.
     */
    private String getRandomEventId() {
        StringBuilder builder = new StringBuilder();
        String template = "xxxxxxxx-xxxx-4xxx-xxxx-xxxxxxxxxxxx";
        String string = "abcdefghijklmnopqrstuvwxyz0123456789";
        String s = String.valueOf(System.currentTimeMillis());
        // Worked example, using the digit string "1234567890123" in place of the time: positions 0
        // to 7 map '1'..'8' to "bcdefghi"; position 8 keeps '-'; positions 9 to 12 map
        // '0','1','2','3' to "abcd". The id so starts "bcdefghi-abcd-4", and every later 'x' is
        // random.
        for (int i = 0; i < template.length(); i++) {
            String c = String.valueOf(template.charAt(i));
            if (c.equals("x")) {
                // Positions within the time string's length take their character from that string,
                // even where the template holds a '-' or '4' and the digit is skipped.
                if (i <= s.length() - 1) {
                    char indexOf = s.charAt(i);
                    // A digit 0 to 9 is used as an index into the alphabet, so the time-based
                    // positions can only produce the letters 'a' to 'j'.
                    char random = string.charAt(Integer.parseInt(String.valueOf(indexOf)));
                    c = String.valueOf(random);
                } else {
                    // A new Random per character; these positions are what make two ids created in
                    // the same millisecond differ.
                    Random r = new Random();
                    char random = string.charAt(r.nextInt(string.length()));
                    c = String.valueOf(random);
                }
            }
            builder.append(c);
        }
        return builder.toString();
    }

    /**
     * Encrypts one fingerprint string for the server lookup in init. The result is lowercase hex,
     * or "" when UTF-8 encoding is not available.
     */
    private String uuidEncrypt(String uuid) {
        String result = "";
        try {
            byte[] bytes = uuid.getBytes("UTF-8");
            // AES wants a 32-byte key and a 16-byte IV: padded with "0" like AesUtils.buildSecretKey
            byte[] bytes2 = AesUtils.padRight("YOUR_AES_KEY", 32, "0").getBytes("UTF-8");
            byte[] bytes3 = AesUtils.padRight("YOUR_AES_IV", 16, "0").getBytes("UTF-8");
            String encrypt;
            // encryptAES2HexString returns hex; lowercasing it keeps a single letter case in what
            // the server receives.
            encrypt = EncryptUtils.encryptAES2HexString(bytes, bytes2, "AES/CBC/PKCS5Padding", bytes3);
            result = encrypt.toLowerCase();
        } catch (UnsupportedEncodingException ex) {
            // UTF-8 is always available on Android, so this path exists only because getBytes
            // declares the checked exception.
            return "";
        }
        return result;
    }

    /**
     * Rebuilds the set as a copy, as saveReportBookId does, so that the stored value changes
     * rather than the instance returned by SharedPreferences.
     */
    private void saveReadBookIdReportState(String bookId) {
        LogUtils.i(TAG, "saveReadBookIdReportState: 保存当前id上报状态 bookId = " + bookId);
        Set<String> bookIds = SPUtils.getInstance().getStringSet(SP_KEY_REPORT_READ_BOOK_ID, new HashSet<>());
        Set<String> newBookIds = new HashSet<>();
        newBookIds.addAll(bookIds);
        newBookIds.add(bookId);
        SPUtils.getInstance().put(SP_KEY_REPORT_READ_BOOK_ID, newBookIds);
    }

    /**
     * Called only from inside the class lock in reportChaptersSuccessEvent, so no two unlock saves
     * can interleave.
     */
    private void saveUnlockBookIdReportState(String bookId) {
        LogUtils.i(TAG, "saveUnlockBookIdReportState: 保存当前id上报状态 $bookId");
        Set<String> bookIds = SPUtils.getInstance().getStringSet(SP_KEY_REPORT_UNLOCK_BOOK_ID, new HashSet<>());
        Set<String> newBookIds = new HashSet<>();
        newBookIds.addAll(bookIds);
        newBookIds.add(bookId);
        SPUtils.getInstance().put(SP_KEY_REPORT_UNLOCK_BOOK_ID, newBookIds);
    }

    /**
     * Formats the density with two decimals and no forced integer digit. For example, 2.75 gives
     * "2.75", 3.0 gives "3.00" and 0.75 gives ".75". This string then appears as devicePixelRadio
     * in both fingerprints.
     */
    private String getScreenDensity() {
        DecimalFormat df = new DecimalFormat(".00");
        return df.format(ScreenUtils.getScreenDensity());
    }
}
