package com.teltavik.chapters.page_chapters.html_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;

import com.teltavik.chapters.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import app.config.AppUrls;
import app.util.UserPrefs;
import stubs.backend.Account;
import stubs.backend.State;

/** WEB: the web page screen loads its URL with the session cookies and answers the page's bridge actions. */
@RunWith(RobolectricTestRunner.class)
public class RkWebChaptersActivityTest {

    @Test
    public void pageLoadsWithCookiesAndBridgeActionsReachTheirResults() throws Exception {
        Account account = WebTestSupport.login("web@mail.test");
        State state = AppHost.backend().state();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RkWebChaptersActivity.class)
                .putExtra("url", AppUrls.h5BaseUrl + "#/FAQNEW?hideNav=1&share=1")
                .putExtra("page", "3").putExtra("toFrom", "me");
        RkWebChaptersActivity activity = (RkWebChaptersActivity) AppHost.start(intent);
        ShadowWebView web = Shadows.shadowOf(activity.mWvView);

        // The URL the screen loaded (a keyboard script may have been loaded after it).
        assertEquals(AppUrls.h5BaseUrl + "#/FAQNEW?hideNav=1&share=1&page=3&toFrom=me", activity.url);
        assertTrue(web.wasClearHistoryCalled());
        assertEquals(View.GONE, activity.mCtvTitle.getVisibility());
        assertEquals(View.VISIBLE, activity.flCustomerServices.getVisibility());
        String cookies = CookieManager.getInstance().getCookie(AppUrls.h5BaseUrl);
        assertTrue(cookies, cookies.contains("userId=" + account.id));
        assertTrue(cookies, cookies.contains("token=" + UserPrefs.getString2("user_token", "-")));

        // checkForcedLogin: with force login off the page is told so through its callback.
        assertTrue(WebTestSupport.bridge(activity.mWvView, "checkForcedLogin", "onLogin", null));
        AppHost.waitFor(() -> "javascript:onLogin('true');".equals(web.getLastLoadedUrl()), 5_000);

        // fiveStarReviews: the store opens; back on the page the rating task is reported and the page refreshed.
        WebTestSupport.bridge(activity.mWvView, "fiveStarReviews", "cb", null);
        Intent store = Shadows.shadowOf(activity).getNextStartedActivity();
        assertTrue(store.getDataString().contains("id=" + activity.getPackageName()));
        activity.onResume();
        AppHost.waitFor(() -> "javascript:getData()".equals(web.getLastLoadedUrl()), 15_000);
        assertFalse(activity.rateRequested);

        // updateInfo: the account is fetched again and kept.
        account.coins = 321;
        WebTestSupport.bridge(activity.mWvView, "updateInfo", "cb", null);
        AppHost.waitFor(() -> UserPrefs.getInt2("balance_coin", 0) == 321, 15_000);

        assertEquals(321, account.coins);
    }
}
