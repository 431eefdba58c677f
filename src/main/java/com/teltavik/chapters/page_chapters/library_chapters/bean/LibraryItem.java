/*
 * One book on the library shelf. It carries server fields such as the book id, cover, name,
 * recommend tag and reading progress, plus two UI flags that the shelf views read when binding.
 * Progress is clamped to the chapter total when it is read.
 */
package com.teltavik.chapters.page_chapters.library_chapters.bean;

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;

public class LibraryItem implements ViewBean {

    public int state;
    public int type;
    public int recommend;
    public int bookId;   //小说 ID
    public int comicLastChapterPages;
    public int libraryId;
    public double percent;
    public long updateTime;
    public long lastReadTime;
    private int progress;//已读章节
    private int chapterTotal;//总章节
    public String stateName;
    public String cover;// 封面
    public String bookName;   //小说名
    public boolean hasUpdate;
    /**
     * UI state only: isSelect marks the item as checked, isEditMode switches the shelf row into
     * its edit layout, and both start false.
     */
    public boolean isSelect = false;
    public boolean isEditMode = false;

    public int getChapterTotal() {
        return chapterTotal;
    }

    public int getComicLastChapterPages() {
        return comicLastChapterPages;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    /**
     * Clamps and stores progress when it exceeds a positive chapter total. For example, progress
     * 12 with chapterTotal 10 returns 10 and keeps 10, while with chapterTotal 0 the value 12 is
     * returned unchanged.
     */
    public int getProgress() {
        if (progress > chapterTotal && chapterTotal > 0) {
            progress = chapterTotal;
        }
        return progress;
    }

    public int getType() {
        return type;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setChapterTotal(int chapterTotal) {
        this.chapterTotal = chapterTotal;
    }

    public void setComicLastChapterPages(int comicLastChapterPages) {
        this.comicLastChapterPages = comicLastChapterPages;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }
}
