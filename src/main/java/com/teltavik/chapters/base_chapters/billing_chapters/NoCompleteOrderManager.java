package com.teltavik.chapters.base_chapters.billing_chapters;

/**
 * Keeps a Play purchase that the server has not yet confirmed, so BillingClientHelper resends it
 * until the server accepts it.
 */
public final class NoCompleteOrderManager {
    private NoCompleteOrderManager() {
    }

    public static void startCheckBilling(String orderId, String purchaseData, String productId) {
        BillingClientHelper.getInstance().savePurchaseToken(orderId, purchaseData, false);
    }
}
