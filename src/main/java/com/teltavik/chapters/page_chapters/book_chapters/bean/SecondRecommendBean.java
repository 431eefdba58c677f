/*
 * Models one node of the recommendation tree: a book's id, name, chapter, intro, read count,
 * score, state, type list, library flag, reading percent and progress. It extends BaseNode and
 * reports no children, so it is always a leaf. All members are plain getters and setters.
 */
package com.teltavik.chapters.page_chapters.book_chapters.bean;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;

public class SecondRecommendBean extends BaseNode {
    private int bookId;
    private String bookName;
    private int chapter;
    private String intro;
    private String nowReadCount;
    /**
     * onLibrary and isRecommend are separate flags with their own accessors, and both default to
     * false.
     */
    private boolean onLibrary;
    /**
     * percent is a double and progress an int; each is stored as given, with no range check and no
     * conversion between them.
     */
    private double percent;
    private int progress;
    private String score;
    private int state;
    private String stateName;
    private boolean isRecommend;
    private List<String> types;

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public int getChapter() {
        return chapter;
    }

    public String getIntro() {
        return intro;
    }

    public String getNowReadCount() {
        return nowReadCount;
    }

    public double getPercent() {
        return percent;
    }

    public int getProgress() {
        return progress;
    }

    public String getScore() {
        return score;
    }

    public int getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }

    public boolean isOnLibrary() {
        return onLibrary;
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * The parameter is named num but sets nowReadCount, and the value is stored as a String.
     */
    public void setNowReadCount(String num) {
        this.nowReadCount = num;
    }

    public void setOnLibrary(boolean onLibrary) {
        this.onLibrary = onLibrary;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    /**
     * Returning null rather than an empty list marks this node as having no children.
     */
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
