/*
 * Carries one reader page: its book and chapter, its index, label and progress within the chapter,
 * its text lines, and the price and preview fields of locked pages. PageLoader fills it through
 * setters, and the type field tells body, locked and title pages apart.
 */
package app.page;

import java.util.List;

/**
 * 分页信息
 *
 *
 */

public class TxtPage {
    public int bookId;           // 书籍 id
    public int pageIndex;        // 页码坐标
    public int chapterNum;        // 章节号
    public String pageLabel;        // 页码文案，如 1/5

    /**
     * Copied from the chapter by createLockedPage; other pages keep 0.
     */
    public int needBonus;
    public int needCoin;

    /**
     * Preview text of a locked page; null on other pages.
     */
    public String previewContent;
    public String chapterName;
    public double progress; // 阅读进度
    /**
     * In page mode 2 the last page of a chapter holds its content height rather than the display
     * height.
     */
    public int pageHeight; // 绘制区域高度
    public int pageType = 0; //0 章节 1加锁页面 2章节首页
    /**
     * Number of title lines on this page; nonzero only on the page where the chapter title was
     * laid out.
     */
    public int lineCount;
    /**
     * Holds TextLine objects; each page gets its own copy of the line list.
     */
    public List lines; // 拆分的行
    /**
     * Boxed and false by default; the setters accept any Boolean, null included.
     */
    public Boolean discount = false;
    public Boolean onlyCoin = false;

    public void setLineCount(int lineCount) {
        this.lineCount = lineCount;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getBookId() {
        return bookId;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public List getLines() {
        return lines;
    }

    public int getNeedBonus() {
        return needBonus;
    }

    public int getNeedCoin() {
        return needCoin;
    }

    public double getProgress() {
        return progress;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getPreviewContent() {
        return previewContent;
    }

    public String getPageLabel() {
        return pageLabel;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getPageType() {
        return pageType;
    }

    public Boolean getDiscount() {
        return discount;
    }

    public Boolean getOnlyCoin() {
        return onlyCoin;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setDiscount(Boolean discount) {
        this.discount = discount;
    }

    public void setPageHeight(int pageHeight) {
        this.pageHeight = pageHeight;
    }

    public void setLines(List lines) {
        this.lines = lines;
    }

    public void setNeedBonus(int needBonus) {
        this.needBonus = needBonus;
    }

    public void setNeedCoin(int needCoin) {
        this.needCoin = needCoin;
    }

    public void setOnlyCoin(Boolean onlyCoin) {
        this.onlyCoin = onlyCoin;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPreviewContent(String previewContent) {
        this.previewContent = previewContent;
    }

    public void setPageLabel(String pageLabel) {
        this.pageLabel = pageLabel;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }
}
