/*
 * Fetches last-read recommendations for the given book ids and passes the response's item list to
 * a LastReadRecommendView. Failures are only logged with a getRecommend:: prefix, leaving the view
 * untouched, and the subscription joins the inherited disposables.
 */
package app.reader.chapters;

import com.blankj.utilcode.util.LogUtils;
import com.teltavik.chapters.page_chapters.book_chapters.bean.LastReadRecommend;

import app.api.ServiceManager;
import app.loader.PageLoaderBridge;
import app.rx.MainScheduler;
import app.ui.BasePresenter;

public class LastReadRecommendPresenter extends BasePresenter implements RecommendPresenter {

    public LastReadRecommendPresenter(LastReadRecommendView view) {
        super(view);
    }

    /**
     * bookIds is passed to the service as the raw string, with no parsing.
     */
    @Override
    public void loadLastReadRecommend(String bookIds) {
        io.reactivex.disposables.Disposable p = ServiceManager.getInstance().getService().fetchLastReadRecommend(bookIds)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .compose(MainScheduler.transformer())
                .subscribe(this::onLastReadRecommendLoaded, LastReadRecommendPresenter::logLastReadRecommendError);
        disposables.add(p);
    }

    private void onLastReadRecommendLoaded(LastReadRecommend items) {
        LastReadRecommendView view = (LastReadRecommendView) this.view;
        // Only getItems() is forwarded; the wrapper bean itself is dropped.
        view.loadRecommendSuccess(items.getItems());
    }

    public static void logLastReadRecommendError(Throwable e) {
        String message = e.getMessage();
        LogUtils.e("getRecommend::" + message);
    }
}
