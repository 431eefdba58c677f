package com.teltavik.chapters.page_chapters.welcome_chapters;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.UserPrefs;
import stubs.backend.StubBackend;

/**
 * GUIDE and the app-link part of DEEP-LINK (with EMAIL-RECORD): a new user opens a mail's link;
 * the splash keeps it, the guide ends in a visitor login, and the main screen routes the link.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideAppLinkTest {

    @Test
    public void aMailLinkLeadsThroughTheGuideToMainWhichReportsTheRecord() throws Exception {
        StubBackend backend = AppHost.backend();
        UserPrefs.putAppPreference("IS_TERMS_OPEN", false);
        String record = "mail-" + System.nanoTime();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("chapters://app/goToNative?page=discover&emailRecordId=" + record))
                .setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
        WelcomeActivity welcome = (WelcomeActivity) AppHost.start(link);
        AppHost.waitFor(() -> welcome.mViewPager.getVisibility() == View.VISIBLE, 15000);

        welcome.mViewPager.setCurrentItem(welcome.mViewPager.getAdapter().getCount() - 1, false);
        AppHost.idle(100);
        View finish = null;
        ViewGroup pager = welcome.mViewPager;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.tv_guide_finish);
            if (button.getVisibility() == View.VISIBLE) {
                finish = button;
            }
        }
        finish.performClick();

        Activity main = AppHost.follow(welcome, 3000);
        assertTrue(main instanceof RkMainChaptersActivity);
        assertTrue(UserPrefs.getBoolean2("is_visitor_login", false));
        assertTrue(UserPrefs.getBoolean2("is_get_started", false));
        AppHost.waitFor(() -> backend.state().home.emailRecords.stream()
                .anyMatch(r -> record.equals(r.get("emailRecordId").getAsString())), 10000);
    }
}
