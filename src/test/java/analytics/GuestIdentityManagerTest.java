/*
 * Starts the welcome activity and waits for GuestIdentityManager to produce a device id. It checks
 * that the id equals DeviceUtils.getUniqueDeviceId, that the advertising id is the empty string,
 * and that the stub backend recorded this device with a user agent starting with "device/".
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.DeviceUtils;
import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.page_chapters.welcome_chapters.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.UserPrefs;
import stubs.backend.State;

/** With no advertising id, the splash keeps the device's own id and sends it with each request. */
@RunWith(RobolectricTestRunner.class)
public class GuestIdentityManagerTest {

    @Test
    public void withoutAnAdIdTheSplashUsesTheDeviceIdInItsRequests() throws Exception {
        State state = AppHost.backend().state();
        UserPrefs.putAppPreference("IS_TERMS_OPEN", false);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The id is filled in asynchronously after setup, so the test polls for it.
        AppHost.waitFor(() -> !GuestIdentityManager.getInstance().getDeviceId().isEmpty(), 15000);

        String id = GuestIdentityManager.getInstance().getDeviceId();
        assertEquals(DeviceUtils.getUniqueDeviceId(), id);
        assertEquals("", GuestIdentityManager.getInstance().getAdvertiseId());
        AppHost.waitFor(() -> {
            // state.devices is read only while holding the state's monitor, as every access to the
            // backend state in these tests is.
            synchronized (state) {
                return state.devices.containsKey(id);
            }
        }, 15000);
        synchronized (state) {
            // The earlier wait has proved the key is present, so get(id) is non-null here.
            assertTrue(state.devices.get(id).userAgent.startsWith("device/"));
        }
    }
}
