/*
 * Pairs a book id with a list of DelVOsBean entries, each wrapping one libraryId; the classes only
 * hold and expose these values.
 */
package com.teltavik.chapters.page_chapters.book_chapters.bean;

import java.util.List;

public class RemoveBean {

    /**
     * bookId is a String here, while each entry's libraryId is an int.
     */
    private String bookId;
    private List<DelVOsBean> delVOs;

    public String getBookId() {
        return bookId;
    }

    public List<DelVOsBean> getDelVOs() {
        return delVOs;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setDelVOs(List<DelVOsBean> delVOs) {
        this.delVOs = delVOs;
    }

    public static class DelVOsBean {

        private int libraryId;

        public int getLibraryId() {
            return libraryId;
        }

        public void setLibraryId(int libraryId) {
            this.libraryId = libraryId;
        }
    }
}
