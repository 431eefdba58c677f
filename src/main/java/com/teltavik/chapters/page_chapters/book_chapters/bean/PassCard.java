/*
 * Holds two read-only counts, of special and of general cards; the class has getters but no
 * setters and no constructor taking values.
 */
package com.teltavik.chapters.page_chapters.book_chapters.bean;

public class PassCard {

    /**
     * 特权卡数量
     */
    private int special;
    /**
     * 通用卡数量
     */
    private int general;

    public int getGeneral() {
        return general;
    }

    public int getSpecial() {
        return special;
    }
}
