package net.garrimex.core.net.http.retry;

/**
 * What RetryHandler asks and tells its request: whether a status code is worth another try, when
 * to send again, and the final outcome.
 */
public interface RetryPolicy {
    /**
     * Asked only for codes RetryHandler does not decide itself (-2, -1 and 4xx are fixed).
     */
    boolean isRetryNeeded(int statusCode);

    /** The backoff delay has passed: send the request again. */
    void onRetry();

    /** No further retry: the last status code and response message. */
    void onRetryComplete(int statusCode, String responseMsg);
}
