/*
 * Runs account deletion end to end on Robolectric. The app starts from its welcome screen, an
 * email account signs in, the settings screen opens the deletion screen, and its steps are clicked
 * through. The test then polls for the welcome screen started with login_start_type 3 and checks
 * that the stub account is deleted and the login flag cleared.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.welcome_chapters.WelcomeActivity;
import com.teltavik.chapters.page_chapters.welcome_chapters.WelcomeDialog;
import com.facebook.FacebookSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.util.UserPrefs;
import stubs.backend.Account;

/** With no auto-renewing subscription the account goes and the welcome screen (3) opens. */
@RunWith(RobolectricTestRunner.class)
public class CloseAccUIActivityTest {

    @Test
    public void deletesTheAccountAndReturnsToWelcome() throws Exception {
        // A device without the Play Store: billing cannot bind, so it reports no subscription.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        // The app's start: the terms accepted, the splash loads the config and sets up the Facebook SDK.
        AppHost.backend();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The terms dialog is looked up by tag and may be absent; if it is there, its accept
        // callback runs so the start goes on as it would after a user accepts.
        WelcomeDialog terms = (WelcomeDialog) welcome.getSupportFragmentManager().findFragmentByTag("TermsWelcomeDialog");
        if (terms != null) {
            terms.getAcceptCallback().invoke();
        }
        // Waits up to 15 seconds for the Facebook SDK setup that the start begins.
        AppHost.waitFor(FacebookSdk::isInitialized, 15_000);
        MeTestSupport.login("leaving@mail.test");
        Account account = MeTestSupport.account("leaving@mail.test");
        Activity settings = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), SettingUIActivity.class));
        // Empties the queue of started intents so the next one read from it is the one the delete
        // row starts.
        while (Shadows.shadowOf(settings).getNextStartedActivity() != null) {
            // what the welcome and login screens started before
        }
        settings.findViewById(R.id.tv_delete_account).performClick();
        CloseAccUIActivity activity = (CloseAccUIActivity) AppHost.start(Shadows.shadowOf(settings).getNextStartedActivity());

        activity.binding.consNext.performClick();
        activity.binding.checkReadInAgree.setChecked(true);
        activity.binding.btnApplyForCancellation.performClick();

        // A one-slot array, since the lambda below cannot assign a local variable.
        Intent[] next = new Intent[1];
        AppHost.waitFor(() -> {
            // Each poll moves the main looper ahead one second so delayed work after the request
            // can run, then reads every intent started so far and keeps the one with
            // login_start_type 3, since other activities may start along the way.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            for (Intent started; (started = Shadows.shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (started.getIntExtra("login_start_type", 0) == 3) {
                    next[0] = started;
                }
            }
            return next[0] != null;
        }, 15_000);
        assertEquals(WelcomeActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(3, next[0].getIntExtra("login_start_type", 0));
        // The stub backend marks the account deleted, and the sign-in is cleared from the
        // preferences.
        assertTrue(account.deleted);
        assertFalse(UserPrefs.getBoolean2("is_login", false));
    }
}
