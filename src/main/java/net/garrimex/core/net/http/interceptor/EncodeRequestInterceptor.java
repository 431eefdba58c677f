/*
 * Encrypts the body of outgoing POST requests before they are sent, unless encryption is switched
 * off globally or the URL is on a fixed list of plain endpoints. The body is read out in full and
 * passed through BodyCodec. It is then sent as a new body typed with the configured object-stream
 * media type. Every other request goes through untouched.
 */
package net.garrimex.core.net.http.interceptor;

import java.util.Arrays;
import java.util.List;

import net.garrimex.common.ApiUrls;
import net.garrimex.common.SdkConfig;
import net.garrimex.core.net.http.config.HttpConfig;
import net.garrimex.core.net.http.util.HttpBodyUtil;
import net.garrimex.core.net.http.util.codec.BodyCodec;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * desc 加密支持层
 */
public final class EncodeRequestInterceptor implements Interceptor {

    /**
     * 排除请求URL
     */
    private boolean isExcludedPath(String url) {
        List<String> excludeRequestPath = Arrays.asList(
                ApiUrls.PLAIN_URL_FIRST,
                ApiUrls.PLAIN_URL_SECOND,
                ApiUrls.PLAIN_URL_THIRD,
                ApiUrls.PLAIN_URL_FOURTH,
                ApiUrls.PLAIN_URL_FIFTH);
        // The match is exact after trimming, so a listed URL with an added query string or
        // trailing slash is not excluded and is handled like any other request.
        String targetUrl = url.trim();
        return excludeRequestPath.contains(targetUrl);
    }

    @Override
    public Response intercept(Chain chain) {
        // 请求
        Request request = chain.request();
        // 请求地址
        String tagUrl = request.url().toString();

        if (isExcludedPath(tagUrl)) {
            return chain.proceed(request);
        }

        // 未关闭加密时，仅对 POST 请求加密
        if (!SdkConfig.disableEncryption && "POST".equals(request.method())) {
            // 对参数加密
            byte[] requestBytes = HttpBodyUtil.readRequestBytes(request);
            byte[] postEv = BodyCodec.encode(requestBytes);

            // 设置加密后的请求体
            RequestBody requestBody = RequestBody.create(HttpConfig.MEDIA_OBJECT_STREAM,
                    postEv);
            return chain.proceed(
                    request.newBuilder()
                            .g(requestBody).build()
            );
        } else {
            return chain.proceed(request);
        }
    }
}
