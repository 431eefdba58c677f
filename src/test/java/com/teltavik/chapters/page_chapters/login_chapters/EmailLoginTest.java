/*
 * Exercises the email login screen against the shared backend. Each test seeds an account with
 * AccountsTestSupport.emailAccount, builds LoginChaptersActivity, types into its fields and clicks
 * login. It then uses the looper-running waitFor or nextStarted, because the reply comes back from
 * a background request. The checks cover three outcomes: the started main screen with the saved
 * login prefs, the password error tip, or, with to_main false, the screen finishing while the
 * Events subscriber records two bus events in order.
 */
package com.teltavik.chapters.page_chapters.login_chapters;

import static com.teltavik.chapters.page_chapters.login_chapters.AccountsTestSupport.nextStarted;
import static com.teltavik.chapters.page_chapters.login_chapters.AccountsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.event.AccountChangedEvent;
import app.event.ForceLoginEvent;
import app.util.UserPrefs;
import stubs.backend.Account;

/** Password 6 to 20 characters; to_main opens the main screen, else events. */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {

    @Test
    public void loginOpensMainWithTheSavedAccount() throws Exception {
        // emailAccount reuses an account left by an earlier test in the same JVM and resets its
        // password, so the seed holds either way.
        Account account = AccountsTestSupport.emailAccount("reader@mail.test", "secret12");
        LoginChaptersActivity activity = Robolectric.buildActivity(LoginChaptersActivity.class).setup().get();

        activity.etUserName.setText("reader@mail.test");
        // Five characters keep login disabled; the eight of secret12 enable it.
        activity.etPassword.setText("12345");
        assertFalse(activity.tvLogin.isEnabled());
        activity.etPassword.setText("secret12");
        assertTrue(activity.tvLogin.isEnabled());
        activity.tvLogin.performClick();

        // The main screen starts only after the reply is handled, hence the wait.
        Intent next = nextStarted(activity);
        assertEquals(RkMainChaptersActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(UserPrefs.getBoolean2("is_login", false));
        assertFalse(UserPrefs.getBoolean2("is_visitor_login", true));
        // user_id must match the id the backend gave the seeded account.
        assertEquals(account.id, UserPrefs.getInt2("user_id", 0));
    }

    @Test
    public void wrongPasswordMarksThePasswordField() throws Exception {
        AccountsTestSupport.emailAccount("reader@mail.test", "secret12");
        LoginChaptersActivity activity = Robolectric.buildActivity(LoginChaptersActivity.class).setup().get();

        activity.etUserName.setText("reader@mail.test");
        activity.etPassword.setText("wrong-secret");
        activity.tvLogin.performClick();

        // The tip shows once the refusal comes back, and is_login stays false.
        waitFor(() -> activity.tvPasswordErrorTip.getVisibility() == View.VISIBLE);
        assertFalse(UserPrefs.getBoolean2("is_login", false));
    }

    @Test
    public void withoutToMainItFinishesAndPostsTheEvents() throws Exception {
        AccountsTestSupport.emailAccount("reader@mail.test", "secret12");
        Events events = new Events();
        // The registration is undone in finally, so this subscriber does not catch events from
        // later tests on the default bus.
        EventBus.getDefault().register(events);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginChaptersActivity.class)
                    .putExtra("to_main", false);
            LoginChaptersActivity activity = Robolectric.buildActivity(LoginChaptersActivity.class, intent).setup().get();
            activity.etUserName.setText("reader@mail.test");
            activity.etPassword.setText("secret12");
            activity.tvLogin.performClick();

            waitFor(activity::isFinishing);
            // The events may arrive after finishing; both must be present before their order is
            // checked.
            waitFor(() -> events.received.size() == 2);
            assertTrue(events.received.get(0) instanceof ForceLoginEvent);
            assertTrue(events.received.get(1) instanceof AccountChangedEvent);
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    public static class Events {
        final List<Object> received = new ArrayList<>();

        @Subscribe
        public void onForceLogin(ForceLoginEvent event) {
            received.add(event);
        }

        @Subscribe
        public void onAccountChanged(AccountChangedEvent event) {
            received.add(event);
        }
    }
}
