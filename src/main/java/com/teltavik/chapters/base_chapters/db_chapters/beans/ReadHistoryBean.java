/*
 * Holds one reading-history entry as a mutable bean implementing ViewBean: the book's identity and
 * cover, the reading position (chapter, progress, percent), the bookshelf and pin flags, and a
 * view type. Every field is a plain get/set pair except getProgress, which clamps the stored
 * progress to the chapter count when it is read.
 */
package com.teltavik.chapters.base_chapters.db_chapters.beans;

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;

/**
 * 阅读记录
 */
public class ReadHistoryBean implements ViewBean {
    private int id;
    private int bookId;
    private String bookName;
    private String cover;
    private int state;
    private long time;
    private int bookType;//书籍类型
    private int chapter;
    private int progress;
    private double percent;//已读百分比
    private boolean onBookshelf;//是否在书架
    private boolean mPinned;//是否置顶
    /**
     * Set only through setViewType and returned by getViewType; this class gives its values no
     * meaning of its own.
     */
    private int mViewType;
    private int comicLastChapterPages;

    public int getId() {
        return id;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCover() {
        return cover;
    }

    public int getState() {
        return state;
    }

    public long getTime() {
        return time;
    }

    public int getBookType() {
        return bookType;
    }

    public int getChapter() {
        return chapter;
    }

    public double getPercent() {
        return percent;
    }

    public int getComicLastChapterPages() {
        return comicLastChapterPages;
    }

    /**
     * Clamps progress to chapter and writes the clamped value back, so reading the value can
     * change the field. Example: with chapter 20 and progress 25, it returns 20 and progress stays
     * 20 afterwards. With chapter 0 the clamp is skipped and 25 comes back unchanged. A progress
     * of 12 is below 20 and passes through.
     */
    public int getProgress() {
        if (progress > chapter && chapter > 0) {
            progress = chapter;
        }
        return progress;
    }

    public boolean isOnBookshelf() {
        return onBookshelf;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setBookType(int bookType) {
        this.bookType = bookType;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setComicLastChapterPages(int comicLastChapterPages) {
        this.comicLastChapterPages = comicLastChapterPages;
    }

    /**
     * Stores the value unchecked; any clamp to chapter happens later, inside getProgress.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setPinned(boolean pinned) {
        mPinned = pinned;
    }

    public void setViewType(int type) {
        mViewType = type;
    }

    public int getViewType() {
        return mViewType;
    }

    public boolean isPinned() {
        return mPinned;
    }

    public void setOnBookshelf(boolean onBookshelf) {
        this.onBookshelf = onBookshelf;
    }
}
