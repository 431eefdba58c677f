/*
 * Holds a single enabled flag, driven by a backend status request and defaulting to true. refresh
 * starts the request on an io thread, and the response or error handler then sets the flag. Any
 * failure, whether a bad code, an error or an exception while building the request, leaves it
 * true. Only a successful response whose data trims to "1" turns it off.
 */
package analytics;

import android.text.TextUtils;

import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;

import app.api.ServiceManager;

import autodispose.util.RxTransformers;

public class StatusFlagManager {

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    public static volatile StatusFlagManager instance = null;

    public boolean enabled = true;

    public static StatusFlagManager getInstance() {
        if (instance == null) {
            synchronized (StatusFlagManager.class) {
                if (instance == null) {
                    instance = new StatusFlagManager();
                }
            }
        }
        return instance;
    }

    private void handleResponse(HttpResponse httpResponse) {
        // The response data is treated as a String. For example, code 200 with " 1 " gives false,
        // code 200 with "0" or "" gives true, and code 500 gives true whatever the data holds.
        if (httpResponse.getCode() != 0 && httpResponse.getCode() != 200) {
            enabled = true;
        } else if (TextUtils.isEmpty((CharSequence) httpResponse.getData())) {
            enabled = true;
        } else if (((String) httpResponse.getData()).trim().equalsIgnoreCase("1")) {
            enabled = false;
        } else {
            enabled = true;
        }
    }

    private void handleError(Throwable throwable) {
        enabled = true;
    }

    private void requestStatus() {
        try {
            ServiceManager.getInstance().getService()
                    .getStatus(1)
                    .compose(RxTransformers.getIoToMain())
                    .subscribe(response -> handleResponse(response), error -> handleError(error));
        } catch (Exception ignored) {
            enabled = true;
        }
    }

    public void refresh() {
        io.reactivex.Completable.fromAction(() -> requestStatus())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe();
    }
}
