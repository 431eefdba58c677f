package app.presenter;

import app.ui.MvpPresenter;

/**
 * 搜索：输入提示、搜索结果分页、推荐与热门、反馈
 */
public interface SearchPresenter extends MvpPresenter {
    void loadSearchHints(String keyword);

    /**
     * First page of results for keyword; type is one of SearchType.
     */
    void searchBooks(String keyword, int type);

    void loadMoreBooks(String keyword, int type);

    void loadRecommendList();

    void submitFeedback(String content);
}
