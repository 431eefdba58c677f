/*
 * View for paged purchase history; hasNext is true when the page came back with at least pageSize
 * items.
 */
package app.presenter;

import app.ui.MvpView;

import java.util.List;

import com.teltavik.chapters.page_chapters.me_chapters.bean.PurchaseHistoryBean;

public interface RefreshableView extends MvpView {
    void onRefreshSuccess(List<PurchaseHistoryBean> data, boolean hasNext);

    void onLoadMoreSuccess(List<PurchaseHistoryBean> data, boolean hasNext);
}
