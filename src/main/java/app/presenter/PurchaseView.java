/*
 * Purchase screen view: receives product data, an order id or order failure, and Google Pay cancel
 * or success with the purchase token.
 */
package app.presenter;

import com.teltavik.chapters.page_chapters.me_chapters.bean.ProductData;

import app.ui.MvpView;

public interface PurchaseView extends MvpView {
    void setProductData(ProductData productData);

    void onOrderId(String orderId);

    void onOrderIdFail();

    void onGooglePayCancel();

    void onGooglePaySuccess(String orderId, String purchaseToken);
}
