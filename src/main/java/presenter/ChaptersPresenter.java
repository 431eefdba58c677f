/*
 * Both requests take the same path. The service call goes through the page loader transformer, and
 * its subscription is added to the disposables held by BasePresenter. Results reach the view cast
 * to BookshelfAddView. Only the recommend load also applies MainScheduler.transformer. Errors only
 * log their message.
 */
package presenter;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.page_chapters.book_chapters.bean.AddBookshelf;
import com.teltavik.chapters.page_chapters.book_chapters.bean.LastReadRecommend;

import app.api.ServiceManager;
import app.loader.PageLoaderBridge;
import app.reader.chapters.BookshelfAddView;
import app.rx.MainScheduler;
import app.ui.BasePresenter;

/**
 * Presenter of the end-of-book screen: the recommendations after the book just finished, and
 * adding that book to the shelf.
 */
public class ChaptersPresenter extends BasePresenter {

    public ChaptersPresenter(BookshelfAddView view) {
        super(view);
    }

    public void loadLastReadRecommend(int bookId) {
        io.reactivex.disposables.Disposable p = ServiceManager.getInstance().getService().getLastReadRecommend(bookId)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .compose(MainScheduler.transformer())
                .subscribe(this::onLastReadRecommendLoaded, ChaptersPresenter::logError);
        disposables.add(p);
    }

    /**
     * The constructor accepts only a BookshelfAddView, which is why view can be cast here.
     */
    private void onLastReadRecommendLoaded(LastReadRecommend recommend) {
        ((BookshelfAddView) view).loadLastReadRecommendSuccess(recommend.getItems());
    }

    public void addBookshelf(int bookId) {
        JsonObject params = new JsonObject();
        // Request body is {"bookId": bookId}.
        params.addProperty("bookId", bookId);
        io.reactivex.disposables.Disposable p = ServiceManager.getInstance().getService().saveBookshelf(params)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(this::onAddBookshelf, ChaptersPresenter::logError);
        disposables.add(p);
    }

    private void onAddBookshelf(HttpResponse<AddBookshelf> response) {
        // Codes 0 and 200 both count as success; any other code shows the server's msg through the
        // view.
        if (response.getCode() == 0 || response.getCode() == 200) {
            ((BookshelfAddView) view).addSelfSuccess(response.getData());
        } else {
            view.showMessage(response.getMsg());
        }
    }

    /**
     * Static so both subscriptions can share it as a method reference. It logs only the message,
     * not the stack trace.
     */
    public static void logError(Throwable e) {
        LogUtils.e(e.getMessage());
    }
}
