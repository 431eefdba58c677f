/*
 * Describes one notification row with an int id, a title, content, a long timestamp, a link, a
 * cover image string, a read flag and an int pushMessageType, plus an isSelected flag. It can be
 * used wherever a ViewBean is expected. Every member is a plain getter or setter with no
 * validation.
 */
package com.teltavik.chapters.page_chapters.me_chapters.bean;

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;

public class MessageBean implements ViewBean {

    private int        id;
    private String  notifyTitle;
    private String  notifyContent;
    private long    notifyTime;
    private String  link;
    private String  cover;
    /**
     * hasRead defaults to false, so a message counts as unread unless the flag is set.
     */
    private boolean hasRead;
    private int     pushMessageType;

    /**
     * isSelected is separate from the message data and starts false. It holds a per-row selection
     * state that changes only through setSelected.
     */
    private boolean isSelected;

    public String getCover() {
        return cover;
    }

    public int getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public long getNotifyTime() {
        return notifyTime;
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public int getPushMessageType() {
        return pushMessageType;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setHasRead(boolean hasRead) {
        this.hasRead = hasRead;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    public void setNotifyTime(long notifyTime) {
        this.notifyTime = notifyTime;
    }

    public void setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
    }

    public void setPushMessageType(int pushMessageType) {
        this.pushMessageType = pushMessageType;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
