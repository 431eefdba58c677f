/*
 * Feeds purchase history pages into a RefreshableView. onResume shows the loading dialog and
 * restarts from offset 0, so every resume reloads the first page. onItemsLoaded chooses refresh or
 * load-more by whether offset is still 0, then advances offset by the items received.
 */
package app.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.teltavik.chapters.base_chapters.beans_chapters.CommonBeanWrapper;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;

import app.api.ServiceManager;
import app.loader.PageLoaderBridge;
import app.rx.MainScheduler;
import app.ui.BasePresenter;

/**
 * Offset paging over getPurchaseHistory with pageSize 20. For example, pages of 20 and then 7 give offset
 * 27 and end paging.
 */
public class RefreshablePresenterImpl extends BasePresenter implements RefreshablePresenter {
    /**
     * Items received since the last reset; it is also the start of the next request.
     */
    public int offset = 0;
    public int pageSize = 20;

    public RefreshablePresenterImpl(RefreshableView view) {
        super(view);
    }

    private void onItemsLoaded(CommonBeanWrapper data) {
        if (offset == 0) {
            ((RefreshableView) view).onRefreshSuccess(data.items, data.items.size() >= pageSize);
        } else {
            ((RefreshableView) view).onLoadMoreSuccess(data.items, data.items.size() >= pageSize);
        }
        offset += data.items.size();
    }

    /**
     * Shows the error view with an empty message and logs only the throwable's cause.
     */
    private void handleLoadError(Throwable throwable) {
        ((RefreshableView) view).showEmptyErrorView("", EmptyErrorView.SHOW_ERROR_VIEW);
        LogUtils.e(throwable.getCause());
    }

    /**
     * Each resume drops the paging position, so the next reply goes to onRefreshSuccess.
     */
    @Override
    public void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        ((RefreshableView) view).showLoadingDialog();
        resetAndLoad();
    }

    @Override
    public void resetAndLoad() {
        offset = 0;
        loadData();
    }

    @Override
    public void loadNext() {
        loadData();
    }

    public void loadData() {
        io.reactivex.disposables.Disposable disposable = ServiceManager
                .getInstance()
                .getService()
                .getPurchaseHistory(offset, pageSize)
                .compose(MainScheduler.transformer())
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(this::onItemsLoaded, this::handleLoadError);
        // Added to the inherited disposables only; no separate handle is kept.
        disposables.add(disposable);
    }
}
