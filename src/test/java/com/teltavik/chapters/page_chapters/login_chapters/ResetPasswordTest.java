/*
 * Drives the password reset through its three screens on Robolectric against the stub backend. The
 * send screen starts the check screen, whose resend countdown runs on an RxJava TestScheduler, and
 * the check screen starts the reset-login screen, which signs in with the mailed code and a new
 * password. The reset code is read straight from the stub backend's state rather than from a mail.
 * Two more tests start the reset-login screen on its own to show where a wrong code and a short
 * new password are reported. Because the first test swaps the computation scheduler, the RxJava
 * hooks are reset after every test.
 */
package com.teltavik.chapters.page_chapters.login_chapters;

import static com.teltavik.chapters.page_chapters.login_chapters.AccountsTestSupport.nextStarted;
import static com.teltavik.chapters.page_chapters.login_chapters.AccountsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.util.UserPrefs;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import stubs.backend.Account;
import stubs.backend.State;
import stubs.backend.StubBackend;

/** Send the mail, wait out the resend countdown, log in with the code. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    /**
     * Shared by all three tests; the send screen takes it under the "Email" extra, while the
     * reset-login screen is started directly with "email_address".
     */
    private static final String EMAIL = "forgot@mail.test";

    @After
    public void resetRx() {
        // Clears the computation scheduler handler set in the first test; if it stayed, later
        // tests would get the TestScheduler, whose time only moves when a test advances it.
        RxJavaPlugins.reset();
    }

    @Test
    public void sendMailThenCheckThenLoginWithTheCode() throws Exception {
        StubBackend backend = AccountsTestSupport.backend();
        // Kept to compare its password hash once the reset is done.
        Account account = AccountsTestSupport.emailAccount(EMAIL, "old-secret");

        // 1. Send the mail; the email comes prefilled from the login screen.
        Intent send = new Intent(RuntimeEnvironment.getApplication(), RsPwdSendMailChaptersActivity.class)
                .putExtra("Email", EMAIL);
        RsPwdSendMailChaptersActivity sendMail = Robolectric.buildActivity(RsPwdSendMailChaptersActivity.class, send).setup().get();
        // Enabled at once because the email arrives prefilled through the intent.
        assertTrue(sendMail.tvLogin.isEnabled());
        sendMail.tvLogin.performClick();
        Intent check = nextStarted(sendMail);
        assertEquals(RsPwdCheckChaptersActivity.class.getName(), check.getComponent().getClassName());
        assertEquals(EMAIL, check.getStringExtra(RsPwdSendMailChaptersActivity.EMAIL));
        // The stub backend keeps the code it issued for each email, so the test takes it from
        // there; it must be six characters long.
        String code = backend.state().resetCode(EMAIL);
        assertEquals(6, code.length());

        // 2. Check the mail: resend waits 120 s (interval on a test clock).
        TestScheduler clock = new TestScheduler();
        // From here every request for the computation scheduler returns the test clock; it is set
        // before the check screen is built so the countdown that screen starts runs on it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RsPwdCheckChaptersActivity checkMail = Robolectric.buildActivity(RsPwdCheckChaptersActivity.class, check).setup().get();
        ShadowLooper.idleMainLooper();
        // Runs only the actions due at the clock's current time, without moving it; the main
        // looper is idled on both sides so work posted before and after reaches the views.
        clock.triggerActions();
        ShadowLooper.idleMainLooper();
        assertFalse(checkMail.tvResendBtnSecond.isEnabled());
        // At start the label shows the whole wait, 120 seconds, and the button stays disabled.
        assertEquals("120s", checkMail.tvResendBtnSecond.getText().toString());
        clock.advanceTimeBy(60, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        // After 60 seconds of virtual time, 120 - 60 leaves 60s.
        assertEquals("60s", checkMail.tvResendBtnSecond.getText().toString());
        // Another 61 seconds makes 121 in all, one past the wait, so the countdown has ended and
        // the button is enabled with the resend text.
        clock.advanceTimeBy(61, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertTrue(checkMail.tvResendBtnSecond.isEnabled());
        assertEquals(checkMail.getString(R.string.chapters_app_resend), checkMail.tvResendBtnSecond.getText().toString());
        checkMail.tvLogin.performClick();
        Intent login = nextStarted(checkMail);
        assertEquals(RsPwdLoginChaptersActivity.class.getName(), login.getComponent().getClassName());

        // 3. The code and a new password log in and open the main screen.
        RsPwdLoginChaptersActivity resetLogin = Robolectric.buildActivity(RsPwdLoginChaptersActivity.class, login).setup().get();
        assertEquals(EMAIL, resetLogin.etUserName.getText().toString());
        // The first password field takes the mailed code, the second takes the new password.
        resetLogin.etPassword.setText(code);
        resetLogin.etPassword2.setText("new-secret");
        assertTrue(resetLogin.tvLogin.isEnabled());
        resetLogin.tvLogin.performClick();
        Intent main = nextStarted(resetLogin);
        assertEquals(RkMainChaptersActivity.class.getName(), main.getComponent().getClassName());
        // The reset replaced the hash on the backend's account: it now equals the hash of the new
        // password, made with the same State.hashPassword.
        assertEquals(State.hashPassword("new-secret"), account.passwordHash);
        // The sign-in is recorded in the is_login preference.
        assertTrue(UserPrefs.getBoolean2("is_login", false));
    }

    @Test
    public void aWrongCodeMarksTheCodeField() throws Exception {
        AccountsTestSupport.emailAccount(EMAIL, "old-secret");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RsPwdLoginChaptersActivity.class)
                .putExtra("email_address", EMAIL);
        RsPwdLoginChaptersActivity activity = Robolectric.buildActivity(RsPwdLoginChaptersActivity.class, intent).setup().get();
        // The backend rejects this code, and the rejection marks the code field, not the
        // new-password field.
        activity.etPassword.setText("000000");
        activity.etPassword2.setText("new-secret");
        activity.tvLogin.performClick();
        // The tip shows only after the backend answers, so the test waits for it instead of
        // asserting right after the click.
        waitFor(() -> activity.tvPasswordErrorTip.getVisibility() == android.view.View.VISIBLE);
        // A failed reset leaves the login flag unset.
        assertFalse(UserPrefs.getBoolean2("is_login", false));
    }

    @Test
    public void aShortNewPasswordMarksTheNewPasswordField() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RsPwdLoginChaptersActivity.class)
                .putExtra("email_address", EMAIL);
        RsPwdLoginChaptersActivity activity = Robolectric.buildActivity(RsPwdLoginChaptersActivity.class, intent).setup().get();
        // The code passes the form's checks, as the last assertion shows, so only the
        // three-character new password is at fault.
        activity.etPassword.setText("123456");
        activity.etPassword2.setText("abc");
        // attemptLogin is called directly and the assertions follow with no wait, so the length
        // check gives its result at once, from the form alone.
        activity.attemptLogin();
        assertEquals(android.view.View.VISIBLE, activity.tvPasswordErrorTip2.getVisibility());
        assertEquals(activity.getString(R.string.chapters_app_password_is_not_compliant), activity.tvPasswordErrorTip2.getText().toString());
        assertFalse(activity.tvPasswordErrorTip.getVisibility() == android.view.View.VISIBLE);
    }
}
