/*
 * Runs the splash against the stub backend, then checks that the stored config_sign equals the
 * backend's content key and that the backend knows this device. It then removes the active
 * network, asks the service for the config again, and expects code 0 with the stored service
 * email. The backend's count of GET config requests must not change.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.base_chapters.beans_chapters.ConfigBean;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.page_chapters.welcome_chapters.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Collections;

import analytics.GuestIdentityManager;
import app.util.UserPrefs;
import stubs.backend.Paths;
import stubs.backend.State;

/** The splash's requests in the encrypted protocol, and the offline cache. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void theSplashSpeaksTheEncryptedProtocolAndTheCacheAnswersOffline() throws Exception {
        State state = AppHost.backend().state();
        UserPrefs.putAppPreference("IS_TERMS_OPEN", false);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // A non-empty config_sign shows that the config reply has been read and stored.
        AppHost.waitFor(() -> UserPrefs.getString2("config_sign", "").length() > 0, 15000);

        // The encrypted reply was read back: the sign the server sealed is the content key.
        assertEquals(state.contentKey, UserPrefs.getString2("config_sign", ""));
        // The encrypted "token" header reached the server: it knows this device.
        String device = GuestIdentityManager.getInstance().getDeviceId();
        int configCalls;
        synchronized (state) {
            assertTrue(state.devices.containsKey(device));
            // Counts log entries equal to "GET " plus the config path, to compare after the
            // offline call.
            configCalls = Collections.frequency(state.requestLog, "GET " + Paths.GET_CONFIG);
        }

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes connectivity checks report no connection.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        // blockingFirst waits on the test thread for the first emission.
        HttpResponse<ConfigBean> offline = ServiceManager.getInstance().getService().getConfig().blockingFirst();

        assertEquals(0, offline.getCode());
        assertEquals(UserPrefs.getString2("service_email", ""), offline.getData().getConfig().getServiceEmail());
        synchronized (state) {
            // An equal count means the offline answer came without a request reaching the server.
            assertEquals(configCalls, Collections.frequency(state.requestLog, "GET " + Paths.GET_CONFIG));
        }
    }
}
