/*
 * Acts as the expandable top-level node of a two-level recommendation tree for a node-based
 * adapter, carrying a book id, a cover and a recommend flag. Its child nodes are the list set
 * through setSecondRecommendBeanData.
 */
package com.teltavik.chapters.page_chapters.book_chapters.bean;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;

public class RootRecommendBean extends BaseExpandNode {

    private int bookId;
    private String cover;
    private boolean isRecommend;

    private List<BaseNode> secondRecommendBeanData;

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

    public void setSecondRecommendBeanData(List<BaseNode> secondRecommendBeanData) {
        this.secondRecommendBeanData = secondRecommendBeanData;
    }

    public List<BaseNode> getSecondRecommendBeanData() {
        return secondRecommendBeanData;
    }

    /**
     * Returns the same list as getSecondRecommendBeanData, so replacing that list changes the
     * children the adapter sees; it is null until set.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return secondRecommendBeanData;
    }
}
