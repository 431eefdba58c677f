package com.teltavik.chapters.page_chapters.me_chapters;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.teltavik.chapters.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.Account;
import stubs.backend.State;

/** PURCHASE-HISTORY: paid orders only, 20 a page, the next page on load-more. */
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
            if (i < 21) {
                state.markPaid(order);
            }
        }
        PcHistoryChaptersActivity activity = (PcHistoryChaptersActivity) AppHost.start(
                new Intent(RuntimeEnvironment.getApplication(), PcHistoryChaptersActivity.class));

        AppHost.waitFor(() -> activity.adapter.getItemCount() == 20, 15_000);
        activity.onLoadMore(activity.mRefreshLayout);
        AppHost.waitFor(() -> activity.adapter.getItemCount() == 21, 15_000);
        AppHost.idle(300);
        assertEquals(21, activity.adapter.getItemCount());
    }
}
