package com.teltavik.chapters.page_chapters.search_chapters.bean;

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;

/**
 * A list item of the backend reply; its fields are the ones the screens read.
 */
public class SearchBookBean implements ViewBean {
}
