/*
 * Maps any throwable to an ApiException with a code for its kind and keeps the original message.
 * JSON or parse failures get 1001, connection, host lookup, timeout or socket failures get 1002,
 * and everything else gets 1000.
 */
package app.error;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.teltavik.chapters.base_chapters.network_chapters.exception.ApiException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public abstract class ApiErrorConverter {

    /**
     * e must not be null, since every branch calls e.getMessage().
     */
    public static ApiException toApiException(Throwable e) {
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            return new ApiException(1001, e.getMessage());
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException
                || e instanceof SocketTimeoutException
                || e instanceof SocketException) {
            return new ApiException(1002, e.getMessage());
        } else {
            return new ApiException(1000, e.getMessage());
        }
    }
}
