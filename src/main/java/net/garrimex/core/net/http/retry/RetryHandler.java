/*
 * Schedules retries with exponential backoff on the Android message queue and reports the final
 * outcome to a RetryPolicy. The caller reports each result through retryOrComplete. A delayed
 * message then fires onRetry, and the caller reports that attempt's result again until a status is
 * not retryable or the count runs out.
 */
package net.garrimex.core.net.http.retry;

import android.os.Handler;
import android.os.Message;

import java.util.Random;

public class RetryHandler extends Handler {
    private final RetryPolicy retryPolicy;
    private final int maxRetries;
    private int retryCount;

    public void reset() {
        removeCallbacksAndMessages(null);
        retryCount = 0;
    }

    /**
     * retry or end
     */
    public void retryOrComplete(int statusCode, String responseMsg) {
        // Checking with <= before incrementing allows maxRetries + 1 retries, e.g. five when
        // maxRetries is 4.
        if (shouldRetry(statusCode) && retryCount <= maxRetries) {
            retryCount++;
            // A retryCount of 1 waits 1000 to 2000 ms and a retryCount of 3 waits 4000 to 5000 ms;
            // from 6 on, the wait is capped at 32000 ms.
            double delay = Math.pow(2.0, (double) (retryCount - 1)) * 1000.0 + new Random().nextInt(1001);
            /**
             * 指数退避，最大延迟32s
             */
            sendEmptyMessageDelayed(0, (long) Math.min(delay, 32000.0));
        } else {
            reset();
            if (retryPolicy != null) {
                retryPolicy.onRetryComplete(statusCode, responseMsg);
            }
        }
    }

    /**
     * should retry
     */
    private boolean shouldRetry(int statusCode) {
        if (statusCode == -2) {
            return false;
        } else if (statusCode == -1 || (400 <= statusCode && statusCode < 500)) {
            return true;
        } else {
            return retryPolicy != null && retryPolicy.isRetryNeeded(statusCode);
        }
    }

    public RetryHandler(RetryPolicy retryPolicy, int maxRetries) {
        super();
        this.retryPolicy = retryPolicy;
        // 最少3次以上
        this.maxRetries = Math.max(3, maxRetries);
    }

    @Override
    public void handleMessage(Message msg) {
        if (retryPolicy != null) {
            retryPolicy.onRetry();
        }
    }
}
