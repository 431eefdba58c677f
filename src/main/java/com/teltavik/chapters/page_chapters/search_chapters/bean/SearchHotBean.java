/*
 * Holds one hot-search entry: a book id, a display name, a tag id and an integer type, each with a
 * plain getter and setter. It implements ViewBean so a list of these can be handed to code that
 * takes that interface.
 */
package com.teltavik.chapters.page_chapters.search_chapters.bean;

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;

public class SearchHotBean implements ViewBean {
    private int bookId;
    private String name;
    private int tagId;
    private int type;

    public int getBookId() {
        return bookId;
    }

    public String getName() {
        return name;
    }

    public int getTagId() {
        return tagId;
    }

    public int getType() {
        return type;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
