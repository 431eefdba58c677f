/*
 * Presenter contract for batch chapter unlocking: listing unlock options, unlocking, toggling
 * per-book auto-unlock, loading products and submitting feedback.
 */
package app.reader.chapters;

import app.ui.MvpPresenter;

public interface BatchUnlockPresenter extends MvpPresenter{
    void loadBatchUnlockList(int bookId, int type);

    void batchUnlock(int bookId, int startChapterIndex, int unlockType, int lockedChaptersFee_coin);

    void setAutoUnlock(int bookId, boolean isAutoUnlock);

    void loadBookProduct();

    void submitFeedback(int contentType, String content);
}
