package com.teltavik.chapters.page_chapters.discover_chapters.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the discover page: a column's details shown by the section view of its type.
 */
public class DiscoverColumnMultiItem implements MultiItemEntity {
    private final int itemType;
    private final int spanSize;
    private final DiscoverColumnBean.ColumnDetails columnDetails;

    public DiscoverColumnMultiItem(int itemType, int spanSize, DiscoverColumnBean.ColumnDetails columnDetails) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.columnDetails = columnDetails;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public DiscoverColumnBean.ColumnDetails getColumnDetails() {
        return columnDetails;
    }
}
