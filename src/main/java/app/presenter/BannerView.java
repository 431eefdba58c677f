/*
 * View callback that receives a BikiniBottomBean to display as a banner.
 */
package app.presenter;

import com.teltavik.chapters.page_chapters.me_chapters.bean.BikiniBottomBean;

import app.ui.MvpView;

public interface BannerView extends MvpView {
    void showBanner(BikiniBottomBean bannerRep);
}
