/*
 * Covers WelcomeActivity's first run. While the terms are not yet accepted it shows a
 * WelcomeDialog. Accepting stores IS_TERMS_OPEN as false and shows the splash; cancelling finishes
 * the activity and exits with status 0. Once the terms are accepted, a deep link that opened the
 * screen is kept by DeepLinkProvider while the splash loads the config and leads a new user to the
 * guide.
 */
package com.teltavik.chapters.page_chapters.welcome_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.base_chapters.web2App_chapters.DeepLinkProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.UserPrefs;

/** The first-run terms dialog, then the splash that loads the config. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.backend();
    }

    private WelcomeDialog termsDialog(WelcomeActivity activity) {
        // Returns null once the dialog has been removed, which the accept test checks.
        return (WelcomeDialog) activity.getSupportFragmentManager().findFragmentByTag("TermsWelcomeDialog");
    }

    @Test
    public void acceptingTheTermsStoresItAndGoesOnToTheSplash() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        WelcomeDialog dialog = termsDialog(activity);
        assertTrue(dialog.isAdded());

        // The callbacks are invoked directly instead of through the dialog's buttons.
        dialog.getAcceptCallback().invoke();
        AppHost.idle(200);

        assertFalse(UserPrefs.getBoolean2("IS_TERMS_OPEN", true));
        assertNull(termsDialog(activity));
        assertEquals(View.VISIBLE, activity.clSplash.getVisibility());
    }

    @Test
    public void cancellingTheTermsLeavesTheApp() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        SecurityManager before = System.getSecurityManager();
        // checkExit turns System.exit into a SecurityException carrying the status, so the JVM
        // keeps running; the empty checkPermission lets every other check pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            termsDialog(activity).getCancelCallback().invoke();
            // Reached only if cancelling returns without calling System.exit.
            throw new AssertionError("the app did not exit");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(activity.isFinishing());
        // With true as the default, this passes both when the value was never written and when it
        // is still true.
        assertTrue(UserPrefs.getBoolean2("IS_TERMS_OPEN", true));
    }

    @Test
    public void splashKeepsTheDeepLinkAndLeadsANewUserToTheGuide() {
        UserPrefs.putAppPreference("IS_TERMS_OPEN", false);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("chapters://app/readBook?bookId=1"));
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, link).setup().get();

        assertEquals(View.VISIBLE, activity.clSplash.getVisibility());
        assertEquals("chapters://app/readBook?bookId=1", DeepLinkProvider.get().getDataUrl());
        AppHost.waitFor(() -> activity.mViewPager.getVisibility() == View.VISIBLE, 15000);
        // A non-empty config_sign shows the config request ran and its result was stored.
        assertTrue(UserPrefs.getString2("config_sign", "").length() > 0);
    }
}
