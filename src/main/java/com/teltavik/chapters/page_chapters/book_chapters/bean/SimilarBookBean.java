/*
 * Wraps a public list of BookDetailsBean items, with no accessors or logic.
 */
package com.teltavik.chapters.page_chapters.book_chapters.bean;

import java.util.List;

public class SimilarBookBean {
    public List<BookDetailsBean> items;
}
