/*
 * Drives the bookshelf tab: it fetches shelf data and daily sign tasks, hands the results to
 * LibraryView, and sends removal requests. Loads go through MainScheduler's transformer and the
 * removal through PageLoaderBridge's loader. Each Disposable is added to the inherited
 * disposables. Every loadLibrary also requests the sign tasks, and refreshLibrary additionally
 * posts GuessRefreshEvent so the recommendation lists below the shelf reload as well.
 */
package app.chapters.mvp;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.book_chapters.bean.RemoveBean;
import com.teltavik.chapters.page_chapters.library_chapters.bean.DailySignTaskInfo;
import com.teltavik.chapters.page_chapters.library_chapters.bean.LibraryData;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.api.ServiceManager;
import app.event.GuessRefreshEvent;
import app.loader.PageLoaderBridge;
import app.rx.MainScheduler;
import app.ui.BasePresenter;
import io.reactivex.disposables.Disposable;

/**
 * Loads the shelf and the daily sign tasks, and removes books from the shelf. The shelf loads when
 * the tab is first shown and again each time it comes back, so reading progress and newly added
 * books show.
 */
public class LibraryPresenter extends BasePresenter {

    /**
     * False until the first onVisible, which directly follows onFirstVisible and its load; each
     * later onVisible reloads.
     */
    public boolean loaded = false;

    public LibraryPresenter(LibraryView view) {
        super(view);
    }

    @Override
    public void onFirstVisible() {
        // Only the first show raises the loading dialog; reloads from later onVisible calls run
        // silently.
        view.showLoadingDialog();
        loadLibrary();
    }

    @Override
    public void onVisible() {
        // The flag is set after the check rather than before it, which is what makes the call
        // straight after onFirstVisible skip a second load.
        if (loaded) {
            loadLibrary();
        }
        loaded = true;
    }

    /**
     * 加载书架和签到数据
     */
    public void loadLibrary() {
        // The shelf and sign tasks are independent requests, so a shelf failure shows the error
        // view while the sign-task request still completes.
        Disposable disposable = ServiceManager.getInstance().getService()
                .getLibraryData()
                .compose(MainScheduler.transformer())
                .subscribe(this::onLibraryLoaded, this::onLibraryError);
        disposables.add(disposable);
        loadDailySignTasks();
    }

    /**
     * 下拉刷新：书架和下方的推荐列表一起刷新
     */
    public void refreshLibrary() {
        loadLibrary();
        EventBus.getDefault().post(new GuessRefreshEvent());
    }

    public void loadDailySignTasks() {
        // Sign-task errors are only printed, so a failure leaves that part of the screen unchanged
        // and shows nothing to the user.
        Disposable disposable = ServiceManager.getInstance().getService()
                .getDailySignTasks()
                .compose(MainScheduler.transformer())
                .subscribe(this::onDailySignLoaded, Throwable::printStackTrace);
        disposables.add(disposable);
    }

    /**
     * 移除选中的书：ids are the shelf entries' library ids.
     */
    public void removeBooks(Collection ids) {
        // Each id goes through String.valueOf and parseInt, so Integer, Long or String ids work
        // (e.g. "42" becomes library id 42). A non-numeric or out-of-int-range id throws before
        // any request is sent, and an empty collection sends an empty delVOs list.
        List<RemoveBean.DelVOsBean> delVOs = new ArrayList<>();
        for (Object id : ids) {
            RemoveBean.DelVOsBean delVO = new RemoveBean.DelVOsBean();
            delVO.setLibraryId(Integer.parseInt(String.valueOf(id)));
            delVOs.add(delVO);
        }
        RemoveBean bean = new RemoveBean();
        bean.setDelVOs(delVOs);
        Disposable disposable = ServiceManager.getInstance().getService()
                .removeFromBookshelf(bean)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(response -> onRemoveResponse(response), error -> onRemoveError(error));
        disposables.add(disposable);
    }

    private void onLibraryLoaded(LibraryData libraryData) {
        ((LibraryView) view).showLibraryData(libraryData);
    }

    private void onLibraryError(Throwable throwable) {
        view.showEmptyErrorView(Utils.getApp().getString(R.string.chapters_txt_net_is_error), EmptyErrorView.SHOW_ERROR_VIEW);
    }

    private void onDailySignLoaded(DailySignTaskInfo signTaskInfo) {
        ((LibraryView) view).onDailySignTask(signTaskInfo);
    }

    private void onRemoveResponse(HttpResponse response) {
        // Code 0 means the shelf changed; any other code shows the server's message and code, and
        // the shelf is left as it is.
        if (response.getCode() == 0) {
            ((LibraryView) view).onRemoveSuccess();
        } else {
            view.showMessage(response.getMsg(), response.getCode());
        }
    }

    private void onRemoveError(Throwable throwable) {
        // A transport failure shows the generic network-error text, not the throwable's message.
        view.showMessage(R.string.chapters_txt_net_is_error);
    }
}
