package com.teltavik.chapters.kotlin_chapters.ui.me_chapters.model_chapters;

import java.io.Serializable;

/**
 * A backend reply bean; its fields are the ones the screens read.
 * One pass card of getPassCardHistory: times are epoch milliseconds, usedAt is 0 until the card
 * unlocks a chapter, and bookId/bookName name that chapter's book.
 */
public class PassCardHistoryModel implements Serializable {
    public int id;
    public long createdAt;
    public long expireAt;
    public long usedAt;
    public int bookId;
    public String bookName;

    public int getId() {
        return id;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getExpireAt() {
        return expireAt;
    }

    public long getUsedAt() {
        return usedAt;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }
}
