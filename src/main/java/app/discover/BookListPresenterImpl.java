/*
 * Pages through one column's book list. refresh clears the cursor and asks for the first page, and
 * loadMore sends the cursor that the last response left behind. Both success handlers pass the
 * items to the view, store the server's offset, and keep the last item's bookId as the cursor for
 * the next request. The single disposable field holds the latest request, and refresh and
 * onDestroy dispose it. The screen and visibility callbacks hand the presenter to LifecycleHelper.
 */
package app.discover;

import androidx.lifecycle.LifecycleOwner;

import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.ColumnBookInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ServiceManager;
import app.loader.PageLoaderBridge;
import app.rx.MainScheduler;
import app.ui.LifecycleHelper;
import io.reactivex.disposables.Disposable;

/**
 * 每个栏目的图书列表的Presenter的实现类
 */
public class BookListPresenterImpl implements BookListPresenter {

    public BookListView view;
    /**
     * bookId is the paging cursor: the id of the last book of the newest page, with 0 meaning
     * start from the top. pageSize goes to the server as "limit".
     */
    public int bookId =0,pageSize = 30;
    /**
     * Stays null until a response supplies it; while null, requests send an empty string for
     * "offset".
     */
    public Double offset = null;
    public int homepageCode;
    public int placeCode;
    /**
     * Holds only the most recently started request; refresh and onDestroy dispose it.
     */
    public Disposable disposable;

    public BookListPresenterImpl(BookListView view, int homepageCode, int placeCode) {
        this.view = view;
        this.homepageCode = homepageCode;
        this.placeCode = placeCode;
    }


    /**
     * 加载更多图书数据
     *
     * @param columnBookInfo
     */
    private void onLoadMoreLoaded(ColumnBookInfo columnBookInfo) {
        List books = columnBookInfo.getBookInfoItems();
        // hasNext is decided by a fixed threshold of 10 items, not by pageSize: a page of 12 items
        // gives true, a page of 9 gives false.
        view.onLoadMoreSuccess(books, books.size() >= 10);
        offset = columnBookInfo.getOffset();
        // An empty page leaves bookId as it was, so the next loadMore resends the same cursor.
        if (columnBookInfo.getBookInfoItems().size() > 0) {
            ColumnBookInfo.ColumnBookItem discoverDetailsItemBean = columnBookInfo.getBookInfoItems().get(columnBookInfo.getBookInfoItems().size() - 1);
            // The id is narrowed to int by the cast before it becomes the next "bookId" parameter.
            bookId = (int) discoverDetailsItemBean.getBookId();
        }
    }


    /**
     * 加载更多数据异常
     *
     * @param throwable
     */
    private void onLoadMoreError(Throwable throwable) {
        // The cursor is not touched on failure, so retrying loadMore repeats the same parameters.
        view.showEmptyErrorView("", EmptyErrorView.SHOW_ERROR_VIEW);
    }

    /**
     * 刷新图书数据
     *
     * @param columnBookInfo
     */
    private void onRefreshLoaded(ColumnBookInfo columnBookInfo) {
        List books = columnBookInfo.getBookInfoItems();
        view.onRefreshSuccess(books, books.size() >= 10);
        offset = columnBookInfo.getOffset();
        if (columnBookInfo.getBookInfoItems().size() > 0) {
            ColumnBookInfo.ColumnBookItem discoverDetailsItemBean = columnBookInfo.getBookInfoItems().get(columnBookInfo.getBookInfoItems().size() - 1);
            bookId = (int) discoverDetailsItemBean.getBookId();
        }
    }


    /**
     * 刷新数据异常
     *
     * @param throwable
     */
    private void onRefreshError(Throwable throwable) {
        view.showEmptyErrorView("", EmptyErrorView.SHOW_ERROR_VIEW);
    }

    @Override
    public void onEnterScreen() {
        LifecycleHelper.bindStart(this);
    }

    @Override
    public void loadMore() {
        Map<String, String> params = new HashMap<>(4);
        params.put("bookId", String.valueOf(bookId));
        params.put("homepageCode", String.valueOf(homepageCode));
        params.put("limit", String.valueOf(pageSize));
        params.put("placeCode", String.valueOf(placeCode));

        // Before the first response there is no server offset, so the first page is requested with
        // an empty value.
        if (offset == null) {
            params.put("offset", "");
        }else {
            params.put("offset", String.valueOf(offset));
        }
        // The response passes through the main-scheduler transformer and then the page loader
        // before one of the two handlers runs.
        disposable = ServiceManager.getInstance().getService()
                .getColumnBookInfo(params)
                .compose(MainScheduler.transformer())
                .compose(PageLoaderBridge
                        .getInstance()
                        .asLoader())
                .subscribe(columnBookInfo -> onLoadMoreLoaded(columnBookInfo),throwable -> onLoadMoreError(throwable));
    }

    @Override
    public void refresh() {
        // Cancelling the in-flight request keeps a late loadMore response from landing after the
        // refreshed list.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The cursor resets to its initial state, so the request below matches a first-page load.
        bookId = 0;
        offset = null;
        Map<String, String> params = new HashMap<>(4);
        params.put("bookId", String.valueOf(bookId));
        params.put("homepageCode", String.valueOf(homepageCode));
        params.put("limit", String.valueOf(pageSize));
        params.put("placeCode", String.valueOf(placeCode));

        // offset was just set to null, so a refresh always sends an empty offset.
        if (offset == null) {
            params.put("offset", "");
        }
        disposable = ServiceManager.getInstance().getService()
                .getColumnBookInfo(params)
                .compose(MainScheduler.transformer())
                .compose(PageLoaderBridge
                        .getInstance()
                        .asLoader())
                .subscribe(columnBookInfo -> onRefreshLoaded(columnBookInfo), throwable -> onRefreshError(throwable));
    }

    @Override
    public void onLeaveScreen() {
        LifecycleHelper.bindCreate(this);
    }

    @Override
    public void onParentVisible() {
        LifecycleHelper.bindDestroy(this);
    }


    @Override
    public void onCreate(LifecycleOwner owner) {
        BookListPresenter.super.onCreate(owner);

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Disposing here stops a pending response from calling into the view after destroy.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        BookListPresenter.super.onDestroy(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        BookListPresenter.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        BookListPresenter.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        BookListPresenter.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        BookListPresenter.super.onStop(owner);
    }

    @Override
    public void onPaused() {
        LifecycleHelper.bindResume(this);
    }
}
