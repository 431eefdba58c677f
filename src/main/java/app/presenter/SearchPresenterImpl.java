/*
 * Implements SearchPresenter by calling the service and forwarding the lists to SearchView. Hint
 * requests are tracked in hintDisposable, result pages in searchDisposables, and every request
 * also in the inherited disposables. offset is shared state: searchBooks resets it to 0, and
 * onBooksLoaded advances it by each page's size. loadMoreBooks therefore has to follow a
 * searchBooks with the same keyword and type. Errors on the first page, on later pages and on the
 * recommend list all show the full-screen error view.
 */
package app.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.search_chapters.bean.SearchBookBean;

import java.util.List;

import app.api.ServiceManager;
import app.loader.PageLoaderBridge;
import app.rx.MainScheduler;
import app.ui.BasePresenter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Search against the server. Results are paged by offset: a new search starts at 0, each page
 * moves it on by the number of books received. The recommend and hot lists load with the screen.
 */
public class SearchPresenterImpl extends BasePresenter implements SearchPresenter {

    /**
     * Sent with every page request; a page shorter than this marks the end of the results.
     */
    public final int pageSize = 20;
    public int offset = 0;
    /**
     * Only the latest hint request counts; an earlier one still running is dropped.
     */
    public Disposable hintDisposable;
    /**
     * Pending search and load-more requests; a new search drops them.
     */
    private final CompositeDisposable searchDisposables = new CompositeDisposable();

    public SearchPresenterImpl(SearchView view) {
        super(view);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        // The recommend and hot lists are requested as soon as the screen is created.
        loadRecommendList();
    }

    @Override
    public void loadSearchHints(String keyword) {
        // Cancelling the previous hint request stops a slow older reply from overwriting the hints
        // for the newer keyword.
        if (hintDisposable != null) {
            hintDisposable.dispose();
        }
        hintDisposable = ServiceManager.getInstance().getService()
                .getSearchHints(keyword)
                .compose(MainScheduler.transformer())
                .subscribe(wrapper -> ((SearchView) view).onSearchHintSuccess(wrapper.items),
                        Throwable::printStackTrace);
        disposables.add(hintDisposable);
    }

    @Override
    public void searchBooks(String keyword, int type) {
        // Clearing drops pending pages, so a late page from the previous search can neither
        // advance offset nor append to the new results.
        searchDisposables.clear();
        offset = 0;
        // Hints are cancelled too, so a late hint list cannot appear over fresh results.
        if (hintDisposable != null) {
            hintDisposable.dispose();
        }
        Disposable disposable = ServiceManager.getInstance().getService()
                .searchBooks(keyword, type, pageSize, offset)
                .compose(MainScheduler.transformer())
                .subscribe(wrapper -> onBooksLoaded(wrapper.items, true),
                        this::onSearchError);
        searchDisposables.add(disposable);
        disposables.add(disposable);
    }

    @Override
    public void loadMoreBooks(String keyword, int type) {
        // offset is read as it stands, so two load-more calls made before the first returns both
        // send the same offset.
        Disposable disposable = ServiceManager.getInstance().getService()
                .searchBooks(keyword, type, pageSize, offset)
                .compose(MainScheduler.transformer())
                .subscribe(wrapper -> onBooksLoaded(wrapper.items, false),
                        this::onSearchError);
        searchDisposables.add(disposable);
        disposables.add(disposable);
    }

    private void onBooksLoaded(List<SearchBookBean> books, boolean firstPage) {
        int count = books == null ? 0 : books.size();
        // Example: a first page of 20 books gives offset 20 and hasMore true; a next page of 7
        // gives offset 27 and hasMore false. A null list counts as 0 books.
        offset += count;
        boolean hasMore = count >= pageSize;
        if (firstPage) {
            ((SearchView) view).onSearchBookSuccess(books, hasMore);
        } else {
            ((SearchView) view).onLoadMoreSearchBookSuccess(books, hasMore);
        }
    }

    private void onSearchError(Throwable throwable) {
        view.showEmptyErrorView(Utils.getApp().getString(R.string.chapters_txt_net_is_error), EmptyErrorView.SHOW_ERROR_VIEW);
    }

    @Override
    public void loadRecommendList() {
        Disposable disposable = ServiceManager.getInstance().getService()
                .getSearchHotV2()
                .compose(MainScheduler.transformer())
                .subscribe(bean -> ((SearchView) view).onSearchRecommendSuccess(
                                bean.getRecommendBooks(), bean.getHotBooks()),
                        this::onSearchError);
        disposables.add(disposable);
    }

    @Override
    public void submitFeedback(String content) {
        JsonObject req = new JsonObject();
        req.addProperty("desc", content);
        req.addProperty("type", 5);
        Disposable disposable = ServiceManager.getInstance().getService()
                .postFeedback(req)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(rsp -> onFeedbackResult(rsp), error -> view.showMessage(error.getMessage()));
        disposables.add(disposable);
    }

    private void onFeedbackResult(HttpResponse rsp) {
        // onFeedbackSuccess fires only for code 0, but the server message is shown in either case.
        if (rsp.getCode() == 0) {
            ((SearchView) view).onFeedbackSuccess();
        }
        view.showMessage(rsp.getMsg());
    }
}
