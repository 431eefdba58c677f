/*
 * Signs in a guest and opens the pay screen, which must list three pay channels and some products.
 * The test picks the second channel and the second product in the grid, then buys. This must start
 * the web pay page with the new order's number, while the order stays pending and the account gets
 * no coins.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.page_chapters.html_chapters.RkWebChaptersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.purchase.PaymentMethodChecker;
import stubs.backend.Account;
import stubs.backend.State;

/** Channels from getBikiniBottom, products per channel in a grid, a web channel's buy opens its pay page. */
@RunWith(RobolectricTestRunner.class)
public class TpPayActivityTest {

    @Test
    public void webChannelBuyOpensThePayPageAndCreditsNothing() throws Exception {
        Account account = PayTestSupport.login();
        TpPayActivity activity = (TpPayActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TpPayActivity.class));

        // Waits for both adapters: three channels and at least one product.
        AppHost.waitFor(() -> activity.payMethodAdapter.getItemCount() == 3 && activity.productAdapter.getItemCount() > 0, 15_000);
        PaymentMethodChecker checker = PaymentMethodChecker.getInstance();
        // The channel selected at start is the one named primevalName.
        assertEquals(checker.primevalName, activity.selectedPayName);

        activity.recyclerPayment.measure(0, 0);
        // Without a measure and layout the RecyclerView has no bound rows, so no view holder could
        // be found.
        activity.recyclerPayment.layout(0, 0, 1000, 200);
        activity.recyclerPayment.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(checker.patrickName, activity.selectedPayName);
        ShadowLooper.idleMainLooper();
        // The products for the newly picked channel arrive later, and one is selected once they
        // do.
        AppHost.waitFor(() -> activity.selectedItem != null, 15_000);

        // The products lie in a grid; a tap on one selects it.
        activity.mRvRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        // Laid out 1000 pixels wide at its measured height so the grid's items can be compared by
        // position.
        activity.mRvRecyclerView.layout(0, 0, 1000, activity.mRvRecyclerView.getMeasuredHeight());
        View first = activity.mRvRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        View second = activity.mRvRecyclerView.findViewHolderForAdapterPosition(1).itemView;
        // The same top, with the second starting at or past the first's right edge: they share a
        // row, as a grid places them.
        assertTrue(first.getHeight() > 0 && second.getTop() == first.getTop() && second.getLeft() >= first.getRight());
        second.performClick();
        assertEquals(activity.productAdapter.getItem(1), activity.selectedItem);

        activity.btnPurchaseNow.performClick();
        Intent[] web = new Intent[1];
        // The pay page is found in the application's queue of started activities, so that queue is
        // polled rather than the activity's.
        AppHost.waitFor(() -> (web[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 15_000);
        assertEquals(RkWebChaptersActivity.class.getName(), web[0].getComponent().getClassName());
        State state = AppHost.backend().state();
        // The order the purchase created is the last one in the state.
        State.Order order = state.orders.get(state.orders.size() - 1);
        // The page URL ends with the H5 pay path and that order number.
        assertTrue(web[0].getStringExtra("url").endsWith("h5/pay?orderNo=" + order.orderNo));
        assertEquals("pending", order.status);
        assertEquals(0, account.coins);
    }
}
