/*
 * Builds the app's single OkHttp client and Retrofit instances, and routes every call through
 * three interceptors in order: applyHeaders, then rewriteRequest, then decodeResponse. On the way
 * out, a request gets its identity headers. Except on the image-upload path, these are packed into
 * one encrypted token header, and the query string and POST body are encrypted too. On the way
 * back, a body lacking code and msg is decrypted, an invalid-token reply logs the user out, and
 * Cache-Control is rewritten. The constructor must run initCacheDir, initOkHttp and
 * initGsonRetrofit in that order, since each step reads the field set by the one before.
 */
package app.api;

import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.chapters.base_chapters.account_chapters.IAccountState;
import com.teltavik.chapters.base_chapters.account_chapters.LoginResultBean;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import app.account.AccountHelper;
import analytics.AnalyticsManager;
import analytics.GuestIdentityManager;
import app.config.AppUrls;
import app.event.LoginOutEvent;
import app.util.DeviceUtils;
import app.util.UserPrefs;
import crypto.CryptoUtil;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import moshi.MoshiConverterFactory;
import okio.Buffer;
import okio.BufferedSource;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Also acts as the IAccountState that AccountHelper receives, so token lookup, login checks and
 * account saving all go through this instance.
 */
public class HttpManager implements IAccountState {

    /**
     * Feeds only appInfo; the appVersion headers sent in applyHeaders carry their own literal.
     */
    public final String appVersion = "2.8.1";
    public Retrofit retrofit = null;
    public OkHttpClient okHttpClient = null;

    /**
     * Set by initCacheDir and read by initOkHttp as the HTTP cache directory, so it must be set
     * before the client is built.
     */
    public String cacheDir;

    @Override
    public String getUserToken() {
        return AccountHelper.getUserToken(this);
    }

    @Override
    public boolean isLogin() {
        return AccountHelper.isLogin(this);
    }

    @Override
    public void saveAccountInfo(LoginResultBean bean, boolean z) {
        AccountHelper.saveAccountInfo(this, bean, z);
    }

    /**
     * 获取当前存储设备的状态（SD卡是否可用）
     */
    public final boolean isExternalStorageMounted(){
        // Any exception from the platform call is logged and reported as not mounted.
        try {
            if(TextUtils.isEmpty(Environment.getExternalStorageState())){
                return false;
            }
            return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            return false;
        }
    }

    /**
     * Prefers the external cache directory, but only when it exists and storage is mounted;
     * otherwise it falls back to the internal cache directory. The result is both stored and
     * returned.
     */
    public String initCacheDir(){
        //先判断是否有SD卡
        if (Utils.getApp().getExternalCacheDir() != null
                && isExternalStorageMounted()){
            cacheDir = Utils.getApp().getExternalCacheDir().toString();
        }else {
            cacheDir = Utils.getApp().getCacheDir().toString();
        }
        return cacheDir;
    }

    //设置拦截器
    public final Interceptor rewriteInterceptor(){
        // Registered second in initOkHttp, so it sees requests after applyHeaders has added
        // headers.
        return chain -> rewriteRequest(chain);
    }



    /**
     * The upload path skips encryption. POST goes through handlePostBody and other methods through
     * encodeQuery. A network error is passed on; a null result or any other exception falls back
     * to the original request.
     */
    private Response rewriteRequest(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String method = request.method().toLowerCase().trim();
        // Matching is done on the whole URL string, so the marker anywhere in the path or query
        // exempts the request from encryption.
        if (request.url().toString().contains("storage/upload/ncImg")){
            return chain.proceed(request);
        }

        Response response = null;
        try {
            if (method.equalsIgnoreCase("post")) {
                response = handlePostBody(chain);
            }else{
                response = encodeQuery(chain);
            }
            if (response != null){
                return response;
            }
            return chain.proceed(request);
        } catch (Exception e) {
            if (e instanceof IOException) {
                throw (IOException) e;
            }
            if (e instanceof RuntimeException && e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            return chain.proceed(request);
        }
    }

    //服务端返回值逻辑上如果被更改了，那么这里需要进行解密操作，形成正确的数据模型
    public final Interceptor responseInterceptor(){
        // Registered last, nearest the network, so decryption and the token check happen before
        // rewriteRequest and applyHeaders see the response.
        return chain -> decodeResponse(chain);
    }

    public static Response decodeResponse(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String url = request.url().toString();
        if (url != null && url.contains("storage/upload/ncImg")){
            return response;
        }
        ResponseBody responseBody = response.body();
        if (null != responseBody) {
            String str = "";
            try {
                BufferedSource source = responseBody.source();
                // Buffers the whole body. Reading from a clone leaves the original buffer intact,
                // so an unreplaced response can still be read by the caller.
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.getBuffer();
                Charset charset = Charset.forName("UTF-8");
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(charset);
                }
                str = buffer.clone().readString(charset);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A plain reply is recognised only by containing the text code or msg; any other
            // non-empty body is taken as ciphertext. If decryption throws, the original response
            // is kept and str stays undecrypted.
            if (!TextUtils.isEmpty(str) && !str.contains("code") && !str.contains("msg")) {
                try {
                    MediaType mediaType = responseBody.contentType();
                    String deData = CryptoUtil.decrypt(str);
                    response = response.newBuilder().body(ResponseBody.create(mediaType, deData)).build();
                    str = deData;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs for every non-upload response with a body; an empty or non-JSON str makes the
            // JSON parse throw, and that error is ignored inside.
            logoutOnInvalidToken(str);
        }
        return response;
    }

    /**
     * Code 1000401 says the identity token is not valid (unknown or revoked). While the app still
     * holds a token the session is cleared and LoginOutEvent posted: open screens finish and the
     * main screen opens the welcome screen. The cleared token makes later such replies post nothing.
     */
    private static synchronized void logoutOnInvalidToken(String body) {
        try {
            // optInt gives 0 when code is missing or not numeric. Being synchronized, two
            // simultaneous 1000401 replies cannot both see the token before it is cleared.
            if (new JSONObject(body).optInt("code") == 1000401 && !TextUtils.isEmpty(UserPrefs.getString2("user_token", ""))) {
                UserPrefs.clearAllUserInfo();
                EventBus.getDefault().postSticky(new LoginOutEvent());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * url加密
     */
    public final Response encodeQuery(Interceptor.Chain chain){
        Request request = chain.request();
        try {
            final String url = request.url().toString();
            // Splits on every question mark but keeps only the first two pieces, so a URL with two
            // of them loses the part after the second; for example, a?x=1?y=2 sends only x=1,
            // encrypted. A URL ending in a question mark yields a single piece, so the index
            // throws and the catch sends the original request.
            if (url.contains("?")){
                String uri = url.split("\\?")[0];
                String params = url.split("\\?")[1];
                if (!TextUtils.isEmpty(params)){
                    String encryptedUrl = uri + "?" + CryptoUtil.encrypt(params);
                    return chain.proceed(request.newBuilder()
                            .url(encryptedUrl).build());
                }else{
                    return chain.proceed(request);
                }
            }else{
                return chain.proceed(request);
            }
        }catch (Exception e){
            // Network errors are passed on. Otherwise returns null only if this fallback also
            // throws. rewriteRequest then retries with the original request.
            if (e instanceof IOException) {
                // Wrapped because this method declares no IOException; rewriteRequest unwraps it.
                throw new RuntimeException(e);
            }
            try {
                return chain.proceed(request);
            } catch (Exception divided) {
                if (divided instanceof IOException) {
                    throw new RuntimeException(divided);
                }
            }
            return null;
        }
    }

    /**
     * Adds the identity headers and rewrites the response's Cache-Control. It throws an
     * IOException when the proxy filter blocks the request.
     */
    private Response applyHeaders(Interceptor.Chain chain) throws IOException {
        // Runs first of the three interceptors, so its proceed call passes through rewriteRequest
        // and decodeResponse before reaching the network.
        Request request = chain.request();
        boolean isWhiteUrl = false;
        try {
            String url = request.url().toString();
            // URLs containing either fixed string are exempt from the proxy filter below.
            if (url.contains("1429d781cbdbf55a0636f9ea0f4cc75a36768443195c48aecd610bdc0e255edf")
                    || url.contains("1429d781cbdbf55a0636f9ea0f4cc75a5163b203b47116bb7df379c1ff0f07d301795f49e92229e60859fdc49bc45c6e")){
                isWhiteUrl = true;
            }
        } catch (Exception e) {
        }
        // The filter is off unless the stored preference is set.
        boolean isFilterWifi = UserPrefs.getBoolean2("is_proxy_filter",false);
        // With the filter on and a proxy set, requests that are not exempt fail with an
        // IOException instead of a response.
        if (isFilterWifi && isWifiProxy() && !isWhiteUrl){
            throw new IOException("Request blocked while a proxy is in use");
        }
        if (!NetworkUtils.isConnected()) {
            // FORCE_CACHE makes OkHttp answer only from the cache; when nothing is cached, it
            // returns a 504 response instead of going to the network.
            CacheControl cacheControl = CacheControl.FORCE_CACHE;
            request = request.newBuilder().cacheControl(cacheControl).build();
        } else {
            // The upload path sends each value as its own plain header, since rewriteRequest does
            // not encrypt this path.
            if (request.url().toString().contains("storage/upload/ncImg")){
                request =  request.newBuilder()
                        .addHeader("token", getUserToken())
                        .addHeader("timeZone", getTimeZoneOffset())
                        .addHeader("X-App-Info", appInfo)
                        .addHeader("device", GuestIdentityManager.getInstance().getDeviceId())
                        .addHeader("User-Agent", "device/" + DeviceUtils.getDeviceInfo())
                        .addHeader("Accept-Encoding","identity")
                        .addHeader("push-device","")
                        .addHeader("gps-adid",GuestIdentityManager.getInstance().getAdvertiseId())
                        .addHeader("device-adid", AnalyticsManager.getInstance().adid)
                        .addHeader("carrier-filter", DeviceUtils.getSimCountry())
                        .addHeader("language-filter", Locale.getDefault().getLanguage())
                        .addHeader("country-filter", Locale.getDefault().getCountry())
                        .addHeader("tz-filter", TimeZone.getDefault().getID())
                        .addHeader("appVersion","3.0.1")
                        .addHeader("appSystemVersion",com.blankj.utilcode.util.DeviceUtils.getSDKVersionName())
                        .addHeader("proxyAccess", isWifiProxy() ? "1" : "0")
                        .addHeader("userTag", String.valueOf(UserPrefs.getUserTagFlag()))
                        .build();
            }else{
                // Every other request packs the same values into JSON, encrypts it with
                // encryptWithKey and sends the result as a single token header. If encryption
                // returns empty or anything throws, the request goes out with none of these
                // headers, including Accept-Encoding.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("token", getUserToken())
                            .put("timeZone", getTimeZoneOffset())
                            .put("x-app-info", appInfo)
                            .put("device", GuestIdentityManager.getInstance().getDeviceId())
                            .put("User-Agent", "device/" + DeviceUtils.getDeviceInfo())
                            .put("push-device","")
                            .put("gps-adid",GuestIdentityManager.getInstance().getAdvertiseId())
                            .put("device-adid", AnalyticsManager.getInstance().adid)
                            .put("carrier-filter", DeviceUtils.getSimCountry())
                            .put("language-filter", Locale.getDefault().getLanguage())
                            .put("country-filter", Locale.getDefault().getCountry())
                            .put("tz-filter", TimeZone.getDefault().getID())
                            .put("appVersion","3.0.1")
                            .put("appSystemVersion",com.blankj.utilcode.util.DeviceUtils.getSDKVersionName())
                            .put("proxyAccess", isWifiProxy() ? "1" : "0")
                            .put("userTag", String.valueOf(UserPrefs.getUserTagFlag()));
                    String encryptedStr = CryptoUtil.encryptWithKey(jsonObject.toString(), "YOUR_AES_KEY");
                    if (!TextUtils.isEmpty(encryptedStr)){
                        request =  request.newBuilder()
                                .addHeader("Accept-Encoding","identity")
                                .addHeader("token",encryptedStr)
                                .build();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Response originalResponse = chain.proceed(request);
        Response.Builder response = originalResponse.newBuilder();
        // NetworkUtils.isConnected() is evaluated again after the call, so this branch can differ from the
        // one chosen for the request. The response's Cache-Control is overwritten in both
        // branches.
        if (NetworkUtils.isConnected()) {
            // max-age=0 makes a later cached copy count as stale at once, so online reads
            // revalidate with the server.
            int maxAge = 0;
            response.header("Cache-Control", "public, max-age=" + maxAge);
        } else {
            // 无网络时，设置超时为4周
            int maxStale = 60 * 60 * 24 * 28;
            response.header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale);
        }
        return response.build();
    }

    /**
     * Returns the Gson-backed instance built by the constructor; ServiceManager creates its
     * ApiService from it.
     */
    public Retrofit getRetrofit() {
        return retrofit;
    }

    public String getTimeZoneOffset() {
        // Integer division truncates to whole hours, and getRawOffset ignores daylight saving. For
        // example, UTC+5:30 gives 19,800,000 / 3,600,000 = 5, sent as "5".
        return String.valueOf(TimeZone.getDefault().getRawOffset() / (60 * 60 * 1000));
    }

    public HttpManager() {
        // Field initializers, including baseUrl and appInfo, run before this body, so they are
        // ready when Retrofit is built.
        initCacheDir();
        initOkHttp();
        initGsonRetrofit();
    }

    public static HttpManager getInstance() {
        // The instance is created the first time Holder is initialised, and JVM class
        // initialisation makes that happen once even across threads.
        return HttpManager.Holder.INSTANCE;
    }

    public static abstract class Holder {
        public static final HttpManager INSTANCE = new HttpManager();
    }

    public void initGsonRetrofit() {
        // Shares okHttpClient, so calls made through it get all three interceptors.
        retrofit = new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(new com.google.gson.Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public Retrofit createMoshiRetrofit() {
        // Builds a new Retrofit on each call, using the same client and base URL as the Gson
        // instance but Moshi with Kotlin reflection adapters.
        Moshi moshi = new Moshi.Builder().add(new KotlinJsonAdapterFactory()).build();
        return new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public void initOkHttp() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            File cacheFile;
            cacheFile = new File(cacheDir);
            // 1024 * 1024 * 50 = 52,428,800 bytes of response cache.
            Cache cache = new Cache(cacheFile, 1024 * 1024 * 50L);
            // Registration order sets the order in which the interceptors wrap each other;
            // changing it changes whether headers and encryption are applied before or after the
            // cache rewrite and decryption.
            builder.cache(cache)
                    .addInterceptor(chain -> applyHeaders(chain))
                    .addInterceptor(rewriteInterceptor())
                    .addInterceptor(responseInterceptor());
            builder.connectTimeout(15L, TimeUnit.SECONDS);
            builder.readTimeout(120L, TimeUnit.SECONDS);
            builder.writeTimeout(30L, TimeUnit.SECONDS);
            builder.retryOnConnectionFailure(true);
            okHttpClient = builder.build();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public String baseUrl = AppUrls.apiBaseUrl;
    /**
     * Combines appVersion with a fixed platform suffix; it is sent in the identity headers.
     */
    public String appInfo = appVersion + "/chapters/android";


    /**
     * 判断是否启用wifi代理
     */
    public boolean isWifiProxy() {
        String ip;
        int port;
        // Reads the JVM proxy system properties, not the Wi-Fi settings directly.
        ip = System.getProperty("http.proxyHost");
        String portStr = System.getProperty("http.proxyPort");
        // A missing port becomes -1, which means no proxy; a non-numeric port makes parseInt throw
        // to the caller. For example, a host with port "8080" gives true.
        port = Integer.parseInt(portStr != null ? portStr : "-1");
        return (!TextUtils.isEmpty(ip) && (port != -1));

    }


    /**
     * Encrypts the query string as encodeQuery does, then the whole body with CryptoUtil.encrypt
     * under the original media type. IOExceptions leave as RuntimeException for rewriteRequest to
     * unwrap. A null return means no response was produced, and the caller then sends the original
     * request.
     */
    public final Response handlePostBody(Interceptor.Chain chain) {
        Request request;
        String url;
        Exception failure;
        try {
            request = chain.request();
            //对url进行加密
            url = request.url().toString();
            try {
                // A failure here is only logged, and url stays unencrypted.
                if (url.contains("?")){
                    String uri = url.split("\\?")[0];
                    String params = url.split("\\?")[1];
                    if (!TextUtils.isEmpty(params)){
                        url = uri + "?" + CryptoUtil.encrypt(params);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //对body进行加密
            RequestBody requestBody = request.body();
            if (requestBody == null) {
                // A bodyless POST gets only its URL rewritten.
                return chain.proceed(request.newBuilder().url(url).build());
            }

            Charset charset = Charset.forName("UTF-8");
            MediaType mediaType = requestBody.contentType();
            if (mediaType != null) {
                charset = mediaType.charset(charset);
                // A multipart body is sent as the original request, without even the URL
                // encryption.
                if (mediaType.type().equalsIgnoreCase("multipart")){
                    return chain.proceed(request);
                }
            }

            try {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                String oldParamsString;
                try {
                    oldParamsString = buffer.readString(charset).trim();
                    if (mediaType != null && "x-www-form-urlencoded".equalsIgnoreCase(mediaType.subtype())) {
                        // Lone percent signs are escaped first so URLDecoder does not throw. For
                        // example, a=50%&b=1 becomes a=50%25&b=1, which decodes back to a=50%&b=1
                        // before encryption.
                        oldParamsString = URLDecoder.decode(oldParamsString.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
                    }
                } catch (Exception e) {
                    oldParamsString = buffer.readString(charset).trim();
                }
                // An empty body is not encrypted; only the URL changes.
                if (!TextUtils.isEmpty(oldParamsString)){
                    //加密
                    MediaType finalMediaType = mediaType;
                    String newParamsString = CryptoUtil.encrypt(oldParamsString);
                    requestBody = RequestBody.create(finalMediaType, newParamsString);
                    Request.Builder newRequestBuider = request.newBuilder();
                    // Replaces the body while keeping the POST method, so the encrypted text goes
                    // out under the original content type.
                    newRequestBuider.post(requestBody);
                    request = newRequestBuider.url(url).build();
                }else {
                    request = request.newBuilder().url(url).build();
                }
                try {
                    return chain.proceed(request);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            } catch (Exception e) {
                // A wrapped network error is passed up unchanged rather than falling back.
                if (e instanceof RuntimeException && e.getCause() instanceof IOException) {
                    throw (RuntimeException) e;
                }
                // Kept for the fallback below. request may still be the original here, if the
                // failure came before it was rebuilt.
                failure = e;
            }
        } catch (Exception e) {
            if (e instanceof RuntimeException && e.getCause() instanceof IOException) {
                throw (RuntimeException) e;
            }
            if (e instanceof IOException) {
                throw new RuntimeException(e);
            }
            e.printStackTrace();
            return null;
        }
        // 读取或加密 body 失败时，只带加密后的 url 继续请求
        try {
            failure.printStackTrace();
            return chain.proceed(request.newBuilder().url(url).build());
        } catch (Exception e) {
            if (e instanceof IOException) {
                throw new RuntimeException(e);
            }
            e.printStackTrace();
        }
        // Reached only when the fallback send itself threw something other than IOException.
        return null;
    }
}
