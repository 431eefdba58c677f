/*
 * Runs WelcomeActivity's splash three ways against the backend's config. With the terms and the
 * guide already done, changed config values land in UserPrefs and a guest is shown the login
 * choice. A user who signed in as a visitor is sent from a fresh splash to RkMainChaptersActivity.
 * A splash image still ends in the main screen when the user leaves during it and comes back. The
 * two tests that edit the backend config put it back in finally blocks.
 */
package com.teltavik.chapters.page_chapters.welcome_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.util.UserPrefs;
import stubs.backend.Json;
import stubs.backend.State;

/** LoadAppConfig keeps the server's config in the prefs, then a returning guest gets the login choice. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void theConfigFillsThePrefsAndAReturningUserGetsTheLoginChoice() throws Exception {
        State state = AppHost.backend().state();
        JsonObject config = state.config.getAsJsonObject("config");
        // A deep copy, so the restore below gets the values from before the edits and not the
        // edited objects.
        JsonObject before = config.deepCopy();
        // The edits happen inside the state's monitor, the same lock the restore holds.
        synchronized (state) {
            config.addProperty("serviceEmail", "help@chapters.test");
            config.addProperty("googleLogin", false);
            config.addProperty("version", "3.2.0");
        }
        try {
            // With the terms already accepted and the guide already seen, the splash ends on the
            // login choice rather than on the terms dialog or the guide that WelcomeActivityTest
            // shows.
            UserPrefs.putAppPreference("IS_TERMS_OPEN", false);
            UserPrefs.putAppPreference("is_get_started", true);
            WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            AppHost.waitFor(() -> activity.clLoginWelcome.getVisibility() == View.VISIBLE, 15000);

            assertEquals(View.GONE, activity.clSplash.getVisibility());
            assertEquals("help@chapters.test", UserPrefs.getString2("service_email", ""));
            assertEquals("3.2.0", UserPrefs.getString2("config_version", ""));
            // The default is true, so a false result can only come from a stored value.
            assertFalse(UserPrefs.getBoolean2("isGoogleFlag", true));
        } finally {
            synchronized (state) {
                for (String key : before.keySet()) {
                    config.add(key, before.get(key));
                }
            }
        }
    }

    @Test
    public void aSignedInUserGoesFromTheSplashToMain() throws Exception {
        AppHost.backend();
        UserPrefs.putAppPreference("IS_TERMS_OPEN", false);
        // login_start_type 1 opens the screen whose visitor button is tapped next.
        Intent login = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class).putExtra("login_start_type", 1);
        WelcomeActivity loginScreen = Robolectric.buildActivity(WelcomeActivity.class, login).setup().get();
        loginScreen.findViewById(R.id.tv_visitor_enter).performClick();
        AppHost.waitFor(() -> UserPrefs.getBoolean2("is_login", false), 15000);
        AppHost.idle(100);
        // Drains every intent the login screen queued, so the wait below sees only the splash's
        // own start.
        while (Shadows.shadowOf(loginScreen).getNextStartedActivity() != null) {
            // the login's own start of main
        }

        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent[] next = new Intent[1];
        AppHost.waitFor(() -> (next[0] = Shadows.shadowOf(splash).getNextStartedActivity()) != null, 15000);

        assertEquals(RkMainChaptersActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSplashImageLeftForAWhileStillCountsDownToMain() throws Exception {
        State state = AppHost.backend().state();
        synchronized (state) {
            // A splash entry with an image and skip set to true; it is removed in the finally
            // block so later tests get no splash.
            state.config.add("splash", Json.obj("id", 7, "img", "files/cover/101.png", "cmd", "", "skip", true));
        }
        try {
            AppHost.visitor();
            UserPrefs.putAppPreference("IS_TERMS_OPEN", false);
            // The controller is kept so the test can pause, stop, restart and resume the same
            // activity.
            ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
            WelcomeActivity splash = controller.get();
            AppHost.waitFor(() -> splash.ivSplashImageAd.getVisibility() == View.VISIBLE, 15000);
            // The user leaves during the countdown and comes back.
            controller.pause().stop();
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
            controller.restart().resume();
            // Four seconds pass while stopped and four after returning; by the end, the splash
            // must have started the main screen.
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

            Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
            assertEquals(RkMainChaptersActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            synchronized (state) {
                state.config.remove("splash");
            }
        }
    }
}
