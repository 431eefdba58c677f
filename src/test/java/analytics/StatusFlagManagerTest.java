/*
 * Seeds the stub backend's type-1 text with "1", starts the welcome activity and waits for
 * StatusFlagManager.enabled to become false. The finally block removes the seeded text and sets
 * enabled back to true, because both the backend state and the singleton outlive this test.
 */
package analytics;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.page_chapters.welcome_chapters.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.UserPrefs;
import stubs.backend.State;

/** The server's type-1 text "1" turns the switch off when the app starts. */
@RunWith(RobolectricTestRunner.class)
public class StatusFlagManagerTest {

    @Test
    public void theServersOneTurnsTheSwitchOffAtStart() throws Exception {
        State state = AppHost.backend().state();
        synchronized (state) {
            state.typeTexts.put(1, "1");
        }
        try {
            UserPrefs.putAppPreference("IS_TERMS_OPEN", false);
            Robolectric.buildActivity(WelcomeActivity.class).setup();
            AppHost.waitFor(() -> !StatusFlagManager.getInstance().enabled, 15000);
        } finally {
            synchronized (state) {
                state.typeTexts.remove(1);
            }
            StatusFlagManager.getInstance().enabled = true;
        }
    }
}
