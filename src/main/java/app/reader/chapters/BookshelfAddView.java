/*
 * View callbacks for a successful bookshelf add, receiving the AddBookshelf result, and for loaded
 * last-read recommendation items.
 */
package app.reader.chapters;

import com.teltavik.chapters.page_chapters.book_chapters.bean.AddBookshelf;
import com.teltavik.chapters.page_chapters.book_chapters.bean.LastReadRecommend;

import app.ui.MvpView;

import java.util.List;

public interface BookshelfAddView extends MvpView {
    void addSelfSuccess(AddBookshelf bookshelf);
    void loadLastReadRecommendSuccess(List<LastReadRecommend.LastReadRecommendItem> items);
}
