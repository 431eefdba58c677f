/*
 * Covers the main screen's start-up flow under Robolectric against the stub backend. It checks the
 * register-bonus dialog and the welfare page it opens, the home ad dialog and the floating and
 * closable covers, continue reading, the notification prompt, and EventBus events that switch
 * tabs, hide the tab bar and log out. Tests that need particular pop-ups edit the shared stub
 * state's home.pops list and restore it in finally. Every outgoing navigation is read through
 * next, which polls the activity's shadow for the next started intent.
 */
package com.teltavik.chapters.page_chapters.core_chapters;

import static com.teltavik.chapters.page_chapters.core_chapters.MainShellTest.visitorMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.DialogHomeAdvView;
import com.teltavik.chapters.page_chapters.book_chapters.MkDetailChaptersActivity;
import com.teltavik.chapters.page_chapters.book_chapters.ReadUIActivity;
import com.teltavik.chapters.page_chapters.rewards_chapters.MtkRewardsUIActivity;
import com.teltavik.chapters.page_chapters.welcome_chapters.WelcomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.event.DiscoverRefreshEvent;
import app.event.LibraryEditEvent;
import app.event.LoginOutEvent;
import app.event.SelectRewardTabEvent;
import app.util.UserPrefs;
import stubs.backend.Home;

/** The register bonus, home pop-ups, continue reading, the notification prompt and the main screen's events. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Each found intent is removed from the shadow's queue, so consecutive calls return
     * consecutive starts; the one-element array carries the result out of the lambda, and the wait
     * gives up after 10 s.
     */
    private static Intent next(RkMainChaptersActivity activity) {
        Intent[] next = new Intent[1];
        AppHost.waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null, 10000);
        return next[0];
    }

    @Test
    public void registerBonusCheckOpensWelfareThenThePopUps() throws Exception {
        // A new Google account from the welcome screen, from where its token arrives.
        AppHost.backend();
        UserPrefs.putAppPreference("IS_TERMS_OPEN", false);
        WelcomeActivity welcome = (WelcomeActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putExtra("login_start_type", 1));
        // The nanoTime suffix makes the code differ on every run.
        welcome.mPresenter.loginWithCode("google-" + System.nanoTime(), 4);
        // follow returns the activity that the welcome screen starts, waiting up to 3000 ms.
        RkMainChaptersActivity activity = (RkMainChaptersActivity) AppHost.follow(welcome, 3000);
        assertTrue(activity.registerDialog.isShowing());
        activity.registerDialog.findViewById(R.id.tv_understand).performClick();
        Intent welfare = next(activity);
        assertEquals(MtkRewardsUIActivity.class.getName(), welfare.getComponent().getClassName());
        assertTrue(welfare.getStringExtra("url").contains("#/welfarePage"));

        // home.json: the ad dialog (first time) and the floating cover.
        AppHost.waitFor(() -> activity.homeAdvDialog.isShowing() && activity.ivSuspensionCover.getVisibility() == View.VISIBLE, 10000);
        // The flag is read with a default of true, so false shows the ad dialog stored that it was
        // seen.
        assertFalse(UserPrefs.getBoolean2("dialog_home_adv_bgi_view", true));
        activity.ivSuspensionCover.performClick();
        Intent read = next(activity);
        assertEquals(ReadUIActivity.class.getName(), read.getComponent().getClassName());
        // The book id 102 is the one the stub's home data links from the floating cover.
        assertEquals(102, read.getIntExtra("book_id", 0));
    }

    @Test
    public void theClosableCoverOpensItsLinkAndCloses() throws Exception {
        List<Home.Pop> pops = AppHost.backend().state().home.pops;
        // The pop-up list belongs to shared stub state, so a copy is kept and put back in finally
        // for the other tests.
        List<Home.Pop> saved = new ArrayList<>(pops);
        pops.clear();
        // The single pop's link deep-links to book 101's detail page, which the detail intent's
        // book_id then matches.
        pops.add(new Home.Pop(1, "files/cover/101.png", "chapters://app/goToNative?page=bookInfo&bookId=101"));
        try {
            RkMainChaptersActivity activity = visitorMain();
            AppHost.waitFor(() -> activity.ivClose.getVisibility() == View.VISIBLE, 10000);
            assertEquals(View.VISIBLE, activity.clCloseCover.getVisibility());
            activity.ivCloseCover.performClick();
            Intent detail = next(activity);
            assertEquals(MkDetailChaptersActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(101, detail.getIntExtra("book_id", 0));
            activity.ivClose.performClick();
            assertEquals(View.GONE, activity.clCloseCover.getVisibility());
            // A closed cover stays closed when the user comes back to discover.
            activity.tlMainTab.binding.libContainer.performClick();
            activity.tlMainTab.binding.disContainer.performClick();
            assertEquals(View.GONE, activity.clCloseCover.getVisibility());
        } finally {
            pops.clear();
            pops.addAll(saved);
        }
    }

    @Test
    public void aHomeAdThatComesBeforeItsDialogIsBuiltStillShows() throws Exception {
        AppHost.visitor();
        // Only create() runs here, so the ad can arrive before the later lifecycle steps build the
        // dialog.
        ActivityController<RkMainChaptersActivity> controller = Robolectric.buildActivity(RkMainChaptersActivity.class).create();
        RkMainChaptersActivity activity = controller.get();
        // home.json's ad arrives within the 300 ms before the activity builds the dialog.
        activity.mPresenter.loadHomeAd();
        AppHost.waitFor(() -> activity.homeAdvDialog != null && activity.homeAdvDialog.isShowing(), 10000);
        DialogHomeAdvView shown = activity.homeAdvDialog;
        // Running the rest of the lifecycle must keep the dialog already shown; assertSame fails
        // if it is replaced by a new instance.
        controller.start().postCreate(null).resume();
        assertSame(shown, activity.homeAdvDialog);
    }

    @Test
    public void withoutPopUpsContinueReadingOpensTheReader() throws Exception {
        List<Home.Pop> pops = AppHost.backend().state().home.pops;
        List<Home.Pop> saved = new ArrayList<>(pops);
        pops.clear();
        try {
            // Continue reading comes from the second opening on (the first marks it shown).
            UserPrefs.markContinueReadingShown();
            RkMainChaptersActivity activity = visitorMain();
            AppHost.waitFor(() -> activity.recommend_view.getVisibility() == View.VISIBLE, 10000);
            // Lets posted work settle before the view's button is clicked.
            AppHost.idle(100);
            activity.recommend_view.findViewById(R.id.tv_read_now).performClick();
            Intent read = next(activity);
            assertEquals(ReadUIActivity.class.getName(), read.getComponent().getClassName());
            assertTrue(read.getIntExtra("book_id", 0) > 0);
        } finally {
            pops.addAll(saved);
        }
    }

    @Test
    public void notificationsOffAsksOnceAndOpensTheSettings() throws Exception {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications disabled on the shadow manager, the main screen shows its
        // notification prompt.
        Shadows.shadowOf(manager).setNotificationsEnabled(false);
        RkMainChaptersActivity activity = visitorMain();
        assertTrue(activity.notifyDialog.isShowing());
        activity.notifyDialog.findViewById(R.id.tv_understand).performClick();
        Intent settings = next(activity);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // The flag is read with a default of true, so false records that the prompt has been shown
        // and is not asked again.
        assertFalse(UserPrefs.getBoolean2("is_open_msg_dialog", true));
    }

    @Test
    public void mainEventsSwitchTabsHideTheBarAndLogOut() throws Exception {
        RkMainChaptersActivity activity = visitorMain();
        // Each post is followed by idling the main looper so that subscribers have run before the
        // assertion.
        EventBus.getDefault().post(new DiscoverRefreshEvent(3, 1));
        ShadowLooper.idleMainLooper();
        assertEquals(3, activity.fgContainer.getCurrentItem());
        // Selecting the reward tab sets currentTab to 2.
        EventBus.getDefault().post(new SelectRewardTabEvent());
        ShadowLooper.idleMainLooper();
        assertEquals(2, activity.currentTab);
        EventBus.getDefault().postSticky(new LibraryEditEvent(true));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.tlMainTab.getVisibility());
        // The sticky event is removed so it is not delivered to later subscribers.
        EventBus.getDefault().removeStickyEvent(LibraryEditEvent.class);

        EventBus.getDefault().post(new LoginOutEvent());
        ShadowLooper.idleMainLooper();
        Intent welcome = next(activity);
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        // Logging out opens the welcome screen with login_start_type 1.
        assertEquals(1, welcome.getIntExtra("login_start_type", 0));
    }
}
