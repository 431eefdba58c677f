/*
 * Runs the rewards screen in two ways. A welfare link passed to ActivityNavigator.openWebPage
 * becomes an intent for MtkRewardsUIActivity. Its RewardsFragment loads that exact link and sets a
 * userId cookie, and the turnOnNotify bridge action records the notify task and reloads page data.
 * Opened directly, the fragment loads the plain welfare URL. Its bridge actions then open the main
 * screen or, for setting, a verify dialog whose confirm mails the account.
 */
package com.teltavik.chapters.page_chapters.rewards_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.CookieManager;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;
import com.teltavik.chapters.page_chapters.html_chapters.WebTestSupport;
import com.teltavik.chapters.page_chapters.me_chapters.MeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import app.config.AppUrls;
import app.util.ActivityNavigator;
import stubs.backend.Account;
import stubs.backend.Welfare;

/** The rewards page with its URL and cookies, and its bridge actions. */
@RunWith(RobolectricTestRunner.class)
public class MtkRewardsUIActivityTest {

    /**
     * Finds the fragment by its container id; the result is null when no fragment sits in that
     * container.
     */
    private static RewardsFragment rewards(MtkRewardsUIActivity activity) {
        return (RewardsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_reward);
    }

    @Test
    public void aWelfareLinkOpensTheRewardsScreenAndTurnOnNotifyIsReported() throws Exception {
        MeTestSupport.login("rewards@mail.test");
        Account account = MeTestSupport.account("rewards@mail.test");
        String link = AppUrls.h5BaseUrl + "#/welfarePage?hideNav=1&from=mail";
        MtkRewardsUIActivity home = Robolectric.buildActivity(MtkRewardsUIActivity.class).setup().get();
        ActivityNavigator.openWebPage(home, link);
        // Under Robolectric the started intent is only recorded, not run, so the test takes it
        // from the shadow and starts the screen itself.
        Intent intent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(MtkRewardsUIActivity.class.getName(), intent.getComponent().getClassName());

        MtkRewardsUIActivity activity = (MtkRewardsUIActivity) AppHost.start(intent);
        RewardsFragment fragment = rewards(activity);
        ShadowWebView web = Shadows.shadowOf(fragment.getWebView());
        fragment.loadWelfarePage();
        // The loaded URL keeps the link's own query, from=mail included, rather than the default
        // one the second test sees.
        assertEquals(link, web.getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(AppUrls.h5BaseUrl).contains("userId=" + account.id));

        // turnOnNotify with notifications on: the task is reported and the page refreshed.
        assertTrue(WebTestSupport.bridge(fragment.getWebView(), "turnOnNotify", "cb", null));
        // The refresh shows up as a load of javascript:getData() in the shadow's last loaded URL.
        AppHost.waitFor(() -> "javascript:getData()".equals(web.getLastLoadedUrl()), 15_000);
        assertTrue(AppHost.backend().state().welfare.tasksOf(account.id).contains(Welfare.TASK_NOTIFY));
    }

    @Test
    public void theRewardsTabLoadsTheWelfarePageAndItsActionsRun() throws Exception {
        MeTestSupport.login("tab@mail.test");
        Account account = MeTestSupport.account("tab@mail.test");
        MtkRewardsUIActivity activity = (MtkRewardsUIActivity) AppHost.start(
                new Intent(RuntimeEnvironment.getApplication(), MtkRewardsUIActivity.class));
        RewardsFragment fragment = rewards(activity);
        ShadowWebView web = Shadows.shadowOf(fragment.getWebView());
        fragment.loadWelfarePage();
        assertEquals(AppUrls.h5BaseUrl + "#/welfarePage?hideNav=1", web.getLastLoadedUrl());

        // unlockNovelChapters: the main screen opens on Discover.
        WebTestSupport.bridge(fragment.getWebView(), "unlockNovelChapters", "cb", null);
        // This is read right after the bridge call with no wait, so the test expects the start to
        // happen during the call itself.
        Intent main = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(RkMainChaptersActivity.class.getName(), main.getComponent().getClassName());

        // setting: the profile has an email, so the verify dialog shows; Verify mails the account.
        WebTestSupport.bridge(fragment.getWebView(), "setting", "cb", null);
        // verifyDialog is set by the setting action; the wait covers both its creation and its
        // showing.
        AppHost.waitFor(() -> fragment.verifyDialog != null && fragment.verifyDialog.isShowing(), 15_000);
        fragment.verifyDialog.findViewById(R.id.tv_sure).performClick();
        Welfare welfare = AppHost.backend().state().welfare;
        AppHost.waitFor(() -> welfare.verifyMails.contains(account.email), 15_000);
    }
}
