/*
 * Presenter contract for loading feedback categories and submitting feedback text.
 */
package app.chapters.mvp;

import app.ui.MvpPresenter;

public interface FeedbackPresenter extends MvpPresenter {
    void loadFeedbackTypes();
    void submitFeedback(String body);
}
