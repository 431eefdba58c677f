/*
 * Read-only snapshot of balances and counts, held as boxed Integers with getters only. Any field
 * that is never filled stays null, and unboxing such a getter's result into an int throws
 * NullPointerException.
 */
package com.teltavik.chapters.page_chapters.me_chapters.bean;

public class AccountCancellationInfo {

    private Integer bonus;
    private Integer coin;
    private Integer freePassCount;
    private Integer   point;
    private Integer unlockedBooks;

    public Integer getBonus() {
        return bonus;
    }

    public Integer getCoin() {
        return coin;
    }

    public Integer getFreePassCount() {
        return freePassCount;
    }

    public Integer getPoint() {
        return point;
    }

    public Integer getUnlockedBooks() {
        return unlockedBooks;
    }
}
