/*
 * View callbacks for the membership screen: billing outcomes from the pay manager and the loaded
 * VIP product list.
 */
package app.presenter;

import app.ui.MvpView;

import java.util.List;

import com.teltavik.chapters.page_chapters.me_chapters.bean.VIPInfoListModel;

public interface MembershipView extends MvpView {
    void onGooglePaySuccess(String orderId, String orderToken);

    void onGooglePayCancel();

    void setMembershipProduct(List<VIPInfoListModel> list);
}
