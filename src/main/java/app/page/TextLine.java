/*
 * One laid-out line of a page: its text, its top coordinate as computed by PageLoader.paginate
 * (negative for a carried-over line in page mode 2), and whether it belongs to the title.
 */
package app.page;

public class TextLine {
    /**
     * 字段
     */
    public float top;
    public boolean isTitle;
    public String text;

    /**
     * 构造器
     *
     * @param text 行内容
     * @param top  所在坐标
     */
    public TextLine(String text, float top) {
        this(text, top, false);
    }

    public TextLine(String text, float top, boolean isTitle) {
        this.top = top;
        this.isTitle = isTitle;
        this.text = text;
    }

    public float getTop() {
        return top;
    }

    public String getText() {
        return text;
    }

    public boolean isTitleLine() {
        return isTitle;
    }

}
