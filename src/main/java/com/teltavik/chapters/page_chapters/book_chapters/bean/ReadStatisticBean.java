/*
 * Carries today's award amount and today's reading time as plain ints with getters and setters;
 * both are 0 until set.
 */
package com.teltavik.chapters.page_chapters.book_chapters.bean;

public class ReadStatisticBean {

    private int todayAwardAmount;
    private int todayReadTime;

    public int getTodayAwardAmount() {
        return todayAwardAmount;
    }

    public int getTodayReadTime() {
        return todayReadTime;
    }

    public void setTodayAwardAmount(int todayAwardAmount) {
        this.todayAwardAmount = todayAwardAmount;
    }

    public void setTodayReadTime(int todayReadTime) {
        this.todayReadTime = todayReadTime;
    }
}
