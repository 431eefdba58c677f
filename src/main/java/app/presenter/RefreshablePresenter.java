/*
 * Paging contract: resetAndLoad starts from the first page, and loadNext continues from there.
 */
package app.presenter;

import app.ui.MvpPresenter;

public interface RefreshablePresenter extends MvpPresenter {
    void resetAndLoad();

    void loadNext();
}
