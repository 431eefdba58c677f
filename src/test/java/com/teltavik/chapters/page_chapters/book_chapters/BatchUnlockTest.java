/*
 * Opens the batch-unlock screen from the book detail's download action, with a balance of zero.
 * The submit button first offers more coins and opens the top-up screen. After the account gets
 * 100 coins and the screen is cycled through stop and restart, the same button unlocks and
 * downloads. It buys chapters 3 to 5 for 90 coins, finishes the screen and leaves a sticky
 * ChapterUnlockEvent with that range. Last, a reader at chapter 4 opens the same screen, passing
 * the book and its chapter as extras.
 */
package com.teltavik.chapters.page_chapters.book_chapters;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.me_chapters.TpPayActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import app.event.ChapterUnlockEvent;
import app.util.UserPrefs;
import stubs.backend.Account;
import stubs.backend.State;

/** From the detail page, a package costs more than the coins (top-up), then fits. */
@RunWith(RobolectricTestRunner.class)
public class BatchUnlockTest {

    @Test
    public void packageOpensTopUpWhenShortAndUnlocksWhenCovered() throws Exception {
        Account account = BookTestSupport.startSignedIn();
        State state = AppHost.backend().state();
        MkDetailChaptersActivity detail = BookTestSupport.openLoadedDetail(101, "The Lighthouse Keeper's Daughter");
        detail.downloadContainer.performClick();
        // Robolectric only records the started intent, so the batch screen is built by hand from
        // it.
        Intent intent = Shadows.shadowOf(detail).getNextStartedActivity();
        // The detail page asks for start chapter 1; the package still covers only the locked
        // chapters.
        assertEquals(1, intent.getIntExtra(RkBatchLockChaptersActivity.EXTRA_START_CHAPTER, 0));
        ActivityController<RkBatchLockChaptersActivity> controller = Robolectric.buildActivity(RkBatchLockChaptersActivity.class, intent).setup();
        RkBatchLockChaptersActivity batch = controller.get();
        // Locked chapters 3-5 of book 101 at 30 coins each: one package of 90. The screen's own
        // account fetch has answered too (a late answer would overwrite the balance refetched below).
        AppHost.waitFor(() -> batch.adapter.getItemCount() == 1 && "90".contentEquals(batch.mCostCoins.getText())
                && UserPrefs.getInt2("balance_coin", -1) == 0, 15_000);
        assertEquals(batch.getString(R.string.chapters_buy_more_coins), batch.mSubmit.getText().toString());
        batch.mSubmit.performClick();
        // A balance of 0 is below the 90-coin package, so submit leads to top-up instead of
        // buying.
        assertEquals(TpPayActivity.class.getName(), Shadows.shadowOf(batch).getNextStartedActivity().getComponent().getClassName());

        account.coins = 100;
        // Cycling the lifecycle stands for the return from top-up; the label changes only after
        // the screen fetches the new balance of 100.
        controller.pause().stop().restart().start().resume();
        String unlock = batch.getString(R.string.chapters_unlock_and_download);
        AppHost.waitFor(() -> unlock.contentEquals(batch.mSubmit.getText()), 15_000);
        // Runs pending main-thread posts so the tap below reaches the updated button.
        ShadowLooper.idleMainLooper();
        batch.mSubmit.performClick();
        AppHost.waitFor(batch::isFinishing, 15_000);
        // 100 − 90 = 10.
        assertEquals(10, account.coins);
        assertEquals(Arrays.asList(3, 4, 5), Arrays.asList(state.unlocksOf(account.id).get(101).toArray()));
        // The event is sticky, so it can still be read after the batch screen has finished.
        ChapterUnlockEvent event = EventBus.getDefault().getStickyEvent(ChapterUnlockEvent.class);
        assertEquals(3, event.getStartChapter());
        assertEquals(5, event.getEndChapter());

        // The reader's top menu opens the same screen from the chapter being read.
        ReadUIActivity reader = UnlockTestSupport.reader(4).get();
        AppHost.waitFor(() -> UnlockTestSupport.textOf(reader, 4).length() > 0, 15_000);
        reader.mPageMenu.mTopMenu.findViewById(R.id.fl_download_container).performClick();
        Intent fromReader = Shadows.shadowOf(reader).getNextStartedActivity();
        assertEquals(RkBatchLockChaptersActivity.class.getName(), fromReader.getComponent().getClassName());
        // From the reader, the start chapter is the one being read, 4, not 1 as from the detail
        // page.
        assertEquals(4, fromReader.getIntExtra(RkBatchLockChaptersActivity.EXTRA_START_CHAPTER, 0));
        assertEquals(101, fromReader.getIntExtra(RkBatchLockChaptersActivity.EXTRA_BOOK_ID, 0));
    }
}
