/*
 * Presenter contract that adds onCancel and onDataReset to the MvpPresenter callbacks.
 */
package app.presenter;

import app.ui.MvpPresenter;

public interface ActionPresenter extends MvpPresenter {
    void onCancel();

    void onDataReset();
}
