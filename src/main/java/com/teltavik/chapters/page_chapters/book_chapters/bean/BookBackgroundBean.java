/*
 * Describes a reading-page background that is either an image or a solid colour, tagged by
 * BookBackgroundType. The outer bean holds both an image record and a colour record;
 * backgroundType tells callers which one applies, and nothing here checks that the matching record
 * is non-null. BackgroundColor is filled entirely through its constructor and carries a
 * PageStyleType, while BackgroundImage has no explicit constructor and is filled through setters.
 */
package com.teltavik.chapters.page_chapters.book_chapters.bean;

public class BookBackgroundBean {
    private BookBackgroundType backgroundType;//区分背景类型，图片背景，纯色背景
    private BackgroundImage backgroundImage;
    private BackgroundColor backgroundColor;

    /**
     * Argument order is image, colour, type, which differs from the field declaration order;
     * either record may be null, and only the type says which one to use.
     */
    public BookBackgroundBean(BackgroundImage backgroundImage, BackgroundColor backgroundColor, BookBackgroundType
            backgroundType) {
        this.backgroundImage = backgroundImage;
        this.backgroundColor = backgroundColor;
        this.backgroundType = backgroundType;
    }

    public BackgroundColor getBackgroundColor() {
        return backgroundColor;
    }

    public BackgroundImage getBackgroundImage() {
        return backgroundImage;
    }

    public BookBackgroundType getBackgroundType() {
        return backgroundType;
    }

    public void setBackgroundColor(BackgroundColor backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundImage(BackgroundImage backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    /**
     * Marks which record of the bean is meant: BACKGROUND_IMAGE for backgroundImage,
     * BACKGROUND_COLOR for backgroundColor.
     */
    public enum BookBackgroundType {
        BACKGROUND_IMAGE, BACKGROUND_COLOR
    }

    /**
     * Six page styles, five numbered plus a night style; each BackgroundColor carries one.
     */
    public enum PageStyleType {
        BG_0, BG_1, BG_2, BG_3, BG_4, BG_NIGHT
    }

    public void setBackgroundType(BookBackgroundType backgroundType) {
        this.backgroundType = backgroundType;
    }

    /**
     * Colour-based background; every field is set through the constructor, and id has a getter but
     * no setter, so it is fixed after construction.
     */
    public static class BackgroundColor {

        private int id;
        private int drawableCover;
        /**
         * Unlike the other visual fields of this class, the cover colour is a String rather than
         * an int.
         */
        private String colorCover;
        private int bgResource;
        private int textColor;
        private int bgDarkMode;
        private PageStyleType pageStyleType;

        /**
         * Five parameters are ints, so swapping two of them compiles without error and silently
         * mixes their values.
         */
        public BackgroundColor(int id, int drawableCover, String colorCover, int bgResource,
                               int textColor, int bgDarkMode, PageStyleType pageStyleType) {
            this.id = id;
            this.drawableCover = drawableCover;
            this.colorCover = colorCover;
            this.bgResource = bgResource;
            this.textColor = textColor;
            this.bgDarkMode = bgDarkMode;
            this.pageStyleType = pageStyleType;
        }

        public int getBgDarkMode() {
            return bgDarkMode;
        }

        public int getBgResource() {
            return bgResource;
        }

        public String getColorCover() {
            return colorCover;
        }

        public int getDrawableCover() {
            return drawableCover;
        }

        public int getId() {
            return id;
        }

        public PageStyleType getPageStyleType() {
            return pageStyleType;
        }

        public int getTextColor() {
            return textColor;
        }

        public void setBgDarkMode(int bgDarkMode) {
            this.bgDarkMode = bgDarkMode;
        }

        public void setBgResource(int bgResource) {
            this.bgResource = bgResource;
        }

        public void setColorCover(String colorCover) {
            this.colorCover = colorCover;
        }

        public void setDrawableCover(int drawableCover) {
            this.drawableCover = drawableCover;
        }

        public void setPageStyleType(PageStyleType pageStyleType) {
            this.pageStyleType = pageStyleType;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

    }

    /**
     * Image-based background; with only the implicit no-argument constructor, its strings stay
     * null and its ints stay 0 until their setters run.
     */
    public static class BackgroundImage {

        /**
         * Both timestamps are kept as plain strings and never parsed here.
         */
        private String createAt;
        private String updateAt;
        private int id;
        private int bgBookId;
        private int bgDarkMode;
        private String bgImg;
        private String bgSmImg;
        /**
         * Text colour here is a String, whereas BackgroundColor stores its text colour as an int.
         */
        private String bgTextColor;

        public int getBgBookId() {
            return bgBookId;
        }

        public int getBgDarkMode() {
            return bgDarkMode;
        }

        public String getBgImg() {
            return bgImg;
        }

        public String getBgSmImg() {
            return bgSmImg;
        }

        public String getBgTextColor() {
            return bgTextColor;
        }

        public String getCreateAt() {
            return createAt;
        }

        public int getId() {
            return id;
        }

        public String getUpdateAt() {
            return updateAt;
        }

        public void setBgBookId(int bgBookId) {
            this.bgBookId = bgBookId;
        }

        public void setBgDarkMode(int bgDarkMode) {
            this.bgDarkMode = bgDarkMode;
        }

        public void setBgImg(String bgImg) {
            this.bgImg = bgImg;
        }

        public void setBgSmImg(String bgSmImg) {
            this.bgSmImg = bgSmImg;
        }

        public void setBgTextColor(String bgTextColor) {
            this.bgTextColor = bgTextColor;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUpdateAt(String updateAt) {
            this.updateAt = updateAt;
        }
    }
}
