/*
 * Checks the force-login gate. With its prefs unset, checkForceLogin answers false. Once
 * is_open_force_login and is_visitor_login are both true, it answers true and a ForceLoginDialog
 * appears, found by its tag in the top activity's fragment manager. The dialog's email button then
 * starts LoginChaptersActivity with to_main set to true.
 */
package com.teltavik.chapters.page_chapters.login_chapters;

import static com.teltavik.chapters.page_chapters.login_chapters.AccountsTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.teltavik.chapters.page_chapters.me_chapters.dialog.ForceLoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.util.ActivityNavigator;
import app.util.UserPrefs;

/** With the gate on, a guest gets ForceLoginDialog; its email button opens login. */
@RunWith(RobolectricTestRunner.class)
public class ForceLoginTest {

    @Test
    public void aGuestGetsTheDialogAndItsEmailButtonOpensLogin() {
        // The built activity serves as the top screen that hosts the dialog.
        RsPwdSendMailChaptersActivity top = Robolectric.buildActivity(RsPwdSendMailChaptersActivity.class).setup().get();
        assertFalse(ActivityNavigator.checkForceLogin());

        UserPrefs.putAppPreference("is_open_force_login", true);
        UserPrefs.putAppPreference("is_visitor_login", true);
        assertTrue(ActivityNavigator.checkForceLogin());
        // Idling the main looper runs the pending work that adds the dialog fragment before it is
        // looked up.
        ShadowLooper.idleMainLooper();

        ForceLoginDialog dialog = (ForceLoginDialog) top.getSupportFragmentManager().findFragmentByTag("ForceLoginDialog");
        assertNotNull(dialog);
        dialog.binding.loginEmailButton.performClick();
        Intent login = nextStarted(top);
        assertEquals(LoginChaptersActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("to_main", false));
    }
}
