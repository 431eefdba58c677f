package com.teltavik.chapters.page_chapters.library_chapters.bean;

import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverModel;

import java.io.Serializable;
import java.util.List;

/**
 * The books of one "guess" list under the shelf.
 */
public class GuessData implements Serializable {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean extends DiscoverModel.Items.InnerItems {
    }
}
