package app.presenter;

import app.ui.MvpView;

import java.util.List;

/**
 * canLoadMore is true when the returned page was full.
 */
public interface ChapterListView extends MvpView {
    void onRefreshSuccess(List list, boolean canLoadMore);

    void onLoadMoreSuccess(List list, boolean canLoadMore);

    void onSwitchAutoUnlockSuccess(int itemPos);
}
