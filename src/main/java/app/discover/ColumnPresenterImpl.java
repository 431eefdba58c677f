/*
 * Loads the column list for columnId, shows its banners and columns, and then starts one details
 * request per column. Each details response or error removes one element from the columns list, so
 * its size counts the detail requests still outstanding. When the count reaches zero, the view is
 * told that all details have loaded. loadColumnDetails cancels earlier detail requests and resets
 * the counter before it asks for the list again.
 */
package app.discover;

import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverBannerBean;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverColumnBean;

import app.api.ServiceManager;
import app.loader.PageLoaderBridge;
import app.ui.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 每个栏目的Presenter
 */
public class ColumnPresenterImpl extends BasePresenter implements ColumnPresenter {

    /**
     * Sent to getHomeColumn as a string; the constructor always overwrites the -1 default.
     */
    public int columnId = -1;
    /**
     * Its size is used only as a countdown: elements are removed from the front whichever column's
     * response arrives.
     */
    public List<DiscoverColumnBean.Column> columns = new ArrayList<>(1);
    /**
     * Tracks only the per-column detail requests, so a reload can cancel them with clear() while
     * leaving the container usable for the new ones.
     */
    private final CompositeDisposable detailDisposables = new CompositeDisposable();

    /**
     * @param view
     * @param columnId
     */
    public ColumnPresenterImpl(ColumnView view, int columnId) {
        super(view);
        this.columnId = columnId;
    }

    /**
     * 处理栏目详情数据
     *
     * @param columnInfoResponse
     */
    private void handleDetailsResponse(HttpResponse<DiscoverColumnBean.ColumnDetails> columnInfoResponse) {
        // Only code 0 shows details, but every response still decrements the counter below.
        if (columnInfoResponse.getCode() == 0) {
            DiscoverColumnBean.ColumnDetails columnDetails = columnInfoResponse.getData();
            new StringBuilder()
                    .append("queryColumnDetailsById: 获取栏目详情数据 ")
                    .append(columnDetails.getName())
                    .append(" ")
                    .append(columnDetails.getBookInfoItems() == null ? 0:columnDetails.getBookInfoItems().size())
                    .append(" PlaceCode")
                    .append(columnDetails.getPlaceCode());
            ((ColumnView)view).showColumnDetails(columnDetails);
        }
        // columns counts outstanding detail requests. Every response, including a non-zero code,
        // removes one entry. handleDetailsError also removes one.
        columns.remove(0);
        // With three columns, the third completion, whether success or error, takes the size to 0
        // and triggers showAllDetailsLoaded.
        if (columns.size() <=0) {
            ((ColumnView)view).showAllDetailsLoaded();
        }
    }

    /**
     * 处理详情请求异常
     * @param throwable
     */
    private void handleDetailsError(Throwable throwable) {
        ((ColumnView)view).showError();
        // Errors count as completions too, so showAllDetailsLoaded still fires when some detail
        // requests fail.
        columns.remove(0);
        if (columns.size() <=0) {
            ((ColumnView)view).showAllDetailsLoaded();
        }
    }

    /**
     * 处理栏目列表数据
     * @param drawerListHttpResponse
     */
    private void handleColumnsResponse(HttpResponse<DiscoverColumnBean> drawerListHttpResponse) {
        // A non-zero code goes to showError without hiding the loading dialog.
        if (drawerListHttpResponse.getCode() == 0) {
            ((ColumnView) view).hideLoadingDialog();
            DiscoverColumnBean discoverBean = drawerListHttpResponse.getData();
            List<DiscoverBannerBean> bannerBeans = discoverBean.getBanners();
            ((ColumnView)view).showBanners(bannerBeans);
            ((ColumnView)view).showColumns(discoverBean.getList());
            // Detail requests start only for more than one column: a list of exactly one column is
            // shown and then followed by showError.
            if (discoverBean.getList() != null && discoverBean.getList().size() > 1) {
                // columns now refers to the same list object passed to showColumns, and each
                // detail completion removes its first element.
                columns = discoverBean.getList();
                // Requests start in list order, but their responses may finish in any order, which
                // the countdown does not depend on.
                for (DiscoverColumnBean.Column column : discoverBean.getList()) {
                    requestColumnDetails(column);
                }
            }else {
                ((ColumnView)view).showError();
            }
        }else {
            ((ColumnView)view).showError();
        }
    }

    /**
     * 处理栏目列表错误请求
     * @param throwable
     */
    private void handleColumnsError(Throwable throwable) {
        ((ColumnView)view).showError();
    }

    /**
     * 获取栏目详情信息
     *
     * @param column
     */
    public final void requestColumnDetails(DiscoverColumnBean.Column column) {
        Disposable disposable = ServiceManager.getInstance().getService()
                .getColumnDetails(column.getHomepageCode(), column.getPlaceCode())
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(columnDetailsResponse -> handleDetailsResponse(columnDetailsResponse), throwable -> handleDetailsError(throwable));
        // Added to both containers: the inherited one for presenter-wide cleanup, and
        // detailDisposables so the next reload can cancel it.
        disposables.add(disposable);
        detailDisposables.add(disposable);
    }

    /**
     * 获取栏目信息
     */
    @Override
    public void loadColumnDetails() {
        // Cancelling the previous round's detail requests keeps their completions from
        // decrementing the new counter.
        detailDisposables.clear();
        // A fresh empty list means no countdown is active until a column list arrives.
        columns = new ArrayList<>(1);
        Disposable disposable = ServiceManager.getInstance()
                .getService()
                .getHomeColumn(String.valueOf(columnId))
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(detailsResponse -> handleColumnsResponse(detailsResponse), throwable -> handleColumnsError(throwable));
        // The list request is registered with the presenter's disposables, as are the per-column
        // requests in requestColumnDetails.
        disposables.add(disposable);
    }



}
