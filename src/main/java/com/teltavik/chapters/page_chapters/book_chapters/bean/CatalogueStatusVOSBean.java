/*
 * Holds one entry of the catalogue's range menu as a plain mutable bean. It has a display name, a
 * start and end chapter index and a selected flag, each with a getter and setter and no checks. As
 * a ViewBean it can be an item of a list view.
 */
package com.teltavik.chapters.page_chapters.book_chapters.bean;

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;

/**
 * One range of the catalogue's range menu, e.g. "1-50" from chapter 1 to 50; select marks the
 * range the list shows.
 */
public class CatalogueStatusVOSBean implements ViewBean {
    private String rangeName;
    private int startIndex;
    private int endIndex;
    /**
     * Each bean holds only its own flag. Nothing here keeps a single range selected across the
     * menu.
     */
    private boolean select;

    public String getRangeName() {
        return rangeName;
    }

    public void setRangeName(String rangeName) {
        this.rangeName = rangeName;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
