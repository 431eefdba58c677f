/*
 * Registers a new email account through RegisterChaptersActivity against the shared backend. It
 * then checks that the main screen starts with is_register and the backend's register bonus, that
 * the backend stored the account with the typed password's hash, and that the app now counts as
 * logged in.
 */
package com.teltavik.chapters.page_chapters.login_chapters;

import static com.teltavik.chapters.page_chapters.login_chapters.AccountsTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.UserPrefs;
import stubs.backend.State;
import stubs.backend.StubBackend;

/** A new email account, then the main screen with the register bonus. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registerOpensMainWithTheBonus() throws Exception {
        StubBackend backend = AccountsTestSupport.backend();
        // nanoTime makes the address new on each run, since the backend and its accounts are
        // shared by every test in the JVM.
        String email = "new" + System.nanoTime() + "@mail.test";
        RegisterChaptersActivity activity = Robolectric.buildActivity(RegisterChaptersActivity.class).setup().get();

        activity.etUserName.setText(email);
        // The "+" checks how the request body is encoded on its way to the backend.
        activity.etPassword.setText("secret+12");
        assertTrue(activity.tvRegister.isEnabled());
        activity.tvRegister.performClick();

        // nextStarted waits, since the main screen starts only after the register reply.
        Intent next = nextStarted(activity);
        assertEquals(RkMainChaptersActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_register", false));
        assertEquals(backend.state().registerBonus, next.getIntExtra("award_bonus", 0));
        assertNotNull(backend.state().accountByEmail(email));
        // The body reaches the server as typed: a "+" is not read as a space.
        assertEquals(State.hashPassword("secret+12"), backend.state().accountByEmail(email).passwordHash);
        // is_login set shows the registration also logged the new account in.
        assertTrue(UserPrefs.getBoolean2("is_login", false));
    }
}
