package com.teltavik.chapters.page_chapters.core_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.me_chapters.dialog.ForceLoginDialog;
import com.teltavik.chapters.page_chapters.welcome_chapters.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.util.UserPrefs;

/** MAIN-SHELL: a visitor from the welcome screen lands on Discover; Rewards asks for a login. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Test
    public void visitorLandsOnDiscoverAndRewardsIsGated() throws Exception {
        AppHost.backend();
        Intent welcome = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putExtra("login_start_type", 1);
        Activity start = AppHost.start(welcome);
        start.findViewById(R.id.tv_visitor_enter).performClick();
        Activity main = AppHost.follow(start, 3000);
        assertTrue(main instanceof RkMainChaptersActivity);
        RkMainChaptersActivity activity = (RkMainChaptersActivity) main;
        assertTrue(UserPrefs.getBoolean2("is_visitor_login", false));

        assertEquals(5, activity.tabAdapter.getCount());
        assertEquals(1, activity.fgContainer.getCurrentItem());
        System.out.println("TEXTS " + AppHost.texts(activity));

        UserPrefs.putAppPreference("is_open_force_login", true);
        ShadowLooper.idleMainLooper();
        activity.tlMainTab.binding.rewardsContainer.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, activity.currentTab);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ForceLoginDialog"));
        ShadowLooper.idleMainLooper();
        activity.tlMainTab.binding.genresContainer.performClick();
        assertEquals(3, activity.fgContainer.getCurrentItem());
    }
}
