/*
 * Paged list contract: refresh from the start, load the next page, and switch auto-unlock for one
 * item.
 */
package app.presenter;

import app.ui.MvpPresenter;

public interface ChapterListPresenter extends MvpPresenter {
    void refresh();

    void loadMore();

    void setAutoUnlock(int itemPos, int book_id, int flag);
}
