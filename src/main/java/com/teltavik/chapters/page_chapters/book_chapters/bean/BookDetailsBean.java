package com.teltavik.chapters.page_chapters.book_chapters.bean;

import java.io.Serializable;

/**
 * A backend reply bean; its fields are the ones the screens read.
 */
public class BookDetailsBean implements Serializable {

    /**
     * A genre tag of the book.
     */
    public static class TagsBean implements Serializable {
        private int tagId;
        private String tagName;
        private Integer cid;

        public int getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public Integer getCid() {
            return cid;
        }
    }
}
