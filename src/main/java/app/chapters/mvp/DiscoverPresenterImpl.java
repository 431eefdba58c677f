/*
 * Loads a category's book list page by page and pushes each page to a DiscoverView. refresh
 * cancels any pending request and clears the paging cursor (offset and lastBookId).
 * loadDiscoverItems then sends that cursor as query parameters, and onDataLoaded advances it from
 * each response. Whether a response counts as a refresh or as an appended page depends on offset
 * still being null when it arrives, so refresh must reset the cursor before loading.
 */
package app.chapters.mvp;

import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverItemV3Bean;

import java.util.HashMap;

import androidx.lifecycle.LifecycleOwner;

import app.api.ServiceManager;
import io.reactivex.disposables.Disposable;
import app.loader.PageLoaderBridge;
import app.rx.MainScheduler;
import app.ui.LifecycleHelper;

public class DiscoverPresenterImpl implements DiscoverPresenter {
    public final int categoryId;
    public final int categoryType;
    public DiscoverView view;
    public Disposable disposable;

    public DiscoverPresenterImpl(DiscoverView view, int cid, int type) {
        this.view = view;
        categoryId = cid;
        categoryType = type;
    }

    /**
     * Sent as the limit. A response with at least this many items reports that more may follow,
     * e.g. 12 items gives false.
     */
    public final int pageSize = 30;
    /**
     * Null means no page has arrived since the last refresh. Otherwise it holds the server's
     * offset from the latest response.
     */
    public Double offset = null;
    public int lastBookId = 0;

    private void onDataLoaded(DiscoverItemV3Bean rsp) {
        // Checked before offset is overwritten below, so the first response after a refresh goes
        // to onRefreshSuccess and later ones to onLoadMoreSuccess.
        if (offset == null) {
            view.onRefreshSuccess(rsp.getBookInfoItems(), rsp.getBookInfoItems().size() >= pageSize);
        } else {
            view.onLoadMoreSuccess(rsp.getBookInfoItems(), rsp.getBookInfoItems().size() >= pageSize);
        }
        offset = rsp.getOffset();
        // An empty page keeps the previous lastBookId instead of clearing it.
        if (rsp.getBookInfoItems().size() > 0) {
            lastBookId = rsp.getBookInfoItems().get(rsp.getBookInfoItems().size() - 1).getBookId();
        }
    }

    private void onLoadError(Throwable e) {
        view.showEmptyErrorView("", EmptyErrorView.SHOW_ERROR_VIEW);
    }

    @Override
    public void onFirstVisible() {
        view.showLoadingDialog();
        refresh();
    }

    @Override
    public void loadMore() {
        loadDiscoverItems();
    }

    @Override
    public void refresh() {
        if (disposable != null) {
            disposable.dispose();
        }
        offset = null;
        lastBookId = 0;
        loadDiscoverItems();
    }

    public void loadDiscoverItems() {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("cid", String.valueOf(categoryId));
        params.put("type", String.valueOf(categoryType));
        params.put("limit", String.valueOf(pageSize));
        params.put("bookId", String.valueOf(lastBookId));
        // Before the first page, offset is sent as an empty string. After that it is sent as the
        // Double's text, e.g. "30.0".
        if (offset == null) {
            params.put("offset", "");
        } else {
            params.put("offset", String.valueOf(offset));
        }
        disposable = ServiceManager.getInstance().getService().queryDiscoverItemsV3(params)
                .compose(MainScheduler.transformer())
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(
                        it -> onDataLoaded(it),
                        it -> onLoadError(it)
                );
    }

    @Override
    public void onParentVisible() {
        LifecycleHelper.bindDestroy(this);
    }

    @Override
    public void onPaused() {
        LifecycleHelper.bindResume(this);
    }

    @Override
    public void onLeaveScreen() {
        LifecycleHelper.bindCreate(this);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Cancels an in-flight request so its callbacks no longer reach the view, then runs the
        // inherited teardown.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        DiscoverPresenter.super.onDestroy(owner);
    }
}
