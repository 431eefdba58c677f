/*
 * Gives a signed-in account 100 coins and opens the reader at locked chapter 3 of book 101. It
 * turns on auto-unlock in the unlock view and pays for chapter 3. The backend must then hold
 * chapters 3 and 4 as unlocked and book 101 as auto-unlocking, at 30 coins each. It then clears
 * the local auto-unlock flag and opens chapter 5, expecting the flag to be read back from the
 * server and chapter 5 bought without a tap.
 */
package com.teltavik.chapters.page_chapters.book_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.page_chapters.book_chapters.widget.ChapterUnlockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;

import app.util.UserPrefs;
import stubs.backend.Account;
import stubs.backend.State;

/** Unlocking with auto-unlock on turns it on for the book on the server. */
@RunWith(RobolectricTestRunner.class)
public class AutoUnlockTest {

    @Test
    public void autoUnlockIsKeptPerBookAndUnlocksTheNextChapters() throws Exception {
        Account account = BookTestSupport.startSignedIn();
        State state = AppHost.backend().state();
        account.coins = 100;
        ReadUIActivity reader = open(3);
        // Fetches the balance again so the button moves from the buy-coins label to the priced
        // label.
        reader.mPresenter.fetchAccountBalance();
        String coins = reader.getString(com.teltavik.chapters.R.string.chapters_n_coins_unlock, 30);
        // The "30 coins" label means both the price and the 100-coin balance have arrived, so the
        // tap below is a paying tap.
        AppHost.waitFor(() -> coins.contentEquals(UnlockTestSupport.unlockView(reader).accountUnlockButton.getText()), 15_000);

        UnlockTestSupport.unlockView(reader).autoUnlockLayout.performClick();
        // Runs the main-thread work queued by the toggle before the icon state is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ChapterUnlockView unlock = UnlockTestSupport.unlockView(reader);
        assertTrue(unlock.autoUnlockIcon.isSelected());
        unlock.accountUnlockButton.performClick();

        // Chapter 3 by the tap, chapter 4 (the next page) on download, as the book now unlocks itself.
        AppHost.waitFor(() -> state.unlocksOf(account.id).getOrDefault(101, new TreeSet<>()).size() == 2, 15_000);
        assertTrue(state.autoUnlocksOf(account.id).contains(101));
        assertEquals(Arrays.asList(3, 4), Arrays.asList(state.unlocksOf(account.id).get(101).toArray()));
        // 100 − 30 for chapter 3 − 30 for chapter 4 = 40.
        assertEquals(40, account.coins);

        // A reader opened later reads the setting back from the server (getBookUnlock).
        UserPrefs.putAppPreference("is_auto_unlock_101", false);
        ReadUIActivity later = open(5);
        AppHost.waitFor(() -> UserPrefs.getBoolean2("is_auto_unlock_101", false), 15_000);
        AppHost.waitFor(() -> UnlockTestSupport.textOf(later, 5).length() > 0, 15_000);
        // 40 − 30 for chapter 5 = 10, which shows chapter 5 was unlocked with no tap.
        assertEquals(10, account.coins);
    }

    private static ReadUIActivity open(int chapter) throws Exception {
        return UnlockTestSupport.reader(chapter).get();
    }
}
