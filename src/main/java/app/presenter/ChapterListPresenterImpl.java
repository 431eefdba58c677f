/*
 * Pages auto-unlock configs into a ChapterListView and switches auto-unlock per book. refresh
 * resets offset to 0, and loadData requests getAutoUnlockConfigs(offset, pageSize). onItemsLoaded
 * sends each page to onRefreshSuccess or onLoadMoreSuccess, depending on whether offset is still
 * 0, then advances offset. setAutoUnlock calls toggleAutoUnlock and, on an accepted reply, stores
 * is_auto_unlock_<book_id> as false. All subscriptions share one CompositeDisposable that
 * onDestroy clears.
 */
package app.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.LogUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.beans_chapters.CommonBeanWrapper;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;

import app.analytics.Analytics;
import app.analytics.TrackEvent;
import app.api.ServiceManager;
import app.loader.PageLoaderBridge;
import app.rx.MainScheduler;
import app.ui.LifecycleHelper;
import app.util.UserPrefs;

public class ChapterListPresenterImpl implements ChapterListPresenter {
    public ChapterListView view;

    /**
     * Count of items received since the last refresh; it is both the next request's start and,
     * while 0, the sign that the next reply is a refresh.
     */
    public int offset = 0;
    /**
     * A page with at least this many items tells the view more may follow.
     */
    public int pageSize = 30;

    public io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Only the newest page load; refresh disposes it, while auto-unlock requests are never stored
     * here.
     */
    private io.reactivex.disposables.Disposable pageRequest;

    public ChapterListPresenterImpl(ChapterListView view) {
        this.view = view;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * With pageSize 30, a first page of 30 goes to onRefreshSuccess with canLoadMore true and
     * offset becomes 30; a next page of 12 goes to onLoadMoreSuccess with false and offset becomes
     * 42. An empty page leaves offset unchanged.
     */
    private void onItemsLoaded(CommonBeanWrapper data) {
        if (offset == 0) {
            view.onRefreshSuccess(data.items, data.items.size() >= pageSize);
        } else {
            view.onLoadMoreSuccess(data.items, data.items.size() >= pageSize);
        }
        offset += data.items.size();
    }

    /**
     * Shows the error view with an empty message and logs the throwable's cause, not the throwable
     * itself.
     */
    private void handleLoadError(Throwable throwable) {
        view.showEmptyErrorView("", EmptyErrorView.SHOW_ERROR_VIEW);
        LogUtils.e(throwable.getCause());
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        ChapterListPresenter.super.onCreate(owner);
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        ChapterListPresenter.super.onStart(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        ChapterListPresenter.super.onResume(owner);
    }

    @Override
    public void onEnterScreen() {
        LifecycleHelper.bindStart(this);
    }

    /**
     * Reuses the current offset, so two calls before a reply both request the same page.
     */
    @Override
    public void loadMore() {
        loadData();
    }

    @Override
    public void refresh() {
        // Reset before loading, or onItemsLoaded would report the refresh as load more. A page
        // still loading is dropped, so its late reply is not taken for the refresh.
        if (pageRequest != null) {
            pageRequest.dispose();
        }
        offset = 0;
        loadData();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        ChapterListPresenter.super.onPause(owner);
    }

    @Override
    public void onLeaveScreen() {
        LifecycleHelper.bindCreate(this);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        ChapterListPresenter.super.onStop(owner);
    }

    @Override
    public void onPaused() {
        LifecycleHelper.bindResume(this);
    }

    /**
     * clear disposes every tracked request, pageRequest included, and leaves the composite
     * reusable.
     */
    @Override
    public void onDestroy(LifecycleOwner owner) {
        disposables.clear();
        ChapterListPresenter.super.onDestroy(owner);
    }

    @Override
    public void onParentVisible() {
        LifecycleHelper.bindDestroy(this);
    }

    /**
     * offset is read when the request is built, so its value at call time picks the page.
     */
    public void loadData() {
        io.reactivex.disposables.Disposable disposable = ServiceManager
                .getInstance()
                .getService()
                .getAutoUnlockConfigs(offset, pageSize)
                .compose(MainScheduler.transformer())
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(this::onItemsLoaded, this::handleLoadError);
        // Overwritten on every call, so refresh can cancel only the latest page load; earlier ones
        // stay in disposables until onDestroy.
        pageRequest = disposable;
        disposables.add(disposable);
    }

    @Override
    public void setAutoUnlock(int itemPos, int book_id, int flag) {
        view.showLoadingDialog();
        io.reactivex.disposables.Disposable disposable = ServiceManager
                .getInstance()
                .getService()
                .toggleAutoUnlock(book_id, flag)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(r -> {
                    // The switch is tracked for flag 1 whatever the response code turns out to be.
                    if (flag == 1) {
                        Analytics.track(TrackEvent.AUTO_UNLOCK_SWITCH);
                    }
                    view.hideEmptyErrorView();
                    // Codes 0 and 200 both count as success; the stored value is false and the
                    // turn-off message shows regardless of flag.
                    if (r.getCode() == 0 || r.getCode() == 200) {
                        UserPrefs.putAppPreference("is_auto_unlock_" + book_id, Boolean.FALSE);
                        view.showMessage(R.string.chapters_auto_unlock_turn_off);
                        view.onSwitchAutoUnlockSuccess(itemPos);
                    } else {
                        // Any other code shows the server message together with its code.
                        view.showMessage(r.getMsg(), r.getCode());
                    }
                }, e -> {
                    // A failed request shows the throwable's message.
                    view.hideEmptyErrorView();
                    view.showMessage(e.getMessage());
                });
        disposables.add(disposable);
    }
}
