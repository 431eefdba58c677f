package app.presenter;

import app.ui.MvpView;

import java.util.List;

/**
 * Callbacks for the read-history list. hasMore says whether another page may follow.
 */
public interface ReadHistoryView extends MvpView {

    void onRefreshSuccess(List result, boolean hasMore);

    void onLoadMoreSuccess(List result, boolean hasMore);

    void onDelReadHistorySuccess(int id);

    void onClearReadHistorySuccess();
}
