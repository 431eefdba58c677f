package com.teltavik.chapters.page_chapters.discover_chapters.bean;

import java.io.Serializable;

/**
 * A discover tab: its title and the homepage code its columns are asked by.
 */
public class DiscoverTabNameBean implements Serializable {
    private String homepageName;
    private int homepageCode;

    public String getHomepageName() {
        return homepageName;
    }

    public int getHomepageCode() {
        return homepageCode;
    }
}
