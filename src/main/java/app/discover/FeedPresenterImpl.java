/*
 * Pages recommended items by a running item offset. refresh resets the offset to 0, and loadMore
 * continues from where the last page stopped. onPageLoaded treats a response as a refresh when the
 * offset is still 0, and it advances the offset by the number of items received. loadPage cancels
 * any earlier request, so at most one response is applied at a time. onFirstVisible shows the
 * loading dialog and refreshes, and onDestroy disposes the pending request.
 */
package app.discover;

import androidx.lifecycle.LifecycleOwner;

import com.teltavik.chapters.base_chapters.beans_chapters.CommonBeanWrapper;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;

import app.api.ServiceManager;
import app.loader.PageLoaderBridge;
import app.rx.MainScheduler;
import app.ui.LifecycleHelper;
import io.reactivex.disposables.Disposable;

/**
 * 推荐的Presenter的实现类
 */

public class FeedPresenterImpl implements FeedPresenter {

    public FeedView view;

    /**
     * offset counts the items received since the last refresh; pageSize is the request size and
     * also the full-page threshold for hasNext.
     */
    public int offset = 0, pageSize = 30;
    public int homepageCode;
    public int placeCode;

    public Disposable disposable;


    public FeedPresenterImpl(FeedView view, int homepageCode, int placeCode) {
        this.view = view;
        this.homepageCode = homepageCode;
        this.placeCode = placeCode;
    }


    /**
     * 处理加载到的分页数据
     */
    private void onPageLoaded(CommonBeanWrapper wrapper) {
        // An offset of 0 marks the reply to a refresh; a loadMore sent before any items arrived is
        // also delivered as a refresh.
        if (offset == 0) {
            // A full page means more may follow: 30 items with pageSize 30 gives true, and 29
            // gives false.
            view.onRefreshSuccess(wrapper.items, wrapper.items.size() >= pageSize);
        } else {
            view.onLoadMoreSuccess(wrapper.items, wrapper.items.size() >= pageSize);
        }

        // Two full pages of 30 take offset from 0 to 30 and then to 60, which is the next
        // request's starting point.
        offset += wrapper.items.size();
    }


    /**
     * 加载分页数据异常
     *
     * @param throwable
     */
    private void onPageError(Throwable throwable) {
        // offset is unchanged on failure, so a retry requests the same slice.
        view.showEmptyErrorView("", EmptyErrorView.SHOW_ERROR_VIEW);
    }

    /**
     * 进入该状态
     */
    @Override
    public void onFirstVisible() {
        view.showLoadingDialog();
        refresh();
    }



    @Override
    public void loadMore() {
        loadPage();
    }

    @Override
    public void refresh() {
        offset = 0;
        loadPage();
    }

    /**
     * 加载推荐数据
     */
    public void loadPage() {
        // Each call disposes and replaces the stored disposable.
        if (disposable != null && !disposable.isDisposed()) {
            // Without this, a refresh started during a loadMore could get the old page appended,
            // and offset would count items from both.
            disposable.dispose();
        }
        disposable = ServiceManager.getInstance().getService()
                .getDiscoverItems(homepageCode, placeCode,pageSize, offset)
                .compose(MainScheduler.transformer())
                .compose(PageLoaderBridge
                        .getInstance()
                        .asLoader()
                )
                .subscribe(wrapper -> onPageLoaded(wrapper),
                        throwable -> onPageError(throwable));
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
        FeedPresenter.super.onCreate(owner);

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Disposing here stops a pending page from reaching the view after destroy.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        FeedPresenter.super.onDestroy(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        FeedPresenter.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        FeedPresenter.super.onResume(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        FeedPresenter.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        FeedPresenter.super.onStop(owner);
    }

    @Override
    public void onPaused() {
        LifecycleHelper.bindResume(this);
    }
}
