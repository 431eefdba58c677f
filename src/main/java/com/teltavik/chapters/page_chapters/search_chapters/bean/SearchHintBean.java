/*
 * Holds one search hint as a keyword plus an integer type, exposed through plain getters and
 * setters so it can be passed wherever a ViewBean is expected.
 */
package com.teltavik.chapters.page_chapters.search_chapters.bean;

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;

public class SearchHintBean implements ViewBean {
    private String keyWord;
    private int type;

    public String getKeyWord() {
        return keyWord;
    }

    public int getType() {
        return type;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setType(int type) {
        this.type = type;
    }
}
