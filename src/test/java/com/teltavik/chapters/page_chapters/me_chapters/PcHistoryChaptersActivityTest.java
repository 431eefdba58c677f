/*
 * Seeds 22 product orders for a signed-in guest, 21 of them paid, and opens the purchase history.
 * The first page must show 20. A pull up at the list's end must add only the 21st, and the footer
 * must then read No More Data.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.discover_chapters.MkListChaptersActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubs.backend.Account;
import stubs.backend.State;

/** Paid orders only, 20 a page, the next page on a pull up at the list's end. */
@RunWith(RobolectricTestRunner.class)
public class PcHistoryChaptersActivityTest {

    @Test
    public void listsPaidOrdersPageByPage() throws Exception {
        Account account = PayTestSupport.login();
        State state = AppHost.backend().state();
        int product = state.catalog.products.get(0).id;
        for (int i = 0; i < 22; i++) {
            State.Order order = new State.Order("H" + i, account.id, "product", product);
            state.orders.add(order);
            // H0 to H20 are paid; H21 stays unpaid and must not be listed, so 21 orders count: a
            // page of 20 and then a page of 1.
            if (i < 21) {
                state.markPaid(order);
            }
        }
        PcHistoryChaptersActivity activity = (PcHistoryChaptersActivity) AppHost.start(
                new Intent(RuntimeEnvironment.getApplication(), PcHistoryChaptersActivity.class));

        AppHost.waitFor(() -> activity.adapter.getItemCount() == 20, 15_000);
        // At the list's end a pull up appends the last paid order; the short page ends the list.
        activity.mRecyclerView.scrollToPosition(19);
        AppHost.idle(200);
        MkListChaptersActivityTest.drag(activity.mRefreshLayout, 400, 0);
        AppHost.waitFor(() -> activity.adapter.getItemCount() == 21, 15_000);
        // Two more seconds of looper time, then the count is checked again to show that no further
        // page was loaded.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(21, activity.adapter.getItemCount());
        assertEquals("No More Data", ((TextView) activity.findViewById(R.id.srl_classics_title)).getText().toString());
    }
}
