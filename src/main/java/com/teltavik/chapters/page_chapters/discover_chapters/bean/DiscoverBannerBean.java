package com.teltavik.chapters.page_chapters.discover_chapters.bean;

import java.io.Serializable;

/**
 * A banner: its image, a title, and the deep link (cmd) a tap opens.
 */
public class DiscoverBannerBean implements Serializable {
    private int id;
    private String title;
    private String cover;
    private String cmd;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getCmd() {
        return cmd;
    }
}
