/*
 * View callbacks for a successful submission and for showing the loaded feedback categories.
 */
package app.chapters.mvp;

import java.util.List;

import app.ui.MvpView;

public interface FeedbackView extends MvpView {
    void onFeedbackSuccess();
    void showItems(List items);
}
