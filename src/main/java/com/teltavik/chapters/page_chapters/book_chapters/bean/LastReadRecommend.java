/*
 * Models a list of book recommendations tied to reading history. The outer class only holds the
 * list, and each nested item carries book, author and tag details for display. Items are plain
 * get/set holders with a toString for logging, and no method checks or derives any value.
 */
package com.teltavik.chapters.page_chapters.book_chapters.bean;

import java.util.List;

public class LastReadRecommend {
    /**
     * items stays null until setItems is called, so readers need to handle both null and an empty
     * list.
     */
    private List<LastReadRecommendItem> items;

    public List<LastReadRecommendItem> getItems() {
        return items;
    }

    public void setItems(List<LastReadRecommendItem> items) {
        this.items = items;
    }

    /**
     * The nested class is static, so items can be created without an outer instance, and final, so
     * it cannot be subclassed.
     */
    public static final class LastReadRecommendItem {
        /**
         * bookId and authorId are boxed Integers, so they can be null when absent, and unboxing a
         * null into an int throws NullPointerException.
         */
        private Integer bookId;
        private String bookName;
        private String cover;
        private String category;
        /**
         * nowReadCount is kept as a String rather than a number, so any numeric use needs parsing
         * first.
         */
        private String nowReadCount;
        private String intro;
        private Integer authorId;
        private String authorName;
        private String avatar;
        /**
         * tags reuses BookDetailsBean.TagsBean, so one tag type serves both this item and the book
         * details.
         */
        private List<BookDetailsBean.TagsBean> tags;

        public Integer getAuthorId() {
            return authorId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAvatar() {
            return avatar;
        }

        public Integer getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getCategory() {
            return category;
        }

        public String getCover() {
            return cover;
        }

        public String getIntro() {
            return intro;
        }

        public String getNowReadCount() {
            return nowReadCount;
        }

        public List<BookDetailsBean.TagsBean> getTags() {
            return tags;
        }

        public void setAuthorId(Integer authorId) {
            this.authorId = authorId;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBookId(Integer bookId) {
            this.bookId = bookId;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setNowReadCount(String nowReadCount) {
            this.nowReadCount = nowReadCount;
        }

        public void setTags(List<BookDetailsBean.TagsBean> tags) {
            this.tags = tags;
        }

        @Override
        public String toString() {
            return "LastReadRecommend{" +
                    "bookId=" + bookId +
                    ", bookName='" + bookName + '\'' +
                    ", cover='" + cover + '\'' +
                    ", category='" + category + '\'' +
                    ", nowReadCount='" + nowReadCount + '\'' +
                    ", intro='" + intro + '\'' +
                    ", authorId=" + authorId +
                    ", authorName='" + authorName + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", tags=" + tags +
                    '}';
        }
    }
}
