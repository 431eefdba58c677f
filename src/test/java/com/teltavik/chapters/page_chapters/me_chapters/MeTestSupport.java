package com.teltavik.chapters.page_chapters.me_chapters;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.login_chapters.LoginChaptersActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import app.util.UserPrefs;
import stubs.backend.Account;
import stubs.backend.State;

/** What the Me-tab tests share: an email account signed in through the app's own login screen. */
public final class MeTestSupport {

    private MeTestSupport() {
    }

    /** Signs the account with this email in (making it first if needed); returns the main screen's intent. */
    public static Intent login(String email) throws Exception {
        State state = AppHost.backend().state();
        Account account = state.accountByEmail(email);
        if (account == null) {
            account = state.newAccount();
            account.email = email;
        }
        account.passwordHash = State.hashPassword("secret12");
        Activity login = Robolectric.buildActivity(LoginChaptersActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret12");
        login.findViewById(R.id.tv_login).performClick();
        Intent[] next = new Intent[1];
        AppHost.waitFor(() -> (next[0] = Shadows.shadowOf(login).getNextStartedActivity()) != null, 30_000);
        int id = account.id;
        AppHost.waitFor(() -> UserPrefs.getInt2("user_id", 0) == id, 5_000);
        return next[0];
    }

    public static Account account(String email) throws Exception {
        return AppHost.backend().state().accountByEmail(email);
    }
}
