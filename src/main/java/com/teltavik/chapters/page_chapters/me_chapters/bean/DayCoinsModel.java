/*
 * Wraps one int coin value behind a getter and setter, and it reads 0 until setCoinsValue is
 * called.
 */
package com.teltavik.chapters.page_chapters.me_chapters.bean;

public class DayCoinsModel {

    private int coinsValue;

    public int getCoinsValue() {
        return coinsValue;
    }

    public void setCoinsValue(int coinsValue) {
        this.coinsValue = coinsValue;
    }
}
