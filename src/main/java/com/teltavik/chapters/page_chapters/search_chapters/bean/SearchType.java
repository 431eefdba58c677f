/*
 * Groups the integer search type codes 0 to 4 (all, classify, tag, book, book id); with SOURCE
 * retention the annotation is discarded at compile time and serves only for source-level checks.
 */
package com.teltavik.chapters.page_chapters.search_chapters.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SearchType {

    /**
     * 全部
     */
    int ALL = 0;
    /**
     * 分类
     */
    int CLASSIFY = 1;
    /**
     * 标签
     */
    int TAG = 2;
    /**
     * 书籍
     */
    int BOOK = 3;

    /**
     * 书籍id
     */
    int ID = 4;
}
