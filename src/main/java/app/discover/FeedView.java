package app.discover;

import app.ui.MvpView;

import java.util.List;

/**
 * 推荐的View层
 */
public interface FeedView extends MvpView {

    /**
     * 刷新成功
     *
     * @param books
     */
    void onRefreshSuccess(List books, boolean hasNext);

    /**
     * 加载更多成功
     *
     * @param books
     */
    void onLoadMoreSuccess(List books, boolean hasNext);
}
