/*
 * Opens the reader at locked chapter 3 of book 101, where the unlock view decides how it is paid
 * for. With no coins the button asks to buy coins, and the coins tip dialog leads to top-up. After
 * 100 coins and a lifecycle cycle, one tap pays 30. A valid pass card unlocks the chapter without
 * coins and is tied to the book. Coins and bonus together cover the 30 coins. A guest under forced
 * login gets a login dialog and is not charged, and the bonus note's link opens the service chat.
 */
package com.teltavik.chapters.page_chapters.book_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.kotlin_chapters.ui.me_chapters.dg_chapters.PassCardTipsDialog;
import com.teltavik.chapters.page_chapters.book_chapters.widget.ChapterUnlockView;
import com.teltavik.chapters.page_chapters.core_chapters.MainShellTest;
import com.teltavik.chapters.page_chapters.html_chapters.RkWebChaptersActivity;
import com.teltavik.chapters.page_chapters.me_chapters.TpPayActivity;
import com.teltavik.chapters.page_chapters.welcome_chapters.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.config.AppUrls;
import app.service.OnlineServiceManager;
import app.util.UserPrefs;
import stubs.backend.Account;
import stubs.backend.State;

/** The reader opened at a locked chapter shows the unlock page; coins decide. */
@RunWith(RobolectricTestRunner.class)
public class ChapterUnlockTest {

    @Test
    public void shortBalanceOffersTopUpAndEnoughCoinsUnlockTheChapter() throws Exception {
        Account account = BookTestSupport.startSignedIn();
        State state = AppHost.backend().state();
        // The controller is kept so the lifecycle can be cycled after the top-up.
        ActivityController<ReadUIActivity> controller = UnlockTestSupport.reader(3);
        ReadUIActivity activity = controller.get();
        ChapterUnlockView unlock = UnlockTestSupport.unlockView(activity);
        String purchase = activity.getString(com.teltavik.chapters.R.string.chapters_purchase_coins_to_read);
        // A new account has no coins, so the button offers to buy coins instead of showing a
        // price.
        assertEquals(purchase, unlock.accountUnlockButton.getText().toString());

        unlock.coinsTipIcon.performClick();
        // Lets the tip dialog appear before the window list is read.
        AppHost.idle(100);
        // The most recently added window is the tip dialog just opened.
        View dialog = AppHost.windows().get(AppHost.windows().size() - 1);
        dialog.findViewById(com.teltavik.chapters.R.id.tv_understand).performClick();
        // Confirming the tip dialog goes on to the top-up screen.
        Intent topUp = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(TpPayActivity.class.getName(), topUp.getComponent().getClassName());

        account.coins = 100;
        // Cycling the lifecycle stands for the return from top-up and lets the reader fetch the
        // new balance.
        controller.pause().stop().restart().start().resume();
        String coins = activity.getString(com.teltavik.chapters.R.string.chapters_n_coins_unlock, 30);
        AppHost.waitFor(() -> coins.contentEquals(UnlockTestSupport.unlockView(activity).accountUnlockButton.getText()), 15_000);
        // Runs posts that are pending, with the clock moved on a second, so the unlock button
        // takes the next tap.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        UnlockTestSupport.unlockView(activity).accountUnlockButton.performClick();

        // The server holds unlocks for book 101 once payment has gone through.
        AppHost.waitFor(() -> state.unlocksOf(account.id).containsKey(101), 15_000);
        // 100 − 30 = 70.
        assertEquals(70, account.coins);
        // The chapter's text appears in the reader only after the unlock succeeds.
        AppHost.waitFor(() -> UnlockTestSupport.textOf(activity, 3).contains("He slept"), 15_000);
    }

    @Test
    public void passCardUnlocksTheChapterAndItsTipsExplainIt() throws Exception {
        Account account = BookTestSupport.startSignedIn();
        // Expiry one day ahead makes the card usable.
        State.PassCard card = new State.PassCard(1, System.currentTimeMillis() + 86_400_000L);
        AppHost.backend().state().passCardsOf(account.id).add(card);
        ReadUIActivity activity = UnlockTestSupport.reader(3).get();
        // The use-card option is enabled once the reader has loaded the valid card.
        AppHost.waitFor(() -> UnlockTestSupport.unlockView(activity).useCardLayout.isEnabled(), 15_000);
        ChapterUnlockView unlock = UnlockTestSupport.unlockView(activity);

        unlock.passCardTipIcon.performClick();
        AppHost.idle(100);
        // The pass card tip is shown as a dialog fragment, not a plain window, so it is looked for
        // among the fragments.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PassCardTipsDialog));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        unlock.useCardLayout.performClick();

        // The server sets the card's used time and ties the card to book 101.
        AppHost.waitFor(() -> card.usedAt > 0, 15_000);
        assertEquals(101, card.bookId);
        AppHost.waitFor(() -> UnlockTestSupport.textOf(activity, 3).contains("He slept"), 15_000);
        // The balance stays at 0, so the card alone paid.
        assertEquals(0, account.coins);
    }

    @Test
    public void coinsAndBonusTogetherPayForTheChapter() throws Exception {
        Account account = BookTestSupport.startSignedIn();
        account.coins = 20;
        // The price is 30: all 20 coins go first, then 10 of the 15 bonus, leaving 0 coins and 5
        // bonus.
        account.bonus = 15;
        ReadUIActivity activity = UnlockTestSupport.reader(3).get();
        activity.mPresenter.fetchAccountBalance();
        // The label's arguments are the coins and the bonus to be taken, 20 and 10.
        String both = activity.getString(com.teltavik.chapters.R.string.chapters_n_coins_bonus_unlock, 20, 10);
        AppHost.waitFor(() -> both.contentEquals(UnlockTestSupport.unlockView(activity).accountUnlockButton.getText()), 15_000);
        UnlockTestSupport.unlockView(activity).accountUnlockButton.performClick();

        AppHost.waitFor(() -> UnlockTestSupport.textOf(activity, 3).contains("He slept"), 15_000);
        assertEquals(0, account.coins);
        assertEquals(5, account.bonus);
    }

    @Test
    public void aGuestIsAskedToLogInAndTheServiceLinkOpensTheChat() throws Exception {
        // The splash saves the config (its sign key reads chapters), then a logout leaves a guest.
        AppHost.backend();
        UserPrefs.putAppPreference("IS_TERMS_OPEN", false);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        AppHost.waitFor(() -> UserPrefs.getString2("config_sign", "").length() > 0, 15_000);
        MainShellTest.visitorMain();
        // The guest's account is found by the user_id that the visitor start saved.
        Account guest = AppHost.backend().state().account(UserPrefs.getInt2("user_id", 0));
        guest.coins = 100;
        // This pref makes paying ask for login first.
        UserPrefs.putAppPreference("is_open_force_login", true);
        ReadUIActivity activity = UnlockTestSupport.reader(3).get();
        activity.mPresenter.fetchAccountBalance();
        String coins = activity.getString(com.teltavik.chapters.R.string.chapters_n_coins_unlock, 30);
        AppHost.waitFor(() -> coins.contentEquals(UnlockTestSupport.unlockView(activity).accountUnlockButton.getText()), 15_000);
        ChapterUnlockView unlock = UnlockTestSupport.unlockView(activity);

        unlock.accountUnlockButton.performClick();
        AppHost.idle(100);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("ForceLoginDialog"));
        // Nothing is charged and nothing unlocked while the login dialog is up.
        assertEquals(100, guest.coins);
        assertTrue(AppHost.backend().state().unlocksOf(guest.id).isEmpty());

        Spanned tips = (Spanned) unlock.bonusCannotLockTv.getText();
        // Calling the first ClickableSpan's onClick does the work of a tap on the link in the
        // bonus note.
        tips.getSpans(0, tips.length(), ClickableSpan.class)[0].onClick(unlock.bonusCannotLockTv);
        // The chat is started from the application context, so it is read from the application's
        // shadow.
        Intent chat = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RkWebChaptersActivity.class.getName(), chat.getComponent().getClassName());
        // The chat address is the H5 base URL followed by the chat path.
        assertEquals(AppUrls.h5BaseUrl + OnlineServiceManager.CHAT_PATH, chat.getStringExtra("url"));
    }
}
