package com.teltavik.chapters.page_chapters.discover_chapters.bean;

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;

/**
 * A book of a category or genre list, with its state as display text.
 */
public class DiscoverItemBean extends DiscoverModel.Items.InnerItems implements ViewBean {
    private String stateName;

    public String getStateName() {
        return stateName;
    }
}
