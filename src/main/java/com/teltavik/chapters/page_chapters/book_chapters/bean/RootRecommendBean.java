package com.teltavik.chapters.page_chapters.book_chapters.bean;

import java.util.List;

import node.RecommendItem;
import node.RecommendNode;

/**
 * Top-level recommendation node. Its children are the secondRecommendBeanData list.
 */
public class RootRecommendBean extends RecommendNode {

    private int bookId;
    private String cover;
    private boolean isRecommend;

    private List<RecommendItem> secondRecommendBeanData;

    public int getBookId() {
        return bookId;
    }

    public String getCover() {
        return cover;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public void setSecondRecommendBeanData(List<RecommendItem> secondRecommendBeanData) {
        this.secondRecommendBeanData = secondRecommendBeanData;
    }

    public List<RecommendItem> getSecondRecommendBeanData() {
        return secondRecommendBeanData;
    }

    /**
     * Returns that same list object, so replacing it through the setter changes the children. It
     * is null until set.
     */
    @Override
    public List<RecommendItem> getChildNode() {
        return secondRecommendBeanData;
    }
}
