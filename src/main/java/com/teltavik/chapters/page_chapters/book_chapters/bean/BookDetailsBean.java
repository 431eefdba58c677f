package com.teltavik.chapters.page_chapters.book_chapters.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A backend reply bean; its fields are the ones the screens read. One book as the detail page,
 * the reader and the share sheet show it; the single-book reply also carries the catalogue.
 */
public class BookDetailsBean implements Serializable {
    private int bookId;
    private String bookName;
    private String cover;
    private String intro;
    private String authorName;
    private String copyrightName;
    /** 0 completed, 1 ongoing. */
    private int state;
    private String stateName;
    /** A decimal such as "4.5"; the detail page parses it as a float. */
    private String score;
    private String nowReadCount;
    /** Number of chapters out so far. */
    private int nowChapter;
    /** Chapter the reader last had open (1-based, 0 when never opened). */
    private int progress;
    /** Share of that chapter read, 0..1. */
    private double percent;
    private int rank;
    private String rankCidName;
    private String rankPercent;
    private int cid;
    private List<String> types;
    private List<TagsBean> tags;
    private DiscoverBannerVO discoverBannerVO;
    private boolean onBookshelf;
    private boolean coinUnlocked;
    /** The whole book is free to read. */
    private boolean isFree;
    /** Chapters 1..freeChapter need no unlock. */
    private int freeChapter;
    private int countAdUnlocked;
    private int adTimesPerday;
    private List<CataloguesBean> catalogues;

    /**
     * A genre tag of the book.
     */
    public static class TagsBean implements Serializable {
        private int tagId;
        private String tagName;
        private Integer cid;

        public int getTagId() {
            return tagId;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public Integer getCid() {
            return cid;
        }
    }

    /** The banner the detail page shows under the cover; cmd is a deep link. */
    public static class DiscoverBannerVO implements Serializable {
        private String cover;
        private String cmd;

        public String getCover() {
            return cover;
        }

        public String getCmd() {
            return cmd;
        }
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntro() {
        return intro;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getCopyrightName() {
        return copyrightName;
    }

    public int getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public String getScore() {
        return score;
    }

    public String getNowReadCount() {
        return nowReadCount;
    }

    public int getNowChapter() {
        return nowChapter;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public int getRank() {
        return rank;
    }

    public String getRankCidName() {
        return rankCidName;
    }

    public String getRankPercent() {
        return rankPercent;
    }

    public int getCid() {
        return cid;
    }

    public List<String> getTypes() {
        return types;
    }

    public List<TagsBean> getTags() {
        return tags;
    }

    public DiscoverBannerVO getDiscoverBannerVO() {
        return discoverBannerVO;
    }

    public boolean isOnBookshelf() {
        return onBookshelf;
    }

    public void setOnBookshelf(boolean onBookshelf) {
        this.onBookshelf = onBookshelf;
    }

    public boolean isCoinUnlocked() {
        return coinUnlocked;
    }

    public void setCoinUnlocked(boolean coinUnlocked) {
        this.coinUnlocked = coinUnlocked;
    }

    public boolean getIsFree() {
        return isFree;
    }

    public int getFreeChapter() {
        return freeChapter;
    }

    public int getCountAdUnlocked() {
        return countAdUnlocked;
    }

    public int getAdTimesPerday() {
        return adTimesPerday;
    }

    public List<CataloguesBean> getCatalogues() {
        return catalogues;
    }

    public void setCatalogues(List<CataloguesBean> catalogues) {
        this.catalogues = catalogues;
    }
}
