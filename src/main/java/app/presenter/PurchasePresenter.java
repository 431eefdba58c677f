/*
 * Purchase screen contract: load products by type, create an order for a product and channel, send
 * feedback, and report an alarm for a channel.
 */
package app.presenter;

import com.teltavik.chapters.page_chapters.me_chapters.bean.ProductData;

import app.ui.MvpPresenter;

public interface PurchasePresenter extends MvpPresenter {
    void loadProducts(int type);

    void createOrder(ProductData.ItemsBean productData, int channel);

    void submitFeedback(int type, String desc);

    void uploadAlarm(int channel);

}
