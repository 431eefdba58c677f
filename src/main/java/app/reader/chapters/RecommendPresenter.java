/*
 * Presenter contract for loading last-read recommendations by a book id string.
 */
package app.reader.chapters;

import app.ui.MvpPresenter;

public interface RecommendPresenter extends MvpPresenter {
    void loadLastReadRecommend(String bookIds);
}
