package com.teltavik.chapters.base_chapters.network_chapters.response;

import java.io.Serializable;

/**
 * The reply envelope of every backend call, the Gson twin of kotlin_serialize/HttpResponseSerial:
 * code 0 is success, msg/message carry the server's text and data the payload.
 */
public class HttpResponse<T> implements Serializable {
    public int code;
    public String msg;
    public String message;
    public T data;
    public Boolean success;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }
}
