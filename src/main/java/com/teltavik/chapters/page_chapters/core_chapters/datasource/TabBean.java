/*
 * Describes one main-screen tab: its label, a drawable resource id and its position, which is one
 * of the `TabIndex` constants.
 */
package com.teltavik.chapters.page_chapters.core_chapters.datasource;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * tab bean
 *
 */
public class TabBean {

    private String tabText;
    /**
     * A drawable resource id that `TabFactory` hands to `TabButton.setTabImage`.
     */
    private int tabImage;
    private int tabIndex;

    public TabBean(String tabText, int tabImage, int tabIndex) {
        this.tabText = tabText;
        this.tabImage = tabImage;
        this.tabIndex = tabIndex;
    }

    public int getTabImage() {
        return tabImage;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public String getTabText() {
        return tabText;
    }

    public void setTabImage(int tabImage) {
        this.tabImage = tabImage;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setTabText(String tabText) {
        this.tabText = tabText;
    }

    /**
     * Source retention drops the annotation from class files; only the five int constants, 0 to 4,
     * are used in code.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabIndex {

        int TAB_LIBRARY = 0;
        int TAB_DISCOVER = 1;
        int TAB_REWARDS = 2;
        int TAB_GENRES = 3;
        int TAB_ME = 4;
    }
}
