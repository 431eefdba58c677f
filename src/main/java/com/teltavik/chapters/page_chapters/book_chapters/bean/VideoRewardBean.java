/*
 * Carries the result of a video reward: the award as text, its type, an unlocked count, an expiry
 * time, and a no-ad countdown and expiry, each with a getter and setter.
 */
package com.teltavik.chapters.page_chapters.book_chapters.bean;

public class VideoRewardBean {

    private String award;
    private int awardType;
    private int countAdUnlocked;
    /**
     * expireAt is a long, while noAdExpireAt is an int; getExpiredAt and setExpiredAt are the
     * accessors for this field.
     */
    private long expireAt;
    private int noAdCountDown;
    private int noAdExpireAt;

    public String getAward() {
        return award;
    }

    public int getAwardType() {
        return awardType;
    }

    public int getCountAdUnlocked() {
        return countAdUnlocked;
    }

    public long getExpiredAt() {
        return expireAt;
    }

    public int getNoAdCountDown() {
        return noAdCountDown;
    }

    public int getNoAdExpireAt() {
        return noAdExpireAt;
    }

    public void setAward(String award) {
        this.award = award;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public void setCountAdUnlocked(int countAdUnlocked) {
        this.countAdUnlocked = countAdUnlocked;
    }

    public void setExpiredAt(long expiredAt) {
        this.expireAt = expiredAt;
    }

    public void setNoAdCountDown(int noAdCountDown) {
        this.noAdCountDown = noAdCountDown;
    }

    public void setNoAdExpireAt(int noAdExpireAt) {
        this.noAdExpireAt = noAdExpireAt;
    }
}
