package com.teltavik.chapters.page_chapters.welcome_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.teltavik.chapters.AppHost;
import com.facebook.applinks.AppLinkData;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.book_chapters.MkDetailChaptersActivity;
import com.teltavik.chapters.page_chapters.core_chapters.MainShellTest;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import analytics.FacebookHelper;
import app.util.UserPrefs;
import stubs.backend.StubBackend;

/**
 * The guide and an app link (with its email record): a new user opens a mail's link;
 * the splash keeps it, the guide ends in a visitor login, and the main screen routes the link.
 * The link the SDK hands FacebookHelper's callback opens its page on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideAppLinkTest {

    @Test
    public void aMailLinkLeadsThroughTheGuideToMainWhichReportsTheRecord() throws Exception {
        StubBackend backend = AppHost.backend();
        UserPrefs.putAppPreference("IS_TERMS_OPEN", false);
        // nanoTime makes the record id unique to this run, so the check at the end cannot match a
        // record left by another test.
        String record = "mail-" + System.nanoTime();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("chapters://app/goToNative?page=discover&emailRecordId=" + record))
                .setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
        WelcomeActivity welcome = (WelcomeActivity) AppHost.start(link);
        AppHost.waitFor(() -> welcome.mViewPager.getVisibility() == View.VISIBLE, 15000);

        // Passing false jumps to the last page without smooth scrolling.
        welcome.mViewPager.setCurrentItem(welcome.mViewPager.getAdapter().getCount() - 1, false);
        AppHost.idle(100);
        View finish = null;
        ViewGroup pager = welcome.mViewPager;
        // Each child page has a tv_guide_finish view; the visible one is taken, and if several are
        // visible, the last of them.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.tv_guide_finish);
            if (button.getVisibility() == View.VISIBLE) {
                finish = button;
            }
        }
        // If no button is visible, finish is still null and this call throws, which fails the
        // test.
        finish.performClick();

        Activity main = AppHost.follow(welcome, 3000);
        assertTrue(main instanceof RkMainChaptersActivity);
        assertTrue(UserPrefs.getBoolean2("is_visitor_login", false));
        assertTrue(UserPrefs.getBoolean2("is_get_started", false));
        AppHost.waitFor(() -> backend.state().home.emailRecords.stream()
                .anyMatch(r -> record.equals(r.get("emailRecordId").getAsString())), 10000);
    }

    @Test
    public void aDeferredAppLinkOpensItsPageOnTheMainScreen() throws Exception {
        RkMainChaptersActivity main = MainShellTest.visitorMain();
        Bundle link = new Bundle();
        link.putString("target_url", "chapters://app/goToNative?page=bookInfo&bookId=101");
        // The bundle goes in as the al_applink_data extra, the form
        // AppLinkData.createFromAlApplinkData reads, with the link under target_url.
        FacebookHelper.postDeferredAppLink(AppLinkData.createFromAlApplinkData(new Intent().putExtra("al_applink_data", link)));

        Intent[] next = new Intent[1];
        AppHost.waitFor(() -> (next[0] = Shadows.shadowOf(main).getNextStartedActivity()) != null, 10000);
        assertEquals(MkDetailChaptersActivity.class.getName(), next[0].getComponent().getClassName());
        // The link's bookId=101 arrives as the int extra book_id.
        assertEquals(101, next[0].getIntExtra("book_id", 0));
        assertEquals(1, UserPrefs.getUserTagFlag());
    }
}
