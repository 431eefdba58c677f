package com.teltavik.chapters.page_chapters.html_chapters;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.EditText;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.login_chapters.LoginChaptersActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.Collections;
import java.util.Map;

import app.util.UserPrefs;
import stubs.backend.Account;
import stubs.backend.State;

/** What the web-page tests share: an account logged in through the app's login screen, and a bridge link. */
public final class WebTestSupport {

    private WebTestSupport() {
    }

    /** An email account logged in through the login screen, as a reader would. */
    public static Account login(String email) throws Exception {
        State state = AppHost.backend().state();
        Account account = state.accountByEmail(email);
        if (account == null) {
            account = state.newAccount();
            account.email = email;
        }
        account.passwordHash = State.hashPassword("secret12");
        LoginChaptersActivity login = Robolectric.buildActivity(LoginChaptersActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_user_name)).setText(email);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret12");
        login.findViewById(R.id.tv_login).performClick();
        Account logged = account;
        AppHost.waitFor(() -> UserPrefs.getInt2("user_id", 0) == logged.id, 15_000);
        return account;
    }

    /** The page asks for a bridge action: it navigates to an invokeMethod link of the app's scheme. */
    public static boolean bridge(WebView web, String method, String callback, String payload) {
        Uri.Builder link = Uri.parse("chapters://app/invokeMethod").buildUpon()
                .appendQueryParameter("methodName", method)
                .appendQueryParameter("callback", callback);
        if (payload != null) {
            link.appendQueryParameter("payload", payload);
        }
        Uri url = link.build();
        WebResourceRequest request = new WebResourceRequest() {
            @Override public Uri getUrl() { return url; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        return Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request);
    }
}
