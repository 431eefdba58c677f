/*
 * Single view callback that receives the list of last-read recommendation items once they are
 * loaded.
 */
package app.reader.chapters;

import com.teltavik.chapters.page_chapters.book_chapters.bean.LastReadRecommend;

import app.ui.MvpView;

import java.util.List;

public interface LastReadRecommendView extends MvpView {
    void loadRecommendSuccess(List<LastReadRecommend.LastReadRecommendItem> items);
}
