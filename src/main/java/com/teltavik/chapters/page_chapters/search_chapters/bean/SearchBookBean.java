/*
 * A search result built on the discover list's inner item. It adds two lists: category names as
 * plain strings, and tags as id and name pairs.
 */
package com.teltavik.chapters.page_chapters.search_chapters.bean;

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverModel;

import java.util.List;

/**
 * A search result: a book with its category names (types) and its tags.
 */
public class SearchBookBean extends DiscoverModel.Items.InnerItems implements ViewBean {
    /**
     * Null until filled, like tags below, so callers must check before iterating.
     */
    private List<String> types;
    private List<Tag> tags;

    public List<String> getTypes() {
        return types;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public static class Tag implements ViewBean {
        private int tagId;
        private String tagName;

        public int getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }
    }
}
