/*
 * Holds the page lists of the previous, current and next chapter around a reading position, plus
 * the chapter count and the index of the centre chapter. The lists are raw and are filled only
 * through setters. The page-count getters treat a null list as zero pages, and isReady reports
 * whether all three slots are filled.
 */
package app.page;

import java.util.List;

/**
 * 章节缓存
 */
public class ChapterCache {

    public List prevChapter;
    public List curChapter;
    public List nextChapter;
    /**
     * Stays 1 until setChapterCount replaces it.
     */
    public int chapterCount = 1;
    public int centerChapter;

    public ChapterCache() {
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public int getCenterChapter() {
        return centerChapter;
    }

    public int getCurPageCount() {
        return curChapter == null ? 0 : curChapter.size();
    }

    public List getCurChapter() {
        return curChapter;
    }

    public List getNextChapter() {
        return nextChapter;
    }

    public int getPrevPageCount() {
        return prevChapter == null ? 0 : prevChapter.size();
    }

    public List getPrevChapter() {
        return prevChapter;
    }

    /**
     * True only when the current list is non-null and has at least one page.
     */
    public boolean hasCurChapter() {
        return getCurPageCount() > 0;
    }


    /**
     * A non-null but empty list still counts as ready here, unlike in hasCurChapter.
     */
    public boolean isReady() {
        return prevChapter != null && curChapter != null && nextChapter != null;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public void setCenterChapter(int centerChapter) {
        this.centerChapter = centerChapter;
    }

    public void setCurChapter(List curChapter) {
        this.curChapter = curChapter;
    }

    public void setNextChapter(List nextChapter) {
        this.nextChapter = nextChapter;
    }

    public void setPrevChapter(List prevChapter) {
        this.prevChapter = prevChapter;
    }

    @Override
    public String toString() {
        return "TextChapterCache{" +
                "prevTxtChapter=" + prevChapter +
                ", curTxtChapter=" + curChapter +
                ", nextTxtChapter=" + nextChapter +
                '}';
    }
}
