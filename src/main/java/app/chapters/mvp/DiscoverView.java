/*
 * Receives the refreshed first page and each later page, each with a more-pages flag.
 */
package app.chapters.mvp;

import java.util.List;

import app.ui.MvpView;

public interface DiscoverView extends MvpView {
    void onRefreshSuccess(List items, boolean hasMore);
    void onLoadMoreSuccess(List items, boolean hasMore);
}
