package app.reader.chapters;

import com.teltavik.chapters.page_chapters.book_chapters.bean.AddBookshelf;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BatchUnlockButton;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookDetailsBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.CataloguesBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.SimilarBookBean;

import app.ui.MvpView;

import java.util.List;

/**
 * The book detail screen as BookDetailPresenter drives it.
 */
public interface BookDetailView extends MvpView {
    /** The details of one book (the one the cover carousel rests on). */
    void bookDetails(BookDetailsBean bookDetails);

    /** The books of the cover carousel. */
    void bookDetailData(List<BookDetailsBean> bookList);

    /** The catalogue of a book. */
    void bookCatalogData(int bookId, List<CataloguesBean> cataloguesBeans);

    void setRecommend(SimilarBookBean similarBookBeans);

    void showBatchUnlockButton(BatchUnlockButton data);

    /** The book went onto (isAdd) or off the shelf; addBookshelf carries the award of an add. */
    void onBookShelfChanged(boolean isAdd, AddBookshelf addBookshelf);

    /** The book was taken down. */
    void onBookUnshelve();
}
