package app.reader.chapters;

import com.teltavik.chapters.page_chapters.book_chapters.bean.AddBookshelf;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookDetailsBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.PassCard;

import app.page.ChapterCache;
import app.ui.MvpView;

/**
 * The reader as ReaderChapterPresenter drives it.
 */
public interface ReaderChapterView extends MvpView {
    void onLoadBookDetailSuccess(BookDetailsBean bookDetail);

    /** A new chapter window (prev/current/next) to show from the saved position. */
    void onLoadInitialSuccess(ChapterCache result);

    /** The window slid by a chapter. */
    void onLoadMoreSuccess(ChapterCache result);

    void onRebuildSuccess(ChapterCache result);

    void onRebuildRefresh(ChapterCache result);

    /** The account's coins, bonus or passes changed. */
    void onUpdateBalance();

    void isUseBonusUnlock(Boolean useBonus);

    void onFreePassCard(PassCard result);

    void onGooglePayCancel();

    void onGooglePaySuccess(String result);

    void switchAutoUnlockSuccess();

    void unlockSuccess(int chapter);

    void addToLibrarySuccess(AddBookshelf bean);
}
