package com.teltavik.chapters.page_chapters.book_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.kotlin_chapters.ui.me_chapters.dg_chapters.PassCardTipsDialog;
import com.teltavik.chapters.page_chapters.book_chapters.widget.ChapterUnlockView;
import com.teltavik.chapters.page_chapters.me_chapters.TpPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.backend.Account;
import stubs.backend.State;

/** CHAPTER-UNLOCK: the reader opened at a locked chapter shows the unlock page; coins decide. */
@RunWith(RobolectricTestRunner.class)
public class ChapterUnlockTest {

    @Test
    public void shortBalanceOffersTopUpAndEnoughCoinsUnlockTheChapter() throws Exception {
        Account account = BookTestSupport.startSignedIn();
        State state = AppHost.backend().state();
        ActivityController<ReadUIActivity> controller = UnlockTestSupport.reader(3);
        ReadUIActivity activity = controller.get();
        ChapterUnlockView unlock = UnlockTestSupport.unlockView(activity);
        String purchase = activity.getString(com.teltavik.chapters.R.string.chapters_purchase_coins_to_read);
        assertEquals(purchase, unlock.accountUnlockButton.getText().toString());

        unlock.coinsTipIcon.performClick();
        AppHost.idle(100);
        View dialog = AppHost.windows().get(AppHost.windows().size() - 1);
        dialog.findViewById(com.teltavik.chapters.R.id.tv_understand).performClick();
        Intent topUp = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(TpPayActivity.class.getName(), topUp.getComponent().getClassName());

        account.coins = 100;
        controller.pause().stop().restart().start().resume();
        String coins = activity.getString(com.teltavik.chapters.R.string.chapters_n_coins_unlock, 30);
        AppHost.waitFor(() -> coins.contentEquals(UnlockTestSupport.unlockView(activity).accountUnlockButton.getText()), 15_000);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        UnlockTestSupport.unlockView(activity).accountUnlockButton.performClick();

        AppHost.waitFor(() -> state.unlocksOf(account.id).containsKey(101), 15_000);
        assertEquals(70, account.coins);
        AppHost.waitFor(() -> UnlockTestSupport.textOf(activity, 3).contains("He slept"), 15_000);
    }

    @Test
    public void passCardUnlocksTheChapterAndItsTipsExplainIt() throws Exception {
        Account account = BookTestSupport.startSignedIn();
        State.PassCard card = new State.PassCard(1, System.currentTimeMillis() + 86_400_000L);
        AppHost.backend().state().passCardsOf(account.id).add(card);
        ReadUIActivity activity = UnlockTestSupport.reader(3).get();
        AppHost.waitFor(() -> UnlockTestSupport.unlockView(activity).useCardLayout.isEnabled(), 15_000);
        ChapterUnlockView unlock = UnlockTestSupport.unlockView(activity);

        unlock.passCardTipIcon.performClick();
        AppHost.idle(100);
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PassCardTipsDialog));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        unlock.useCardLayout.performClick();

        AppHost.waitFor(() -> card.usedAt > 0, 15_000);
        assertEquals(101, card.bookId);
        AppHost.waitFor(() -> UnlockTestSupport.textOf(activity, 3).contains("He slept"), 15_000);
        assertEquals(0, account.coins);
    }

    @Test
    public void coinsAndBonusTogetherPayForTheChapter() throws Exception {
        Account account = BookTestSupport.startSignedIn();
        account.coins = 20;
        account.bonus = 15;
        ReadUIActivity activity = UnlockTestSupport.reader(3).get();
        activity.mPresenter.fetchAccountBalance();
        String both = activity.getString(com.teltavik.chapters.R.string.chapters_n_coins_bonus_unlock, 20, 10);
        AppHost.waitFor(() -> both.contentEquals(UnlockTestSupport.unlockView(activity).accountUnlockButton.getText()), 15_000);
        UnlockTestSupport.unlockView(activity).accountUnlockButton.performClick();

        AppHost.waitFor(() -> UnlockTestSupport.textOf(activity, 3).contains("He slept"), 15_000);
        assertEquals(0, account.coins);
        assertEquals(5, account.bonus);
    }
}
