/*
 * Chooses which id is stored as the device id in preferences and tells a single callback when that
 * is done. requestDeviceId stores the callback and runs fetchAdvertisingId on an io thread. A
 * usable advertising id is stored as both the device id and the advertise id and then checked with
 * the server, whose answer decides whether the device id is kept. An id starting with "0000", a
 * missing id or an exception stores DeviceUtils.getUniqueDeviceId() at once. getDeviceId and
 * getAdvertiseId read the stored values back.
 */
package analytics;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.DeviceUtils;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;

import app.api.ServiceManager;
import app.util.UserPrefs;
import autodispose.util.RxTransformers;

public class GuestIdentityManager {

    public interface DeviceIdCallback {
        void onDeviceIdReady();
    }

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object.
     */
    public static volatile GuestIdentityManager instance;
    /**
     * Only one slot exists: a second requestDeviceId replaces it, and any run still in progress
     * then notifies the newer callback.
     */
    public DeviceIdCallback callback;

    public static GuestIdentityManager getInstance() {
        if (instance == null) {
            synchronized (GuestIdentityManager.class) {
                if (instance == null) {
                    instance = new GuestIdentityManager();
                }
            }
        }
        return instance;
    }

    /**
     * Codes 0 and 200 both count as success, and getData() is expected to hold a Boolean.
     */
    private void handleGuestResponse(HttpResponse response) {
        if (response.getCode() == 0 || response.getCode() == 200) {
            Boolean isExists = (Boolean) response.getData();
            // The server reports no guest for this ad id, so the device id is replaced by DeviceUtils.getUniqueDeviceId().
            // A true or null answer keeps the ad id.
            if (isExists != null && !isExists) {
                UserPrefs.putAppPreference("gp_device_id", DeviceUtils.getUniqueDeviceId());
            }
            if (callback != null) {
                callback.onDeviceIdReady();
            }
        } else {
            // Any other code ends like a network error, with a DeviceUtils.getUniqueDeviceId() device id and the callback.
            fallbackToRandomDeviceId();
        }
    }

    private void handleGuestError(Throwable error) {
        fallbackToRandomDeviceId();
    }

    /**
     * AdvertisingIdClient.getAdvertisingIdInfo blocks, which is why requestDeviceId runs this on
     * the io scheduler. Any failure while fetching leaves info null, and the final else branch is
     * taken.
     */
    private void fetchAdvertisingId() {
        AdvertisingIdClient.Info info = null;
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(Utils.getApp());
        } catch (Exception ignored) {
        }
        try {
            if (info != null && !TextUtils.isEmpty(info.getId())) {
                // Ids whose trimmed form starts with "0000" skip the server check. The device id
                // becomes DeviceUtils.getUniqueDeviceId(), but the advertise id still records the
                // returned value.
                if (info.getId().trim().startsWith("0000")) {
                    UserPrefs.putAppPreference("gp_device_id", DeviceUtils.getUniqueDeviceId());
                    UserPrefs.putAppPreference("gp_advertise_id", info.getId());
                    if (callback != null) {
                        callback.onDeviceIdReady();
                    }
                } else {
                    // The ad id is stored as the device id before the server answers, so
                    // getDeviceId can return it while the request is still pending.
                    UserPrefs.putAppPreference("gp_device_id", info.getId());
                    UserPrefs.putAppPreference("gp_advertise_id", info.getId());
                    ServiceManager.getInstance().getService().checkDeviceRegistered(info.getId())
                            .compose(RxTransformers.getIoToMain())
                            .subscribe(response -> handleGuestResponse(response), error -> handleGuestError(error));
                }
            } else {
                UserPrefs.putAppPreference("gp_device_id", DeviceUtils.getUniqueDeviceId());
                if (callback != null) {
                    callback.onDeviceIdReady();
                }
            }
        } catch (Exception e) {
            // Covers exceptions from reading the id, writing preferences or building the request.
            // Errors from the request itself go to handleGuestError instead.
            fallbackToRandomDeviceId();
        }
    }

    /**
     * Public, so other code can force this path. It writes DeviceUtils.getUniqueDeviceId() and
     * notifies the callback if one is set.
     */
    public void fallbackToRandomDeviceId() {
        UserPrefs.putAppPreference("gp_device_id", DeviceUtils.getUniqueDeviceId());
        if (callback != null) {
            callback.onDeviceIdReady();
        }
    }

    public String getDeviceId() {
        // Returns an empty string until one of the branches above has written the key.
        return UserPrefs.getString3(Utils.getApp(), "gp_device_id", "");
    }

    public String getAdvertiseId() {
        return UserPrefs.getString3(Utils.getApp(), "gp_advertise_id", "");
    }

    /**
     * Returns at once. The callback runs later on whichever thread finishes the chosen branch, so
     * it may not be the main thread.
     */
    public void requestDeviceId(DeviceIdCallback callback) {
        this.callback = callback;
        io.reactivex.Completable.fromAction(this::fetchAdvertisingId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe();
    }
}
