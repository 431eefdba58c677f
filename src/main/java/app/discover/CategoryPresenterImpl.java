/*
 * Loads the discover category tabs the first time the view becomes visible. It shows a loading
 * dialog and then requests the tabs. On success it shows the categories and hides the empty/error
 * view. On failure it logs the message and shows the network-error text. The subscription goes
 * into the inherited disposables, and the other visibility callbacks do nothing.
 */
package app.discover;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;

import java.util.List;

import app.api.ServiceManager;
import app.loader.PageLoaderBridge;
import app.rx.MainScheduler;
import app.ui.BasePresenter;
import io.reactivex.disposables.Disposable;

/**
 * 分类Presenter的实现类
 */

public class CategoryPresenterImpl extends BasePresenter implements CategoryPresenter {

    public CategoryPresenterImpl(CategoryView view) {
        super(view);
    }


    /**
     * 加载分类成功
     * @param categories
     */
    private void onCategoriesLoaded(List categories) {
        ((CategoryView)view).showCategories(categories);
        ((CategoryView)view).hideEmptyErrorView();
    }

    /**
     * 加载分类数据异常
     *
     * @param throwable
     */
    private void onCategoriesError(Throwable throwable) {
        // The throwable's message is logged before the view switches to the error state with a
        // localized network-error string.
        LogUtils.e(throwable.getMessage());
        ((CategoryView)view).showEmptyErrorView(Utils.getApp().getString(R.string.chapters_txt_net_is_error), EmptyErrorView.SHOW_ERROR_VIEW);
    }

    @Override
    public void onFirstVisible() {
        ((CategoryView)view).showLoadingDialog();
        loadCategories();
    }

    @Override
    public void loadCategories() {
        // Here the page loader is applied before the main-scheduler transformer, the reverse of
        // the order used by the list presenters.
        Disposable disposable = ServiceManager.getInstance().getService()
                    .getDiscoverTabs()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .compose(MainScheduler.transformer())
                .subscribe(categories -> onCategoriesLoaded(categories), throwable -> onCategoriesError(throwable));
        // Registered in the container inherited from BasePresenter rather than kept in a field, so
        // repeated calls each add another entry.
        disposables.add(disposable);
    }

    @Override
    public void onViewVisible() {

    }

    @Override
    public void onParentVisible() {

    }

    @Override
    public void onViewHidden() {

    }
}
