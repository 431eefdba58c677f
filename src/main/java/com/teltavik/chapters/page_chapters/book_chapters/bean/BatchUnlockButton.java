/*
 * Carries display settings for a batch-unlock button, an integer discount plus download and
 * showOff flags, exposed through plain getters and setters as a ViewBean; unset fields read as 0
 * or false.
 */
package com.teltavik.chapters.page_chapters.book_chapters.bean;

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;

public class BatchUnlockButton implements ViewBean {

    private int discount; // 折扣

    private boolean showDownload; // 是否要显示下载

    private boolean showOff;

    public int getDiscount() {
        return discount;
    }

    public boolean isShowDownload() {
        return showDownload;
    }

    public boolean isShowOff() {
        return showOff;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setShowDownload(boolean showDownload) {
        this.showDownload = showDownload;
    }

    public void setShowOff(boolean showOff) {
        this.showOff = showOff;
    }
}
