package app.reader.chapters;

import app.ui.MvpPresenter;

import java.util.List;

/**
 * What the book detail screen asks of its presenter (BookDetailPresenter).
 */
public interface BookDetailPresenterContract extends MvpPresenter {
    void init();

    void release();

    /** Category tags first, then the carousel's book list for the id. */
    void loadCataloguesWrapper(String bookId);

    /** The carousel's book list for the id (related books around it). */
    void loadBookDetails(String bookIds);

    /** The details of one book; a book taken down goes to onBookUnshelve. */
    void loadBookDetail(String bookId);

    void loadCatalogues(int bookId);

    void loadSimilarBooks(String bookIds);

    void loadBatchUnlockButton(int bookId);

    void addToBookshelf(String bookId);

    void removeBook(String bookId);

    /** The category tags loaded by loadCataloguesWrapper, or null. */
    List getCatalogueList();
}
