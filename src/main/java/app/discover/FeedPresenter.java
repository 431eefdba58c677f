package app.discover;

import app.ui.MvpPresenter;

/**
 * 推荐的Presenter
 */
public interface FeedPresenter extends MvpPresenter {
    /**
     * 加载更多推荐数据
     */
    void loadMore();

    /**
     * 刷新推荐数据
     */
    void refresh();
}
