package com.teltavik.chapters.page_chapters.book_chapters.bean;

import java.io.Serializable;

/**
 * A chapter's unlock state in the book's catalogue reply; its fields are the ones the screens read.
 */
public class CatalogueStatusVOSBean implements Serializable {
}
