/*
 * Fetches a BikiniBottomBean through the shared loader and main-thread transformer, then hands it
 * to BannerView.showBanner. The subscription joins the inherited disposables.
 */
package app.presenter;

import com.teltavik.chapters.page_chapters.me_chapters.bean.BikiniBottomBean;

import app.api.ServiceManager;
import app.loader.PageLoaderBridge;
import app.rx.MainScheduler;
import app.ui.BasePresenter;

public class BannerPresenter extends BasePresenter {


    public BannerPresenter(BannerView view) {
        super(view);
    }

    /**
     * Empty body: a failed banner request leaves the view unchanged and records nothing.
     */
    public static void logError(Throwable e) {
    }

    private void handleBanner(BikiniBottomBean bannerRep) {
        ((BannerView) view).showBanner(bannerRep);
    }

    public void loadBanner() {
        io.reactivex.disposables.Disposable disposable = ServiceManager
                .getInstance()
                .getService()
                .getBikiniBottom()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .compose(MainScheduler.transformer())
                .subscribe(this::handleBanner, BannerPresenter::logError);
        // Kept in the inherited disposables, so the request lives with this presenter's
        // subscriptions.
        disposables.add(disposable);
    }

}
