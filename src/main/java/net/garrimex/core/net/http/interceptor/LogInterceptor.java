/*
 * Logs each HTTP exchange after the response arrives. The path, decoded request body, request
 * headers and decoded response body go to GarriMexLog under a tag built from three status marks
 * and the URL. Resource-file requests are left out. Any error while building the log is printed
 * and swallowed, so the caller still gets the response.
 */
package net.garrimex.core.net.http.interceptor;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import net.garrimex.core.net.json.JsonHelper;
import net.garrimex.core.net.http.util.HttpBodyUtil;
import net.garrimex.core.net.http.util.codec.BodyCodec;
import net.garrimex.utils.GarriMexLog;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 日志层
 */
public final class LogInterceptor implements Interceptor {

    /**
     * 排除资源文件路径
     */
    private boolean isExcludedPath(String url) {
        // The list is empty, so the loop never matches and only the suffix pattern decides:
        // "/img/a.png" is excluded, "/api/user" is not.
        List<String> excludeLogPath = Arrays.asList();
        String targetUrl = url.trim();
        for (String excludeReg : excludeLogPath) {
            if (excludeReg.contains(targetUrl)) {
                return true;
            }
        }
        // 匹配资源文件后缀
        return Pattern.compile(".*\\.(json|aiml|ini|jpg|jpeg|png|mp4)$").matcher(targetUrl).matches();
    }

    @Override
    @SuppressLint("DefaultLocale")
    public Response intercept(Chain chain) {
        // 请求
        Request request = chain.request();
        Response response = chain.proceed(request);
        try {
            // log path
            String logPath = getLogPath(request.url());
            // Resource paths are skipped twice: getLogPath returns an empty string for them, and a
            // path with a query, such as " /a.png", still matches the suffix pattern here.
            if (TextUtils.isEmpty(logPath) || isExcludedPath(logPath)) {
                return response;
            }
            String requestBody = "";
            if ("POST".equals(request.method()) && request.body() != null) {
                boolean isJson = false;
                MediaType mediaType = request.body().contentType();
                if (mediaType != null) {
                    String contentType = mediaType.h();
                    // Only bodies with a media type that is not multipart are read; a body without
                    // a content type is logged as an empty string.
                    isJson = !"multipart/form-data".contains(contentType);
                }
                if (isJson) {
                    byte[] requestBytes = HttpBodyUtil.readRequestBytes(request);
                    // The body is decoded first; if the result parses as neither a JSON object nor
                    // a JSON array, the raw bytes are logged as text instead.
                    requestBody = BodyCodec.decode(requestBytes);
                    if (JsonHelper.getJsonObject(requestBody).length() == 0
                            && JsonHelper.getJsonArray(requestBody).length() == 0) {
                        requestBody = new String(requestBytes);
                    }
                }
            }
            String responseBody = HttpBodyUtil.readBodyString(response);
            // 日志表情
            String tag = String.format("%s %s", getStatusEmoji(request, response), request.url());
            // headers
            JSONObject jsonObject = JsonHelper.getJsonObject();
            for (int i = 0; i < request.headers().d().size(); i++) {
                String key = request.headers().c(i);
                // 鉴权信息不写入日志
                JsonHelper.put(jsonObject, key, "authentication".equalsIgnoreCase(key) ? "***" : request.d(key));
            }
            GarriMexLog.json(tag, requestBody, jsonObject.toString(), responseBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Builds three marks in order: HTTP and business success, ciphertext request body, ciphertext
     * response body. For example, a successful plain request with an encrypted reply gives "🚀❗🚀".
     */
    private String getStatusEmoji(Request request, Response response) {
        boolean isSuccess = HttpBodyUtil.isSuccessResponse(response);
        boolean isEncodeReq = HttpBodyUtil.hasEncodedBody(request);
        boolean isEncodeRes = HttpBodyUtil.isBinaryResponse(response);
        String[] emojis = new String[]{
                "❗", // 错误
                "🚀", // 正确
        };
        return String.format("%s%s%s",
                isSuccess ? emojis[1] : emojis[0],
                isEncodeReq ? emojis[1] : emojis[0],
                isEncodeRes ? emojis[1] : emojis[0]
        );
    }

    /**
     * Strips the prefix built from url.r() and url.i(). A path with a query is cut at "?" and
     * prefixed with a space, so "/api/x?a=1" gives " /api/x". A path without a query is kept
     * unless it has a resource suffix.
     */
    private String getLogPath(HttpUrl url) {
        //log path
        String host = url.r() + "://" + url.i();
        String path = url.toString().replace(host, "");
        String logPath = "";
        if (path.contains("?")) {
            path = path.substring(0, path.indexOf("?"));
            logPath += (" " + path);
        } else {
            if (!isExcludedPath(path)) {
                logPath = path;
            }
        }
        return logPath;
    }
}
