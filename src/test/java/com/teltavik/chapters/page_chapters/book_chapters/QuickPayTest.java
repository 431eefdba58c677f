/*
 * Drives the reader's unlock page under Robolectric to check the quick pay sheet: how its product
 * rows are laid out, the "more" link, and a purchase through the default channel and through a web
 * channel. The test calls open again before each step, passing the sheet it already has, so that a
 * fresh dialog is awaited. row and tap force a layout on a RecyclerView so that its view holders
 * exist before they are read or clicked. next takes the intents the application started, and the
 * stub backend's State records orders, which the test counts before and after each purchase.
 */
package com.teltavik.chapters.page_chapters.book_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.page_chapters.book_chapters.dialog.QuickPayDialog;
import com.teltavik.chapters.page_chapters.html_chapters.RkWebChaptersActivity;
import com.teltavik.chapters.page_chapters.me_chapters.TpPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.purchase.PaymentMethodChecker;
import stubs.backend.Account;
import stubs.backend.State;

/** The unlock page's purchase button opens the quick pay sheet, its product rows readable; more, Google Play, a web channel. */
@RunWith(RobolectricTestRunner.class)
public class QuickPayTest {

    @Test
    public void moreGooglePlayAndWebChannel() throws Exception {
        Account account = BookTestSupport.startSignedIn();
        State state = AppHost.backend().state();
        // Chapter 3 is opened because open finds the purchase button through
        // UnlockTestSupport.unlockView, which waits until an unlock page is shown.
        ReadUIActivity reader = UnlockTestSupport.reader(3).get();

        // A null previous lets open accept whatever sheet it finds first.
        QuickPayDialog sheet = open(reader, null);
        // Each text of a product row has its own place.
        ViewGroup product = (ViewGroup) row(sheet.binding.recyclerView, 1);
        List<Rect> texts = new ArrayList<>();
        // Only visible TextViews count, and each new rectangle is checked against every earlier
        // one, so any overlapping pair fails the test.
        for (int i = 0; i < product.getChildCount(); i++) {
            View child = product.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE) {
                Rect place = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                texts.forEach(other -> assertFalse(Rect.intersects(place, other)));
                texts.add(place);
            }
        }
        // Exactly four visible texts are expected in row 1.
        assertEquals(4, texts.size());
        sheet.binding.moreGoods.performClick();
        assertEquals(TpPayActivity.class.getName(), next().getComponent().getClassName());

        // Google Play (the first channel): an order is made, the store pays nothing.
        sheet = open(reader, sheet);
        assertEquals(PaymentMethodChecker.getInstance().primevalName, sheet.payName);
        // The count is taken before the tap, so the new order sits at index orders.
        int orders = state.orders.size();
        tap(sheet.binding.recyclerView, 0);
        // The order appears in the stub state only after a delay, so it is polled for up to 15 s.
        AppHost.waitFor(() -> state.orders.size() == orders + 1, 15_000);
        assertEquals("pending", state.orders.get(orders).status);
        assertEquals(0, account.coins);

        // A web channel: its order's pay page opens in the web screen.
        QuickPayDialog web = open(reader, sheet);
        // Row 1 of the payment list selects the channel whose name the next line checks.
        tap(web.binding.rvPaymentList, 1);
        assertEquals(PaymentMethodChecker.getInstance().patrickName, web.payName);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(web.binding.recyclerView, 0);
        // A one-element array lets the lambda store the intent it finds.
        Intent[] page = new Intent[1];
        AppHost.waitFor(() -> (page[0] = next()) != null, 15_000);
        assertEquals(RkWebChaptersActivity.class.getName(), page[0].getComponent().getClassName());
        // The web purchase's order is taken to be the last one in the stub state.
        State.Order order = state.orders.get(state.orders.size() - 1);
        assertTrue(page[0].getStringExtra("url").endsWith("h5/pay?orderNo=" + order.orderNo));
        assertEquals(0, account.coins);
    }

    /** Taps the unlock page's purchase button and waits for a new sheet with channels and products. */
    private static QuickPayDialog open(ReadUIActivity reader, QuickPayDialog previous) {
        // The purchase button takes one tap per 800 ms of the (Robolectric) clock.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        UnlockTestSupport.unlockView(reader).accountUnlockButton.performClick();
        // The array lets the polling lambda hand the found dialog back.
        QuickPayDialog[] sheet = new QuickPayDialog[1];
        AppHost.waitFor(() -> {
            sheet[0] = (QuickPayDialog) reader.getSupportFragmentManager().findFragmentByTag("QuickPayDialog");
            // The sheet counts only once it is new, its channel adapter exists with three entries,
            // and products have loaded; before then the lookup may return null or the earlier
            // sheet.
            return sheet[0] != null && sheet[0] != previous && sheet[0].payMethodAdapter != null
                    && sheet[0].payMethodAdapter.getItemCount() == 3 && sheet[0].productAdapter.getItemCount() > 0;
        }, 15_000);
        return sheet[0];
    }

    private static void tap(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    private static View row(RecyclerView list, int position) {
        // Without an exact measure and layout, the RecyclerView has bound no holders,
        // findViewHolderForAdapterPosition returns null, and itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent next() {
        // getNextStartedActivity removes the intent it returns and gives null when none is queued,
        // so each call sees a later start.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
