package com.teltavik.chapters.page_chapters.book_chapters.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A backend reply bean; its fields are the ones the screens read.
 */
public class HomeRecommendData implements Serializable {
    /**
     * The books to continue reading, most recent first.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One book: where the reader left it (chapter, progress) and whether it is a recommendation
     * rather than a book the user has read.
     */
    public static class ItemsBean implements Serializable {
        private int bookId;
        private String bookName;
        private String cover;
        private int chapter;
        private int progress;
        private boolean isRecommend;
        private List<String> types;

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getCover() {
            return cover;
        }

        public int getChapter() {
            return chapter;
        }

        public int getProgress() {
            return progress;
        }

        public boolean isIsRecommend() {
            return isRecommend;
        }

        public List<String> getTypes() {
            return types;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setChapter(int chapter) {
            this.chapter = chapter;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public void setIsRecommend(boolean isRecommend) {
            this.isRecommend = isRecommend;
        }

        public void setTypes(List<String> types) {
            this.types = types;
        }
    }
}
