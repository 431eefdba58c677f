/*
 * Reads the reader's private mPayCallback from the GooglePayManager singleton through reflection
 * and calls it directly, standing in for Google Play's answer. With config_vest false, a cancel
 * opens a feedback sheet whose submission reaches the stub backend. With config_vest true, a
 * cancel opens no window. A success shows the purchase message, and the unlock button then shows
 * the new coin text. The preference is reset to false after the vest check.
 */
package com.teltavik.chapters.page_chapters.book_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.billing_chapters.GooglePayManager;
import com.teltavik.chapters.page_chapters.search_chapters.widget.HintInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collections;

import app.util.UserPrefs;
import stubs.backend.Account;
import stubs.backend.State;

/**
 * What the reader does with Google Play's answer (the callback it gives
 * GooglePayManager): a cancel asks why (unless config_vest), a success shows the success dialog
 * and the new balance.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderPayResultTest {

    @Test
    public void cancelAsksForFeedbackAndSuccessRefreshesTheBalance() throws Exception {
        Account account = BookTestSupport.startSignedIn();
        State state = AppHost.backend().state();
        ReadUIActivity reader = UnlockTestSupport.reader(3).get();
        UnlockTestSupport.unlockView(reader);
        // setAccessible is needed because the field is private; the reader must already be set up
        // so that its callback is registered.
        Field field = GooglePayManager.class.getDeclaredField("mPayCallback");
        field.setAccessible(true);
        GooglePayManager.GooglePayCallback billing = (GooglePayManager.GooglePayCallback) field.get(GooglePayManager.get());

        UserPrefs.putAppPreference("config_vest", false);
        billing.onGooglePayCancel();
        AppHost.idle(100);
        // The most recently added window is taken to be the feedback sheet.
        View sheet = AppHost.windows().get(AppHost.windows().size() - 1);
        sheet.findViewById(R.id.ll_reason_2).performClick();
        HintInputView reason = sheet.findViewById(R.id.hiv_reason_2);
        // 120 characters are typed, while the submitted description is asserted to hold 100.
        reason.inputView.setText(String.join("", Collections.nCopies(120, "x")));
        int sent = state.feedback.size();
        sheet.findViewById(R.id.tv_submit).performClick();
        AppHost.waitFor(() -> state.feedback.size() == sent + 1, 15_000);
        // The type sent is 2, matching the second reason row that was clicked.
        assertEquals(2, state.feedback.get(sent).get("type").getAsInt());
        assertEquals(100, state.feedback.get(sent).get("desc").getAsString().length());

        UserPrefs.putAppPreference("config_vest", true);
        int windows = AppHost.windows().size();
        billing.onGooglePayCancel();
        AppHost.idle(100);
        // With config_vest on, the cancel leaves the window count unchanged.
        assertEquals(windows, AppHost.windows().size());
        UserPrefs.putAppPreference("config_vest", false);

        account.coins = 100;
        billing.onGooglePaySuccess("token", "order");
        AppHost.idle(100);
        assertTrue(AppHost.texts(reader).contains(reader.getString(R.string.chapters_you_have_successfully_purchased_coins)));
        String coins = reader.getString(R.string.chapters_n_coins_unlock, 30);
        // The button text changes only after a balance refresh, so it is polled rather than
        // checked at once.
        AppHost.waitFor(() -> coins.contentEquals(UnlockTestSupport.unlockView(reader).accountUnlockButton.getText()), 15_000);
    }
}
