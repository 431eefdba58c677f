/*
 * Covers the update prompt twice. The first test announces version 9.0.0 with update 1 and a
 * change log in the backend config, goes from the welcome guide to the main screen, and posts
 * DiscoverLoadedEvent. It then waits for the change log, clicks OK, and expects a VIEW intent
 * naming the app's package. The second test puts the same values straight into UserPrefs and calls
 * checkVersion, moving config_time back 2 hours and then 25 hours.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;
import com.teltavik.chapters.page_chapters.welcome_chapters.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import org.greenrobot.eventbus.EventBus;

import app.event.DiscoverLoadedEvent;
import app.util.UserPrefs;
import stubs.backend.State;

/** A newer version in the config prompts on the main screen; OK opens the store. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateManagerTest {

    @Test
    public void aNewerConfiguredVersionPromptsOnMainAndOkOpensTheStore() throws Exception {
        State state = AppHost.backend().state();
        JsonObject config = state.config.getAsJsonObject("config");
        // A deep copy, taken before editing, so the finally block can write every original key
        // back.
        JsonObject before = config.deepCopy();
        synchronized (state) {
            config.addProperty("version", "9.0.0");
            config.addProperty("update", 1);
            config.addProperty("changeLog", "Chapter lists load faster.");
        }
        try {
            UserPrefs.putAppPreference("IS_TERMS_OPEN", false);
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            AppHost.waitFor(() -> welcome.findViewById(R.id.view_pager).getVisibility() == View.VISIBLE, 15000);
            welcome.loginAsVisitor(); // the guide's last page: in as a visitor
            Activity main = AppHost.follow(welcome, 3000);
            assertEquals(RkMainChaptersActivity.class, main.getClass());
            EventBus.getDefault().post(new DiscoverLoadedEvent()); // what the Discover page posts once loaded
            AppHost.waitFor(() -> AppHost.texts(main).contains("Chapter lists load faster."), 15000);

            // The dialog has its own window, so the OK button id is searched in every window and
            // each match is clicked.
            for (View window : AppHost.windows()) {
                View ok = window.findViewById(R.id.tv_submit_dialog);
                if (ok != null) {
                    ok.performClick();
                }
            }
            AppHost.idle(200);
            Intent store;
            // Drains started intents until the first ACTION_VIEW one; earlier entries are other
            // activity starts.
            do {
                store = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            } while (store != null && !Intent.ACTION_VIEW.equals(store.getAction()));
            assertTrue(store.getDataString().contains("com.teltavik.chapters"));
        } finally {
            synchronized (state) {
                for (String key : before.keySet()) {
                    config.add(key, before.get(key));
                }
            }
        }
    }

    @Test
    public void anOptionalPromptComesBackOnlyADayAfterTheStoreWasOpened() throws Exception {
        // One hour in milliseconds, 3,600,000; the L keeps the product in long.
        long hour = 60 * 60 * 1000L;
        UserPrefs.putAppPreference("IS_TERMS_OPEN", false);
        UserPrefs.putAppPreference("config_version", "9.0.0");
        UserPrefs.putAppPreference("config_update", 1);
        UserPrefs.putAppPreference("config_change_log", "Chapter lists load faster.");
        Intent login = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class).putExtra("login_start_type", 1);
        Activity top = Robolectric.buildActivity(WelcomeActivity.class, login).setup().get();
        boolean[] finished = {false};

        UserPrefs.putAppPreference("config_time", System.currentTimeMillis() - 2 * hour);
        // With 2 hours since config_time no prompt appears, and the callback runs at once, which
        // the next assertion shows.
        VersionUpdateManager.getInstance().checkVersion(() -> finished[0] = true);
        assertTrue(finished[0]);
        assertFalse(AppHost.texts(top).contains("Chapter lists load faster."));

        UserPrefs.putAppPreference("config_time", System.currentTimeMillis() - 25 * hour);
        // The callback now writes false, so the later assertTrue proves it has not run while the
        // 25-hour-old prompt is showing.
        VersionUpdateManager.getInstance().checkVersion(() -> finished[0] = false);
        AppHost.idle(100);
        assertTrue(AppHost.texts(top).contains("Chapter lists load faster."));
        assertTrue(finished[0]);
    }
}
