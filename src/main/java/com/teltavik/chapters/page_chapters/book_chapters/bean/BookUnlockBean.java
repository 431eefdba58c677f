package com.teltavik.chapters.page_chapters.book_chapters.bean;

import java.io.Serializable;

/**
 * A backend reply bean; its fields are the ones the screens read. The book's auto-unlock setting.
 */
public class BookUnlockBean implements Serializable {
    private boolean autoUnlock;

    public boolean isAutoUnlock() {
        return autoUnlock;
    }

    public void setAutoUnlock(boolean autoUnlock) {
        this.autoUnlock = autoUnlock;
    }
}
