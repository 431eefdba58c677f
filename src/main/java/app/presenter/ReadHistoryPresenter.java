/*
 * Pages through the user's reading history and lets the user delete one entry or clear all of it.
 * fetchHistoryPage requests pageSize items starting at pageIndex. The reply goes to the view as a
 * refresh when pageIndex is 0 and as a load-more otherwise, and pageIndex then grows by the number
 * of items received. refresh resets that offset and drops the in-flight page request, while
 * loadNextPage fetches from the current offset. Delete and clear report to the view only on a 0
 * code, and their errors are shown as the exception message.
 */
package app.presenter;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.JsonObject;
import com.teltavik.chapters.base_chapters.beans_chapters.CommonBeanWrapper;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;

import app.api.ServiceManager;
import app.loader.PageLoaderBridge;
import app.rx.MainScheduler;
import app.ui.BasePresenter;

public class ReadHistoryPresenter extends BasePresenter {
    /**
     * Holds the count of items received so far and is sent as the first argument of
     * getReadHistory; a value of 0 marks the next reply as a refresh.
     */
    public int pageIndex = 0;
    public int pageSize = 20;
    /**
     * Only the latest page request is kept here so that refresh can dispose it; the same request
     * is also in disposables.
     */
    private io.reactivex.disposables.Disposable pageRequest;

    public ReadHistoryPresenter(ReadHistoryView presentView) {
        super(presentView);

    }

    private void handleHistoryPage(CommonBeanWrapper historyModeDtoModelHttpResponseData) {
        // hasMore is true when the reply is a full page. For example, with pageSize 20, a reply of
        // 20 items gives true and offset 20, and a following reply of 7 gives false and offset 27.
        if (pageIndex == 0) {
            ((ReadHistoryView) view).onRefreshSuccess(historyModeDtoModelHttpResponseData.items, historyModeDtoModelHttpResponseData.items.size() >= pageSize);
        } else {
            ((ReadHistoryView) view).onLoadMoreSuccess(historyModeDtoModelHttpResponseData.items, historyModeDtoModelHttpResponseData.items.size() >= pageSize);
        }
        pageIndex += historyModeDtoModelHttpResponseData.items.size();
    }

    private void handleHistoryLoadError(Throwable throwable) {
        //加载出错
        ((ReadHistoryView) view).showEmptyErrorView("", EmptyErrorView.SHOW_ERROR_VIEW);
        LogUtils.e(throwable.getCause());
    }

    public void fetchHistoryPage() {
        // The assignment happens before add, so pageRequest always refers to the most recent
        // subscription, even while an older one is still running.
        disposables.add(pageRequest = ServiceManager.getInstance().getService()
                .getReadHistory(pageIndex, pageSize)
                .compose(MainScheduler.transformer())
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(httpResponse -> {
                    handleHistoryPage(httpResponse);
                }, throwable -> {
                    handleHistoryLoadError(throwable);

                }));
    }

    public void loadNextPage() {
        fetchHistoryPage();
    }

    public void refresh() {
        // Reset before fetching so the response replaces the list instead of appending to it. A
        // page still loading is dropped, so its late reply is not taken for the refresh.
        if (pageRequest != null) {
            pageRequest.dispose();
        }
        pageIndex = 0;
        fetchHistoryPage();
    }

    public void clearReadHistory() {
        disposables.add(ServiceManager.getInstance().getService()
                .clearReadHistory()
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(httpResponse -> {
                    handleClearHistoryResponse(httpResponse);
                }, throwable -> {
                    handleClearHistoryError(throwable);
                }));
    }

    private void handleClearHistoryError(Throwable throwable) {
        LogUtils.e(throwable.getMessage());
        ((ReadHistoryView) view).showMessage(throwable.getMessage());
    }

    private void handleClearHistoryResponse(HttpResponse httpResponse) {
        // A nonzero code is ignored without telling the view.
        if (httpResponse.getCode() == 0) {
            ((ReadHistoryView) view).onClearReadHistorySuccess();
        }
    }

    public void deleteReadHistory(int id) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", id);
        disposables.add(ServiceManager.getInstance().getService()
                .delReadHistory(jsonObject)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(httpResponse -> {
                    handleDeleteHistoryResponse(id, httpResponse);
                }, throwable -> {
                    handleDeleteHistoryError(throwable);
                }));
    }

    private void handleDeleteHistoryError(Throwable throwable) {
        LogUtils.e(throwable.getMessage());
        ((ReadHistoryView) view).showMessage(throwable.getMessage());
    }

    private void handleDeleteHistoryResponse(int id, HttpResponse httpResponse) {
        if (httpResponse.getCode() == 0) {
            ((ReadHistoryView) view).onDelReadHistorySuccess(id);
        }
    }

}
