package com.teltavik.chapters.page_chapters.login_chapters;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import app.config.AppUrls;
import stubs.backend.Account;
import stubs.backend.State;
import stubs.backend.StubBackend;

/**
 * What the account tests share: one stand-in backend for the test JVM (the app's HttpManager is a
 * singleton, so its base URL is set once, before the first request), and a wait that runs the
 * main looper until a reply has been handled.
 */
public final class AccountsTestSupport {

    private static StubBackend backend;

    private AccountsTestSupport() {
    }

    public static synchronized StubBackend backend() throws IOException {
        if (backend == null) {
            backend = StubBackend.start();
        }
        AppUrls.apiBaseUrl = backend.baseUrl();
        return backend;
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
