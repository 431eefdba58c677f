package app.presenter;

import app.ui.MvpView;

import java.util.List;

/**
 * hasNext is true when the returned page was full.
 */
public interface RefreshableView extends MvpView {
    void onRefreshSuccess(List data, boolean hasNext);

    void onLoadMoreSuccess(List data, boolean hasNext);
}
