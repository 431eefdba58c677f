/*
 * Checks the Me tab of the main screen. After sign-in, the nickname and coins are set on the stub
 * backend and the pager moves to page 4, where the header must show both once the tab reloads. A
 * tap on the header must start the profile editor.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.Account;

/** The header is filled from the account the tab reloads; the header opens profile edit. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void meTabShowsTheAccountAndOpensTheEditor() throws Exception {
        Intent main = MeTestSupport.login("me@mail.test");
        Account account = MeTestSupport.account("me@mail.test");
        account.nickname = "Reader Me";
        account.coins = 120;
        RkMainChaptersActivity activity = (RkMainChaptersActivity) AppHost.start(main);
        ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.fg_container)).setCurrentItem(4, false);
        AppHost.waitFor(() -> "Reader Me".contentEquals(((TextView) activity.findViewById(R.id.tv_account)).getText()), 15_000);
        // The coin count is shown as the bare number.
        assertEquals("120", ((TextView) activity.findViewById(R.id.tv_coins_count)).getText().toString());

        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.ll_header).performClick();
        // The editor is the next activity the main screen starts after the header tap.
        Intent next = Shadows.shadowOf((Activity) activity).getNextStartedActivity();
        assertEquals(MineEditUIActivity.class.getName(), next.getComponent().getClassName());
        // Lets the tap debouncer reset for whatever runs next.
        ShadowLooper.idleMainLooper();
    }
}
