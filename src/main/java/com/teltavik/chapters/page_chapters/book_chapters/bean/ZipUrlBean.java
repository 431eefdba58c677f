/*
 * Describes a downloadable chapter package: chapter number, name, url, a crc value, an encryption
 * version, an unlock type and an unzip code string, each with a getter and setter.
 */
package com.teltavik.chapters.page_chapters.book_chapters.bean;

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;

public class ZipUrlBean implements ViewBean {

    private int chapter;
    private long crc;
    private int encryptVersion;
    private String name;
    private String url;
    /**
     * unlockType is a boxed Integer, so it is null when absent, unlike the int fields, which
     * default to 0; unboxing a null into an int throws NullPointerException.
     */
    private Integer unlockType;
    private String unzipCode;

    public int getChapter() {
        return chapter;
    }

    public long getCrc() {
        return crc;
    }

    public int getEncryptVersion() {
        return encryptVersion;
    }

    public String getName() {
        return name;
    }

    public Integer getUnlockType() {
        return unlockType;
    }

    public String getUnzipCode() {
        return unzipCode;
    }

    public String getUrl() {
        return url;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public void setCrc(long crc) {
        this.crc = crc;
    }

    public void setEncryptVersion(int encryptVersion) {
        this.encryptVersion = encryptVersion;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUnlockType(Integer unlockType) {
        this.unlockType = unlockType;
    }

    public void setUnzipCode(String unzipCode) {
        this.unzipCode = unzipCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
