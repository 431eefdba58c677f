package com.teltavik.chapters.page_chapters.me_chapters.bean;

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;

/**
 * A list item of the backend reply; its fields are the ones the screens read.
 * A book whose chapters unlock automatically.
 */
public class AutoUnlockConfigBean implements ViewBean {
    private int bookId;
    private String bookName;
    private String cover;

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCover() {
        return cover;
    }
}
