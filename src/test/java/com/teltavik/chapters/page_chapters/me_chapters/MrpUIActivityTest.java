/*
 * Signs in a guest, opens the membership screen and waits until it lists every VIP plan in the
 * catalog. Subscribe must add one order for the selected plan, which stays pending because no
 * store pays it. The records icon must open the purchase history.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubs.backend.Account;
import stubs.backend.State;

/** The plans, subscribe makes a VIP order that the unconnected store leaves unpaid; records. */
@RunWith(RobolectricTestRunner.class)
public class MrpUIActivityTest {

    @Test
    public void subscribeOrdersThePlanButTheStorePaysNothing() throws Exception {
        Account account = PayTestSupport.login();
        State state = AppHost.backend().state();
        MrpUIActivity activity = (MrpUIActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MrpUIActivity.class));
        AppHost.waitFor(() -> activity.membershipAdapter.getItemCount() == state.catalog.vipPlans.size(), 15_000);

        // The order count before the tap; the new order lands at this index.
        int orders = state.orders.size();
        activity.findViewById(R.id.tv_subscribe).performClick();
        AppHost.waitFor(() -> state.orders.size() == orders + 1, 15_000);
        // An extra idle after the order appears so the rest of the tap's work runs before the
        // checks.
        AppHost.idle(500);
        State.Order order = state.orders.get(orders);
        assertEquals("vip", order.kind);
        // The order's item is the selected plan's type.
        assertEquals(activity.membershipAdapter.getSelectedModel().getType(), order.itemId);
        assertEquals("pending", order.status);
        // The order is unpaid, so it grants no VIP.
        assertFalse(account.vip);

        activity.findViewById(R.id.iv_records).performClick();
        assertEquals(PcHistoryChaptersActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
