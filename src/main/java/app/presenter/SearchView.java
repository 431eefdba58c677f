/*
 * Callbacks through which SearchPresenterImpl hands search data to the screen: hints, first and
 * later result pages, the recommend and hot lists, and a successful feedback. Errors arrive
 * through the MvpView methods instead.
 */
package app.presenter;

import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverModel;
import com.teltavik.chapters.page_chapters.search_chapters.bean.SearchBookBean;
import com.teltavik.chapters.page_chapters.search_chapters.bean.SearchHintBean;

import java.util.List;

import app.ui.MvpView;

/**
 * The search screen; hasMore tells whether another page of results may follow.
 */
public interface SearchView extends MvpView {
    void onSearchHintSuccess(List<SearchHintBean> hints);

    /**
     * books may be null when the server sends no list; hasMore is then false.
     */
    void onSearchBookSuccess(List<SearchBookBean> books, boolean hasMore);

    void onLoadMoreSearchBookSuccess(List<SearchBookBean> books, boolean hasMore);

    void onSearchRecommendSuccess(List<DiscoverModel.Items.InnerItems> recommendBooks, List<DiscoverModel.Items.InnerItems> hotBooks);

    void onFeedbackSuccess();
}
