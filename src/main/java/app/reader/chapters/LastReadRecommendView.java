package app.reader.chapters;

import app.ui.MvpView;

import java.util.List;

public interface LastReadRecommendView extends MvpView {
    /**
     * Receives the item list unwrapped from the LastReadRecommend response.
     */
    void loadRecommendSuccess(List items);
}
