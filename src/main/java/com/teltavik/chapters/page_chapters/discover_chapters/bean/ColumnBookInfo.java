package com.teltavik.chapters.page_chapters.discover_chapters.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of one column's books; offset is the cursor the next page is asked from.
 */
public class ColumnBookInfo implements Serializable {
    private Double offset;
    private List<ColumnBookItem> bookInfoItems;

    public Double getOffset() {
        return offset;
    }

    public List<ColumnBookItem> getBookInfoItems() {
        return bookInfoItems;
    }

    public static class ColumnBookItem extends DiscoverModel.Items.InnerItems {
    }
}
