package com.teltavik.chapters.page_chapters.discover_chapters.bean;

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;

/**
 * A list item of the backend reply; its fields are the ones the screens read.
 */
public class CategoryTagBean implements ViewBean {
}
