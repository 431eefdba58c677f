package com.teltavik.chapters.page_chapters.discover_chapters.bean;

import java.io.Serializable;

/**
 * A backend reply bean; its fields are the ones the screens read.
 */
public class SearchHotV2Bean implements Serializable {
}
