/*
 * Holds the result of adding a book to the shelf; RkTailChaptersActivity reads only the award
 * amount, showing an award dialog when it is above zero.
 */
package com.teltavik.chapters.page_chapters.book_chapters.bean;

/**
 * 加入书架结果
 */
public class AddBookshelf {

    /**
     * 类型
     */
    private int awardType;

    /**
     * 奖励数量
     */
    private int awardAmount;

    public int getAwardAmount() {
        return awardAmount;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardAmount(int awardAmount) {
        this.awardAmount = awardAmount;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }
}
