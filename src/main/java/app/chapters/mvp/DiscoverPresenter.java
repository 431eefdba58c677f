/*
 * Presenter contract for a paged list: reload from scratch, or fetch the next page.
 */
package app.chapters.mvp;

import app.ui.MvpPresenter;

public interface DiscoverPresenter extends MvpPresenter  {
    void refresh();
    void loadMore();
}
