package com.teltavik.chapters.page_chapters.discover_chapters.bean;

import java.io.Serializable;

/**
 * Holder of the shared discover item types: a book as the discover lists show it (InnerItems) and
 * a genre (GenresList).
 */
public class DiscoverModel implements Serializable {

    public static class Items implements Serializable {

        /**
         * One book in a discover list. state 0 is completed, any other value on-going; score and
         * nowReadCount are display strings.
         */
        public static class InnerItems implements Serializable {
            private int bookId;
            private String bookName;
            private String intro;
            private int state;
            private String category;
            private String score;
            private String cover;
            private String nowReadCount;

            public int getBookId() {
                return bookId;
            }

            public String getBookName() {
                return bookName;
            }

            public String getIntro() {
                return intro;
            }

            public int getState() {
                return state;
            }

            public String getCategory() {
                return category;
            }

            public String getScore() {
                return score;
            }

            public String getCover() {
                return cover;
            }

            public String getNowReadCount() {
                return nowReadCount;
            }
        }

        /**
         * A genre of the discover genre section; the same fields as a category tag, so a list of
         * genres can open the category screen.
         */
        public static class GenresList extends CategoryTagBean {
        }
    }
}
