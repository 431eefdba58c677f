package com.teltavik.chapters.page_chapters.book_chapters.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A backend reply bean; its fields are the ones the screens read. The books of the home
 * recommend popup.
 */
public class HomeRecommendData implements Serializable {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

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
    }
}
