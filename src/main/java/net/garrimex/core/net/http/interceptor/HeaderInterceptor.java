/*
 * Adds common headers to every request before it is sent: an encryption flag, bearer
 * authentication when a token is set, and a fixed SDK version and app id read from the SDK config.
 */
package net.garrimex.core.net.http.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import net.garrimex.common.AuthInfo;
import net.garrimex.common.SdkConfig;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求加头层
 */
public final class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 请求
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        /*
         *  设置非加密不需要在header中标明
         */
        if (!SdkConfig.disableEncryption) {
            // HttpBodyUtil treats a body as ciphertext only when this header is present, so it has
            // to follow the same encryption switch as EncodeRequestInterceptor.
            requestBuilder.addHeader("X-EV", "1.0");
        }
        if (!TextUtils.isEmpty(AuthInfo.token)) {
            requestBuilder
                    .addHeader("authentication",
                            String.format(
                                    "Bearer %s",
                                    AuthInfo.token
                            )
                    )
                    .addHeader("X-AV", "1.0");
        }
        requestBuilder
                .addHeader("sdkversion", "5.3.4")
                .addHeader("appId", SdkConfig.appId);

        return chain.proceed(requestBuilder.build());
    }
}
