/*
 * Feeds the app a purchase the store never confirmed and checks the verify-fail dialog. Tapping
 * buy makes the backend record a new order. A Purchase naming that order's number then goes
 * straight to BillingClientHelper's listener. The first OrderVerifyFailDialog hides its feedback
 * area, and its sync button retries. The next dialog is a new fragment under the same tag that
 * shows feedback, and the order stays pending with no coins added.
 */
package com.teltavik.chapters.page_chapters.me_chapters.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.Intent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.teltavik.chapters.AppHost;
import com.teltavik.chapters.base_chapters.billing_chapters.BillingClientHelper;
import com.teltavik.chapters.page_chapters.me_chapters.PayTestSupport;
import com.teltavik.chapters.page_chapters.me_chapters.TpPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

import stubs.backend.Account;
import stubs.backend.State;

/** A purchase the server cannot verify shows the dialog; sync retries, and the second one offers feedback. */
@RunWith(RobolectricTestRunner.class)
public class OrderVerifyFailDialogTest {

    @Test
    public void unverifiedPurchaseShowsTheDialogAndSyncRetries() throws Exception {
        Account account = PayTestSupport.login();
        State state = AppHost.backend().state();
        TpPayActivity activity = (TpPayActivity) AppHost.start(new Intent(RuntimeEnvironment.getApplication(), TpPayActivity.class));
        // The purchase built below reads selectedItem's product id, so the screen must have picked
        // an item first.
        AppHost.waitFor(() -> activity.selectedItem != null, 15_000);

        // A purchase the store never confirmed (not in playPurchases), for an order of this account.
        int orders = state.orders.size();
        activity.findViewById(com.teltavik.chapters.R.id.btn_purchase_now).performClick();
        AppHost.waitFor(() -> state.orders.size() == orders + 1, 15_000);
        // The count was taken before the click, so the new order sits at index orders; with 3
        // earlier orders this is state.orders.get(3).
        State.Order order = state.orders.get(orders);
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.2\",\"productId\":\"" + activity.selectedItem.getProductId()
                + "\",\"purchaseToken\":\"forged\",\"purchaseState\":1,\"acknowledged\":false,\"obfuscatedAccountId\":\""
                + order.orderNo + "\"}", "sig");
        // The listener is found by its field name at runtime, so renaming that field in
        // BillingClientHelper breaks this test when it runs, not when it compiles.
        Field field = BillingClientHelper.class.getDeclaredField("purchasesUpdatedListener");
        field.setAccessible(true);
        ((PurchasesUpdatedListener) field.get(BillingClientHelper.getInstance())).onPurchasesUpdated(
                BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), Collections.singletonList(purchase));

        OrderVerifyFailDialog[] dialog = new OrderVerifyFailDialog[1];
        AppHost.waitFor(() -> (dialog[0] = (OrderVerifyFailDialog) activity.getSupportFragmentManager().findFragmentByTag("OrderVerifyFailDialog")) != null
                && dialog[0].binding != null, 15_000);
        OrderVerifyFailDialog first = dialog[0];
        assertEquals(View.GONE, first.binding.feedbackLayout.getVisibility());

        first.binding.syncNowButton.performClick();
        // The check dialog[0] != first keeps the wait going while the old dialog is still found
        // under the tag, so the wait ends only on the replacement.
        AppHost.waitFor(() -> (dialog[0] = (OrderVerifyFailDialog) activity.getSupportFragmentManager().findFragmentByTag("OrderVerifyFailDialog")) != null
                && dialog[0] != first && dialog[0].binding != null, 15_000);
        assertNotSame(first, dialog[0]);
        assertEquals(View.VISIBLE, dialog[0].binding.feedbackLayout.getVisibility());
        // A status of "pending" and 0 coins show that neither verification attempt credited the
        // account.
        assertEquals("pending", order.status);
        assertEquals(0, account.coins);
    }
}
