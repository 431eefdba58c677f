package com.teltavik.chapters.page_chapters.html_chapters.bean;

import java.io.Serializable;

/**
 * A backend reply bean; its fields are the ones the screens read.
 */
public class FilePathBean implements Serializable {
    private String fullPath;

    public String getFullPath() {
        return fullPath;
    }
}
