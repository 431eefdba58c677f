package com.teltavik.chapters.page_chapters.book_chapters;

import android.content.Intent;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.base_chapters.account_chapters.LoginResultBean;
import com.teltavik.chapters.page_chapters.welcome_chapters.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.account.AccountHelper;
import app.util.UserPrefs;
import stubs.backend.Account;
import stubs.backend.State;

/** What the book tests share: the app started (config with its sign key) and a signed-in reader. */
final class BookTestSupport {

    private BookTestSupport() {
    }

    /** Runs the splash until the config is saved, then saves a new account as the app's login does. */
    static Account startSignedIn() throws Exception {
        State state = AppHost.backend().state();
        enableTaps();
        UserPrefs.putAppPreference("IS_TERMS_OPEN", false);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        AppHost.waitFor(() -> UserPrefs.getString2("config_sign", "").length() > 0, 15_000);
        Account account = state.newAccount();
        LoginResultBean bean = new LoginResultBean();
        bean.setToken(state.issueToken(account));
        bean.setUserId(account.id);
        bean.setNickname("reader");
        AccountHelper.saveAccountInfo(null, bean, false);
        return account;
    }

    /**
     * ButterKnife re-enables clicks from a post on the tapped view, which a test ending on a click
     * drops, and which never runs when the tap closed the view's dialog.
     */
    static void enableTaps() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The detail screen as a book item opens it: the book_id extra. */
    static MkDetailChaptersActivity openDetail(int bookId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MkDetailChaptersActivity.class)
                .putExtra("book_id", bookId);
        return (MkDetailChaptersActivity) AppHost.start(intent);
    }

    static MkDetailChaptersActivity openLoadedDetail(int bookId, String name) throws Exception {
        MkDetailChaptersActivity activity = openDetail(bookId);
        AppHost.waitFor(() -> name.contentEquals(activity.tvBookName.getText()), 15_000);
        return activity;
    }
}
