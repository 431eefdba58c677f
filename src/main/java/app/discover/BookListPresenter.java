package app.discover;

import app.ui.MvpPresenter;

/**
 * 每个栏目的图书列表的Presenter
 */

public interface BookListPresenter extends MvpPresenter {


    /**
     * 加载更多
     */
    void loadMore();

    /**
     * 刷新
     */
    void refresh();
}
