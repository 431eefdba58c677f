package com.teltavik.chapters.page_chapters.discover_chapters.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a genre's books; offset is the cursor the next page is asked from.
 */
public class DiscoverItemV3Bean implements Serializable {
    private Double offset;
    private List<DiscoverItemBean> bookInfoItems;

    public Double getOffset() {
        return offset;
    }

    public List<DiscoverItemBean> getBookInfoItems() {
        return bookInfoItems;
    }
}
