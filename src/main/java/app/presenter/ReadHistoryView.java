/*
 * Callbacks for the reading-history screen; hasMore tells whether the last page came back full,
 * and delete reports the removed id.
 */
package app.presenter;

import app.ui.MvpView;

import java.util.List;

import com.teltavik.chapters.base_chapters.db_chapters.beans.ReadHistoryBean;

public interface ReadHistoryView extends MvpView {

    void onRefreshSuccess(List<ReadHistoryBean> result, boolean hasMore);

    void onLoadMoreSuccess(List<ReadHistoryBean> result, boolean hasMore);

    void onDelReadHistorySuccess(int id);

    void onClearReadHistorySuccess();
}
