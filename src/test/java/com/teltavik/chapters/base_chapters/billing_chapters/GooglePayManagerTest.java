package com.teltavik.chapters.base_chapters.billing_chapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.page_chapters.me_chapters.PayTestSupport;
import com.teltavik.chapters.page_chapters.me_chapters.TpPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.gson.JsonObject;

import stubs.backend.Account;
import stubs.backend.State;

/**
 * Play's buy from the top-up screen makes an order, but the store (not connected)
 * pays nothing; the purchase listener then gets a paid purchase from this test, and the app
 * saves it, the server verifies and credits it, and the app goes on to consume it.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePayManagerTest {

    @Test
    public void unpaidBuyCreditsNothingAndAPaidPurchaseIsVerified() throws Exception {
        Account account = PayTestSupport.login();
        State state = AppHost.backend().state();
        TpPayActivity activity = (TpPayActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TpPayActivity.class));
        AppHost.waitFor(() -> activity.selectedItem != null, 15_000);

        // The count taken before the tap is also the index of the new order read further down.
        int orders = state.orders.size();
        activity.findViewById(com.teltavik.chapters.R.id.btn_purchase_now).performClick();
        AppHost.waitFor(() -> state.orders.size() == orders + 1, 15_000);
        // Lets the buy's remaining work run, so the pending status and zero coins are checked
        // after it, not during it.
        AppHost.idle(500);
        State.Order order = state.orders.get(orders);
        assertEquals("pending", order.status);
        assertEquals(0, account.coins);

        String sku = activity.selectedItem.getProductId();
        // Put on the backend before the listener fires, so the entry is already there when the
        // app's verification request reaches it.
        state.playPurchases.put("token-1", sku);
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"" + RuntimeEnvironment.getApplication().getPackageName()
                + "\",\"productId\":\"" + sku + "\",\"purchaseToken\":\"token-1\",\"purchaseState\":1,\"acknowledged\":false,"
                + "\"obfuscatedAccountId\":\"" + order.orderNo + "\"}", "sig");
        // The listener field is private, so it is read reflectively from the helper's singleton.
        Field field = BillingClientHelper.class.getDeclaredField("purchasesUpdatedListener");
        field.setAccessible(true);
        PurchasesUpdatedListener listener = (PurchasesUpdatedListener) field.get(BillingClientHelper.getInstance());
        listener.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));

        AppHost.waitFor(() -> "paid".equals(order.status), 15_000);
        // One buffer reused by every poll; logsOf clears and refills it, so after the wait it
        // holds the latest snapshot checked below.
        List<Integer> logs = new ArrayList<>();
        AppHost.waitFor(() -> logsOf(state, order.orderNo, logs).size() >= 2, 15_000);
        assertEquals(Integer.parseInt(activity.selectedItem.getCoinValue()), account.coins);
        // Saved (status 0), then the consume on the unconnected store failed (status 1).
        assertEquals(Arrays.asList(0, 1), logs);
        // The screen must stay open after the failed consume.
        assertFalse(activity.isFinishing());
    }

    /**
     * Collects, in list order, the status of each payLogs entry whose orderId equals orderNo into
     * out, after clearing it. Example: entries (A,0), (B,0), (A,1) with orderNo A give [0, 1]. It
     * locks on state, the same lock the test holds on the backend's maps.
     */
    private static List<Integer> logsOf(State state, String orderNo, List<Integer> out) {
        out.clear();
        synchronized (state) {
            for (JsonObject log : state.payLogs) {
                if (orderNo.equals(log.get("orderId").getAsString())) {
                    out.add(log.get("status").getAsInt());
                }
            }
        }
        return out;
    }
}
