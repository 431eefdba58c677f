/*
 * Response data for the library page: an optional banner, today's reading time and the list of
 * shelf items. Each field is exposed through plain getters and setters, so the object can be
 * filled from parsed data and handed to views as a ViewBean.
 */
package com.teltavik.chapters.page_chapters.library_chapters.bean;

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;

import java.util.List;

public class LibraryData implements ViewBean {

    private BannerBean banner;
    private int readTimeToday;//当前阅读时长
    private List<LibraryItem> items;

    public BannerBean getBanner() {
        return banner;
    }

    public List<LibraryItem> getItems() {
        return items;
    }

    public int getReadTimeToday() {
        return readTimeToday;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    public void setItems(List<LibraryItem> items) {
        this.items = items;
    }

    public void setReadTimeToday(int readTimeToday) {
        this.readTimeToday = readTimeToday;
    }

    /**
     * Banner entry with an id, a cover string and a cmd string; the class defines only getters and
     * setters for them.
     */
    public static class BannerBean {
        private int id;
        private String cover;
        private String cmd;

        public String getCmd() {
            return cmd;
        }

        public String getCover() {
            return cover;
        }

        public int getId() {
            return id;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

}
