/*
 * Parses app-scheme URIs and dispatches each one by its last path segment. The targets are native
 * screens, the external browser, other apps, an in-app web page, method handlers or the reader.
 * Query parameters are first flattened into a map that holds the first value of each name, and
 * every route handler reads from that map. Payment success and cancel links are caught before the
 * scheme check and turned into a sticky event. For deep-link sources, opening a book also saves it
 * to the bookshelf through the service, and a book status event is posted on success. Helper
 * methods append an encoded user, device and locale payload to URLs meant for the browser.
 */
package app.deeplink;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.URLUtil;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.base_chapters.web2App_chapters.Web2AppProvider;
import com.teltavik.chapters.page_chapters.book_chapters.MkDetailChaptersActivity;
import com.teltavik.chapters.page_chapters.book_chapters.ReadUIActivity;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;
import com.teltavik.chapters.page_chapters.me_chapters.CloseAccUIActivity;
import com.teltavik.chapters.page_chapters.me_chapters.TpPayActivity;
import com.teltavik.chapters.page_chapters.welcome_chapters.WelcomeActivity;

import analytics.GuestIdentityManager;
import app.api.ServiceManager;
import app.event.BookStatusEvent;
import app.loader.PageLoaderBridge;
import app.event.MessageEvent;
import org.greenrobot.eventbus.EventBus;
import app.event.BikiniBottomEvent;
import app.util.ActivityNavigator;
import app.util.DeviceUtils;
import app.util.UserPrefs;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.json.JSONObject;

public abstract class DeepLinkRouter {
    /**
     * 打开
     */
    public static boolean handleUri(Context context, String uri) {
        // Delegates with isDeepLinkSource set to false, so a book opened through this entry is
        // never recorded to the bookshelf.
        return handleProtocol(context, uri, false);
    }

    /**
     * 处理支付成功回调链接
     * 处理支付取消回调链接
     */
    public static boolean handleProtocol(Context context, String uri, boolean isDeepLinkSource, Object... args) {
        // A null or empty input is rejected before any parsing happens.
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        Uri uriParse = Uri.parse(uri);

        // Payment callbacks are matched by substring on the raw text before the scheme is checked,
        // so they fire whatever the scheme is. The sticky post lets a subscriber that registers
        // later still receive the result, and returning false reports the link as not handled.
        if (uri.contains("reader.example/#/success") || uri.contains("reader.example/#/cancel")) {
            BikiniBottomEvent bikiniBottomEvenet = new BikiniBottomEvent();
            bikiniBottomEvenet.success = uri.contains("reader.example/#/success");
            EventBus.getDefault().postSticky(bikiniBottomEvenet);
            return false;
        }

        String scheme = uriParse.getScheme();
        String host_info_filter = context.getString(R.string.chapters_scheme_info_host);
        // Only URIs whose scheme equals the configured string resource are routed; a URI with no
        // scheme also fails this equality and returns false.
        if (!host_info_filter.equals(scheme)) {
            return false;
        }
        HashMap<String, String> dataMap = extractQueryParams(uriParse, uriParse.getQueryParameterNames());
        String route = uriParse.getLastPathSegment();
        if ("goToNative".equals(route)) {
            routeToPage(context, dataMap, isDeepLinkSource, args);
        } else if ("goToBrowser".equals(route)) {
            openInBrowser(context, dataMap);
        } else if ("openApp".equals(route)) {
            openApp(context, dataMap);
        } else if ("openWebView".equals(route)) {
            openWebView(context, dataMap);
        } else if ("invokeMethod".equals(route)) {
            invokeMethod(context, dataMap, args);
        } else if ("readBook".equals(route)) {
            int bookId;
            try {
                // A missing or non-numeric bookId makes parseInt throw NumberFormatException; the
                // error is logged and true is returned without opening the reader.
                bookId = Integer.parseInt(dataMap.get("bookId"));
            } catch (NumberFormatException e) {
                LogUtils.e(e.getMessage());
                return true;
            }
            ReadUIActivity.start(context, bookId, 1);
            // The bookshelf is written only after the reader has been started, and only for
            // deep-link sources.
            if (isDeepLinkSource) {
                recordBookRead(bookId);
            }
        }
        return true;
    }

    /**
     * Saves the book through the API, composes the call with the shared loader transformer, and
     * routes the result to postBookStatus and any error to logError.
     */
    public static void recordBookRead(int bookId) {
        JsonObject map = new JsonObject();
        map.addProperty("bookId", String.valueOf(bookId));
        ServiceManager.getInstance().getService().saveBookshelf(map)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(baseResult -> postBookStatus(bookId, baseResult), error -> logError(error));
    }

    public static void postBookStatus(int bookId, HttpResponse baseResult) {
        // Both 0 and 200 count as success; any other response code posts nothing.
        if (baseResult.getCode() == 0 || baseResult.getCode() == 200) {
            EventBus.getDefault().post(new BookStatusEvent(bookId, true));
        }
    }

    /**
     * Errors from the bookshelf call are only logged and never reach the user.
     */
    public static void logError(Throwable throwable) {
        LogUtils.e(throwable.getMessage());
    }

    /**
     * 跳转页面
     */
    public static void routeToPage(Context context, HashMap<String, String> dataMap, boolean isDeeplinkHandle, Object... args) {
        // The page parameter selects the target screen; a missing or unknown name only logs an
        // error.
        String nativeAddressName = dataMap.get("page");
        if ("discover".equals(nativeAddressName)) {
            //首页-发现
            String recordId = dataMap.get("emailRecordId");
            // A missing emailRecordId is passed on as an empty string rather than null.
            if (recordId == null) {
                recordId = "";
            }
            RkMainChaptersActivity.start(context, 1, recordId);
        } else if ("library".equals(nativeAddressName)) {
            //首页-books
            RkMainChaptersActivity.start(context, 0);
        } else if ("login".equals(nativeAddressName)) {
            //登入页
            Bundle bundle = new Bundle();
            bundle.putInt("login_start_type", 2);
            ActivityNavigator.startActivityWithExtras(context, WelcomeActivity.class, bundle);
        } else if ("topUp".equals(nativeAddressName)) {
            //充值
            ActivityNavigator.startActivity(context, TpPayActivity.class);
        } else if ("bookInfo".equals(nativeAddressName)) {
            //书的详情页面
            try {
                Bundle bundle = new Bundle();
                String bookId = dataMap.get("bookId");
                String actionSource = dataMap.get("actionSource");

                // An empty or missing bookId skips the whole branch. The id is trimmed before
                // parsing, so " 42 " becomes 42. A non-numeric id throws before any screen starts,
                // and the catch only prints the stack trace.
                if (!TextUtils.isEmpty(bookId)) {
                    bundle.putInt("book_id", Integer.parseInt(bookId.trim()));
                    ActivityNavigator.startActivityWithExtras(context, MkDetailChaptersActivity.class, bundle);
                    // Only web2app-sourced links forward the trimmed id and the eventSourceUrl,
                    // fbc, fbp and adid parameters to Web2AppProvider; any of these parameters may
                    // be null.
                    if ("web2app".equals(actionSource)) {
                        String eventSourceUrl = dataMap.get("eventSourceUrl");

                        String fbc = dataMap.get("fbc");
                        String fbp = dataMap.get("fbp");
                        String adid = dataMap.get("adid");
                        Web2AppProvider.get().updateWeb2App(bookId.trim(), eventSourceUrl, fbc, fbp, adid);
                    }
                    // The read is recorded after the detail screen has been started, and only when
                    // the link came from a deep link.
                    if (isDeeplinkHandle) {
                        recordBookRead(Integer.parseInt(bookId.trim()));
                    }
                }
            } catch (Exception e) {
                //防止崩溃解析失败
                e.printStackTrace();
            }
        } else if ("deleteAccount".equals(nativeAddressName)) {
            ActivityNavigator.startActivity(context, CloseAccUIActivity.class);
        } else if ("setting".equals(nativeAddressName)) {
            // The settings screen is not opened here; a MessageEvent of type setting carries the
            // optional callback parameter to whichever subscriber handles it.
            MessageEvent messageEvent = new MessageEvent();
            messageEvent.type = "setting";
            messageEvent.callback = dataMap.get("callback");
            EventBus.getDefault().post(messageEvent);
        } else if ("bookList".equals(nativeAddressName)) {
            try {
                // The id is only validated: a missing or non-numeric id is logged and the method
                // returns.
                Integer.parseInt(dataMap.get("id"));
            } catch (NumberFormatException e) {
                LogUtils.e(e.getMessage());
                return;
            }
            if (args == null || args.length == 0) {
                return;
            }
            Object object = args[0];
            if (object instanceof String) {
                String value = (String) object;
            }
        } else {
            LogUtils.e("没有要跳转的目标页面名称");
        }
    }

    /**
     * 打开浏览器
     *
     * @param context 上下文
     * @param dataMap 参数
     */
    public static void openInBrowser(Context context, HashMap<String, String> dataMap) {
        // Builds the destination by appending every other parameter to the url value, encoding
        // each key and value.
        String url = dataMap.get("url");
        Set<String> keySet = dataMap.keySet();
        StringBuilder strBuilder = new StringBuilder(url == null ? "" : url);
        for (String key : keySet) {
            if ("url".equals(key)) {
                continue;
            }
            if (strBuilder.indexOf("?") < 0) {
                strBuilder.append("?");
            }
            if (strBuilder.indexOf("=") > 0) {
                strBuilder.append("&");
            }
            strBuilder.append(Uri.encode(key));
            strBuilder.append("=");
            strBuilder.append(Uri.encode(dataMap.get(key)));
        }
        try {
            // Only the raw url parameter is validated, not the assembled string; a missing url or
            // one that is not http or https is logged and the method returns.
            requireNetworkUrl(url);
        } catch (RuntimeException e) {
            LogUtils.e(e.getMessage());
            return;
        }
        Intent intent = buildViewIntent(strBuilder.toString());
        // The intent is started only when some activity resolves it, so an unhandled URL does
        // nothing instead of throwing ActivityNotFoundException.
        if (intent.resolveActivity(Utils.getApp().getPackageManager()) != null) {
            // An Application context has no task of its own, so NEW_TASK is needed to start an
            // activity from it.
            if (context instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }


    /**
     * 打开应用
     *
     * @param context 上下文
     * @param dataMap url带参数
     */
    public static void openApp(Context context, HashMap<String, String> dataMap) {
        String schema = dataMap.get("schema");
        // A missing schema parameter does nothing.
        if (schema == null) {
            return;
        }
        // Any schema containing weixin starts a fixed launcher component directly, without the
        // resolve check that the other branch uses.
        if (schema.contains("weixin")) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            context.startActivity(intent);
        } else {
            // Other schemas are parsed as a URI and viewed in a new task. The start is guarded
            // both by a resolve check and by a catch that logs any failure.
            Uri uri = Uri.parse(schema);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(Utils.getApp().getPackageManager()) != null) {
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    LogUtils.e(e.getMessage());
                }
            }
        }

    }

    /**
     * 打开内置WebView
     *
     * @param context 上下文
     * @param dataMap 参数
     */
    public static void openWebView(Context context, HashMap<String, String> dataMap) {
        String url = dataMap.get("url");
        try {
            // Only http or https URLs reach the in-app web page; anything else is logged and the
            // method returns.
            requireNetworkUrl(url);
        } catch (RuntimeException e) {
            LogUtils.e(e.getMessage());
            return;
        }
        ActivityNavigator.openWebPage(context, url);
    }

    /**
     * 调用app内部统一支持的方法
     */
    public static void invokeMethod(Context context, HashMap<String, String> dataMap, Object... args) {
        // A missing or empty methodName makes the call do nothing.
        if (dataMap.containsKey("methodName") && !TextUtils.isEmpty(dataMap.get("methodName"))) {
            String methodName = dataMap.get("methodName");
            // refreshUserBalances is handled here by posting the same sticky success event used
            // for payment callbacks. Every other name goes to MethodInvoker together with the map
            // and the extra arguments.
            if (!TextUtils.isEmpty(methodName) && "refreshUserBalances".equals(methodName)) {
                BikiniBottomEvent bikiniBottomEvenet = new BikiniBottomEvent();
                bikiniBottomEvenet.success = true;
                EventBus.getDefault().postSticky(bikiniBottomEvenet);
                return;
            }
            MethodInvoker.getInstance().handle(context, methodName, dataMap, args);

        }
    }

    /**
     * Keeps only the first value of each repeated parameter, so a=1&a=2 yields a=1; names whose
     * value list is empty are skipped.
     */
    public static HashMap<String, String> extractQueryParams(Uri uri, Set<String> queryNames) {
        HashMap<String, String> data = new HashMap<>();
        for (String key : queryNames) {
            List<String> values = uri.getQueryParameters(key);
            if (values == null || values.isEmpty()) {
                continue;
            }
            data.put(key, values.get(0));
        }
        return data;
    }

    /**
     * Signals failure with an unchecked exception, which each caller catches, logs and uses to
     * abort.
     */
    public static void requireNetworkUrl(String url) {
        if (!URLUtil.isNetworkUrl(url)) {
            throw new RuntimeException("Can’t open browser without destination URL");
        }
    }

    /**
     * Builds a bare VIEW intent with no flags; each caller decides on NEW_TASK and on the resolve
     * check.
     */
    public static Intent buildViewIntent(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        return intent;
    }

    /**
     * 还是加头部
     */
    public static void openBrowserWithHead(Context mContext, String url) {
        // An empty or null URL returns without opening anything.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // Collects user id, name, token, device id, app info, SIM country, locale language and
            // country, and time zone into a JSON object. The object is Base64-encoded without line
            // breaks and appended as parameter p, after & when the URL already has a ?, otherwise
            // after ?. If building the payload throws, the URL is used unchanged.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", UserPrefs.getInt3(mContext, "user_id", -1));
            jsonObject.put("userName", UserPrefs.getString2("user_name", ""));
            jsonObject.put("device", GuestIdentityManager.getInstance().getDeviceId());
            jsonObject.put("token", UserPrefs.getString3(mContext, "user_token", ""));
            jsonObject.put("x-app-info", "2.8.1" + "/" + "chapters" + "/android");
            jsonObject.put("carrier-filter", DeviceUtils.getSimCountry());
            jsonObject.put("language-filter", Locale.getDefault().getLanguage());
            jsonObject.put("country-filter", Locale.getDefault().getCountry());
            jsonObject.put("tz-filter", TimeZone.getDefault().getID());
            String encodedQuery = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.NO_WRAP);
            url = url + (url.contains("?") ? "&p=" : "?p=") + encodedQuery;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Validation runs on the URL with the payload already appended, so a non-http(s) base
            // is still rejected here.
            requireNetworkUrl(url);
        } catch (RuntimeException e) {
            LogUtils.e(e.getMessage());
            return;
        }
        Intent intent = buildViewIntent(url);
        if (intent.resolveActivity(Utils.getApp().getPackageManager()) != null) {
            mContext.startActivity(intent);
        }
    }

    /**
     * Returns the same p-appended URL as openBrowserWithHead without opening it; empty input gives
     * an empty string, and a failure while building leaves the URL unchanged.
     */
    public static String appendBrowserHead(Context mContext, String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userId", UserPrefs.getInt3(mContext, "user_id", -1));
            jsonObject.put("userName", UserPrefs.getString2("user_name", ""));
            jsonObject.put("device", GuestIdentityManager.getInstance().getDeviceId());
            jsonObject.put("token", UserPrefs.getString3(mContext, "user_token", ""));
            jsonObject.put("x-app-info", "2.8.1" + "/" + "chapters" + "/android");
            jsonObject.put("carrier-filter", DeviceUtils.getSimCountry());
            jsonObject.put("language-filter", Locale.getDefault().getLanguage());
            jsonObject.put("country-filter", Locale.getDefault().getCountry());
            jsonObject.put("tz-filter", TimeZone.getDefault().getID());
            String encodedQuery = Base64.encodeToString(jsonObject.toString().getBytes(), Base64.NO_WRAP);
            url = url + (url.contains("?") ? "&p=" : "?p=") + encodedQuery;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }
}
