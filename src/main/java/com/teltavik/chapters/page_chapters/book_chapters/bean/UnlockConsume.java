/*
 * Holds one chapter-unlock option's figures as public ints and builds a label for how many
 * chapters it covers.
 */
package com.teltavik.chapters.page_chapters.book_chapters.bean;

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;

public class UnlockConsume implements ViewBean {
    public int chapterNum;
    public int coinConsume;
    public int discount;
    public int unlockChapterNum;
    public int unlockType;

    public String getUnlockTypeDes() {
        // -1 marks an unlock of all remaining chapters; otherwise a value of 10 gives "10
        // chapters".
        if(unlockChapterNum==-1){
            return "All remaining chapters";
        }
        return unlockChapterNum+" chapters";
    }
}
