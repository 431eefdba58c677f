package com.teltavik.chapters.page_chapters.login_chapters;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import com.teltavik.chapters.AppHost;

import stubs.backend.Account;
import stubs.backend.State;
import stubs.backend.StubBackend;

/**
 * What the account tests share: AppHost's stand-in backend (the app's HttpManager is a singleton,
 * so every test in the JVM must use the same one), and a wait that runs the main looper until a
 * reply has been handled.
 */
public final class AccountsTestSupport {

    private AccountsTestSupport() {
    }

    /** AppHost's backend: the one the app's HttpManager was first pointed at in this JVM. */
    public static StubBackend backend() throws IOException {
        return AppHost.backend();
    }

    /** An email account as registering would leave it. */
    public static Account emailAccount(String email, String password) throws IOException {
        State state = backend().state();
        Account account = state.accountByEmail(email);
        if (account == null) {
            account = state.newAccount();
            account.email = email;
        }
        account.passwordHash = State.hashPassword(password);
        return account;
    }

    /** Runs the main looper until the condition holds (the request runs on Rx's io threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the given one started, waiting for it if the start follows a reply. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
