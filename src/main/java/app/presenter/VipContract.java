/*
 * Presenter contract for the membership screen: starting a purchase, sending feedback and loading
 * the VIP product list.
 */
package app.presenter;

import android.app.Activity;

import com.teltavik.chapters.page_chapters.me_chapters.bean.VIPInfoListModel;

import app.ui.MvpPresenter;

public interface VipContract {
    interface Presenter extends MvpPresenter {

        void payOrder2(Activity activity, VIPInfoListModel vipInfoListModel);

        void submitFeedback(int type, String content);

        void loadMembershipProducts();
    }
}
