package com.teltavik.chapters.page_chapters.login_chapters;

import static com.teltavik.chapters.page_chapters.login_chapters.AccountsTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.core_chapters.MainShellTest;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;
import com.teltavik.chapters.page_chapters.html_chapters.RkWebChaptersActivity;
import com.teltavik.chapters.page_chapters.welcome_chapters.WelcomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.event.LoginOutEvent;
import app.util.UserPrefs;
import stubs.backend.State;

/** The terms and privacy links open the web page screen. On logout open login screens close; a token the
 * server no longer knows ends the session on the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class LegalAndLogoutTest {

    @Test
    public void termsAndPrivacyOpenTheWebPage() {
        LoginChaptersActivity activity = Robolectric.buildActivity(LoginChaptersActivity.class).setup().get();

        activity.findViewById(R.id.tv_agreement).performClick();
        Intent terms = nextStarted(activity);
        assertEquals(RkWebChaptersActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getStringExtra("url").endsWith("#/termsOfService"));

        // The tap debouncer lets the next tap through once the main loop has run.
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_privacy_policy).performClick();
        Intent privacy = nextStarted(activity);
        assertEquals(RkWebChaptersActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getStringExtra("url").contains("#/privacyPolicy"));
    }

    @Test
    public void aLogoutClosesTheLoginScreens() throws Exception {
        // Lets go of the screens earlier tests left open (a main screen takes the event off the bus).
        AppHost.backend();
        EventBus.getDefault().postSticky(new LoginOutEvent());
        try {
            LoginChaptersActivity activity = Robolectric.buildActivity(LoginChaptersActivity.class).setup().get();
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().removeStickyEvent(LoginOutEvent.class);
        }
    }

    @Test
    public void aRevokedTokenLogsOutOnceToTheWelcomeScreen() throws Exception {
        RkMainChaptersActivity main = MainShellTest.visitorMain();
        State state = AppHost.backend().state();
        state.revokeTokens(state.account(UserPrefs.getInt2("user_id", 0)));
        // The Me tab reloads the account (and its banners), which the server now refuses.
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.fg_container)).setCurrentItem(4, false);

        Activity welcome = AppHost.follow(main, 3000);
        assertTrue(welcome instanceof WelcomeActivity);
        assertEquals(1, welcome.getIntent().getIntExtra("login_start_type", 0));
        assertFalse(welcome.isFinishing());
        assertTrue(main.isFinishing());
        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
        assertFalse(UserPrefs.getBoolean2("is_login", false));
        assertEquals("", UserPrefs.getString2("user_token", ""));
        assertEquals(1, ShadowToast.shownToastCount());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.chapters_token_is_invalid), toast.getText().toString());
    }
}
