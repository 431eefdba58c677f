/*
 * Models a discover tab's reply on two levels. The outer bean holds the tab-wide banners and an
 * ordered list of Column descriptors, and it has getters only. ColumnDetails extends Column, so a
 * column's identity (name, place code, column and layout type, homepage code) travels together
 * with its loaded books, topics, genres and recommendation banners. Column and ColumnDetails both
 * have setters, so a details object can be filled in field by field.
 */
package com.teltavik.chapters.page_chapters.discover_chapters.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A discover tab's page: its banners and its columns. Each column's content comes separately, as
 * ColumnDetails.
 */
public class DiscoverColumnBean implements Serializable {
    private List<DiscoverBannerBean> banners;
    /**
     * These are the columns of the tab in display order. Each one carries the codes used to ask
     * for its content.
     */
    private List<Column> list;

    public List<DiscoverBannerBean> getBanners() {
        return banners;
    }

    public List<Column> getList() {
        return list;
    }

    /**
     * One column of a tab. layoutType picks the section view: 1 hot grid, 3 carousel, 4 list,
     * 5 genres.
     */
    public static class Column implements Serializable {
        private String name;
        /**
         * This is boxed, so a column may arrive without a place code (null).
         */
        private Integer placeCode;
        private int columnType;
        private int layoutType;
        /**
         * This matches the homepageCode of the DiscoverTabNameBean whose tab the column belongs
         * to.
         */
        private int homepageCode;

        public String getName() {
            return name;
        }

        public Integer getPlaceCode() {
            return placeCode;
        }

        public int getColumnType() {
            return columnType;
        }

        public int getLayoutType() {
            return layoutType;
        }

        public int getHomepageCode() {
            return homepageCode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlaceCode(Integer placeCode) {
            this.placeCode = placeCode;
        }

        public void setColumnType(int columnType) {
            this.columnType = columnType;
        }

        public void setLayoutType(int layoutType) {
            this.layoutType = layoutType;
        }

        public void setHomepageCode(int homepageCode) {
            this.homepageCode = homepageCode;
        }
    }

    /**
     * A column with its content: the first books (offset is the cursor after them), and for the
     * genre and hot sections their genres and recommendation banners.
     */
    public static class ColumnDetails extends Column {
        /**
         * This is boxed, so null means no cursor came back with the first books.
         */
        private Double offset;
        private List<DiscoverModel.Items.InnerItems> bookInfoItems;
        /**
         * This is a raw List. The element type is not fixed here, and callers must cast what they
         * read.
         */
        private List topicList;
        /**
         * Genres extend CategoryTagBean, so these entries can be handed on wherever category tags
         * are expected.
         */
        private List<DiscoverModel.Items.GenresList> genresList;
        private List<DiscoverBannerBean> bannerBeans;

        public Double getOffset() {
            return offset;
        }

        public List<DiscoverModel.Items.InnerItems> getBookInfoItems() {
            return bookInfoItems;
        }

        /**
         * Returns the raw list as stored. Elements come out as Object.
         */
        public List getTopicList() {
            return topicList;
        }

        public List<DiscoverModel.Items.GenresList> getGenresList() {
            return genresList;
        }

        public List<DiscoverBannerBean> getBannerBeans() {
            return bannerBeans;
        }

        public void setOffset(Double offset) {
            this.offset = offset;
        }

        public void setBookInfoItems(List<DiscoverModel.Items.InnerItems> bookInfoItems) {
            this.bookInfoItems = bookInfoItems;
        }

        public void setTopicList(List topicList) {
            this.topicList = topicList;
        }

        public void setGenresList(List<DiscoverModel.Items.GenresList> genresList) {
            this.genresList = genresList;
        }

        public void setBannerBeans(List<DiscoverBannerBean> bannerBeans) {
            this.bannerBeans = bannerBeans;
        }
    }
}
