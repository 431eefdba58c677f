/*
 * Helpers that read and classify OkHttp request and response bodies. Response bodies are read by
 * peeking, so they stay readable downstream. A body counts as ciphertext only with both an X-EV
 * header and an octet-stream media type, and is then decoded through BodyCodec. Most helpers catch
 * exceptions and fall back to an empty string, an empty array or false.
 */
package net.garrimex.core.net.http.util;

import okio.Buffer;

import net.garrimex.core.net.http.util.codec.BodyCodec;
import net.garrimex.core.net.json.JsonHelper;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * body 内容接口检测工具类
 */
public class HttpBodyUtil {

    /**
     * 获取response内容主体
     *
     * @param response 请求response
     * @return 请求内容主体
     */
    public static String readBodyString(Response response) {
        String resultStr;
        try {
            // peekBody with Long.MAX_VALUE copies the whole body into memory, so a large response
            // is buffered in full.
            ResponseBody body = response.peekBody(Long.MAX_VALUE);
            if (isBinaryResponse(response)) {
                resultStr = BodyCodec.decode(body.bytes());
            } else {
                resultStr = body.string();
            }
        } catch (Exception e) {
            resultStr = "";
            e.printStackTrace();
        }
        return resultStr;
    }

    public static String requestBodyString(Request request) {
        byte[] postBytes = HttpBodyUtil.readRequestBytes(request);
        // Uses the platform default charset; a request without a body gives an empty string.
        return new String(postBytes);
    }

    /**
     * 判断请求体是否为密文
     */
    public static boolean hasEncodedBody(Request request) {
        boolean rlt = false;
        try {
            Headers headers = request.headers();
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                rlt = isBinaryWithHeader(requestBody.contentType(), headers);
            }
        } catch (Exception e) {
            // ignore
        }
        return rlt;
    }

    /**
     * 判断是否为密文：header中需要有X-EV字段，且内容为二进制流
     */
    private static boolean isBinaryWithHeader(MediaType mediaType, Headers headers) {
        if (mediaType == null) {
            return false;
        }
        // Both checks are needed: an octet-stream body without the X-EV lookup succeeding, or the
        // reverse, is treated as plain.
        boolean hasHeader = headers.b("X-EV") != null;
        boolean isForm = mediaType.toString().contains("application/octet-stream");
        return hasHeader && isForm;
    }

    /**
     * 透过response判断body是否为密文
     */
    public static boolean isBinaryResponse(Response response) {
        boolean rlt = false;
        try {
            Headers headers = response.t();
            MediaType mediaType = response.peekBody(Long.MAX_VALUE).contentType();
            rlt = isBinaryWithHeader(mediaType, headers);
        } catch (Exception e) {
            // ignore
        }
        return rlt;
    }

    /**
     * 判断response是否成功并且业务返回码正常
     */
    public static boolean isSuccessResponse(Response response) {
        boolean isValid = response.u();
        int code = 0;
        if (isValid) {
            // 判断内容值是否正常
            String value = readBodyString(response);
            JSONObject object = JsonHelper.getJsonObject(value);
            code = object.optInt("code");
            boolean flag = object.optBoolean("flag");
            // Reached only when response.u() is true. For example, flag true with code 200 is
            // valid, flag false with code 200 is not, and code 1 is valid whatever flag holds.
            isValid = (flag && (code == 0 || code == 200)) || code == 1;
        }
        return isValid;
    }

    /**
     * 获取请求体byte[]
     *
     * @param request 请求
     * @return byte[]
     */
    public static byte[] readRequestBytes(Request request) {
        if (null != request.body()) {
            try {
                Buffer requestBuffer = new Buffer();
                request.body().writeTo(requestBuffer);
                return requestBuffer.readByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Also returned when writing the body fails, so callers cannot tell an empty body from a
        // failed read.
        return new byte[0];
    }
}
