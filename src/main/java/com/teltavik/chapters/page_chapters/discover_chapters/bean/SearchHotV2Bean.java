package com.teltavik.chapters.page_chapters.discover_chapters.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What search shows before and instead of results: recommended books and the hot books, whose
 * names are shown as tags.
 */
public class SearchHotV2Bean implements Serializable {
    private List<DiscoverModel.Items.InnerItems> recommendBooks;
    private List<DiscoverModel.Items.InnerItems> hotBooks;

    public List<DiscoverModel.Items.InnerItems> getRecommendBooks() {
        return recommendBooks;
    }

    public List<DiscoverModel.Items.InnerItems> getHotBooks() {
        return hotBooks;
    }
}
