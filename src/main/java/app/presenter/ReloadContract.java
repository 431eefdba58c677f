/*
 * Presenter contract with a single reload action for a reloadable screen.
 */
package app.presenter;

import app.ui.MvpPresenter;

public interface ReloadContract {
    interface Presenter extends MvpPresenter {
        void reload();
    }
}
