/*
 * Drives the app from the welcome screen into the main screen as a guest, then checks the guest
 * flags, the tab pager, the login prompt on Rewards, a switch to Genres and the first back press,
 * in that order. visitorMain sets up the backend and the terms preference before the welcome
 * activity exists, clicks the visitor entry and takes whichever activity follows within 3000 ms.
 */
package com.teltavik.chapters.page_chapters.core_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.welcome_chapters.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.util.UserPrefs;

/**
 * tv_visitor_enter on the welcome screen makes a guest account and lands
 * on Discover with no register-bonus dialog; Rewards asks for a login; the first back press only warns.
 */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /** The welcome screen as a logout or the login deep link opens it, left as a visitor. */
    public static RkMainChaptersActivity visitorMain() throws Exception {
        // Called only for its effect before any screen starts; the returned value is not kept.
        AppHost.backend();
        UserPrefs.putAppPreference("IS_TERMS_OPEN", false);
        Intent welcome = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putExtra("login_start_type", 1);
        Activity start = AppHost.start(welcome);
        start.findViewById(R.id.tv_visitor_enter).performClick();
        Activity main = AppHost.follow(start, 3000);
        // The instanceof check guards the cast below, so if a different screen comes next the test
        // fails on this assertion rather than with a ClassCastException.
        assertTrue(main instanceof RkMainChaptersActivity);
        return (RkMainChaptersActivity) main;
    }

    @Test
    public void visitorLandsOnDiscoverAndRewardsIsGated() throws Exception {
        RkMainChaptersActivity activity = visitorMain();
        assertTrue(UserPrefs.getBoolean2("is_visitor_login", false));
        // 0 comes back when no id was saved; the backend account for the stored id must also be
        // flagged guest.
        int userId = UserPrefs.getInt2("user_id", 0);
        assertTrue(AppHost.backend().state().account(userId).guest);
        assertNull(activity.registerDialog);

        assertEquals(5, activity.tabAdapter.getCount());
        assertEquals(1, activity.fgContainer.getCurrentItem());
        // Every one of the five pages must already have a view, not only the page on screen.
        for (int i = 0; i < 5; i++) {
            assertNotNull("tab " + i, activity.tabAdapter.findFragment(i).getView());
        }

        // Turned on after start-up; the idle lets queued main-thread work run before the Rewards
        // click.
        UserPrefs.putAppPreference("is_open_force_login", true);
        ShadowLooper.idleMainLooper();
        activity.tlMainTab.binding.rewardsContainer.performClick();
        ShadowLooper.idleMainLooper();
        // The tab stays at 1: the click shows the ForceLoginDialog fragment instead of switching
        // tabs.
        assertEquals(1, activity.currentTab);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ForceLoginDialog"));
        ShadowLooper.idleMainLooper();
        activity.tlMainTab.binding.genresContainer.performClick();
        assertEquals(3, activity.fgContainer.getCurrentItem());

        activity.onBackPressed();
        // A nonzero press time with the activity still open means the press was only recorded.
        assertTrue(activity.lastBackPressTime > 0);
        assertFalse(activity.isFinishing());
    }
}
