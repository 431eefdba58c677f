/*
 * Groups static methods that each take a CommonTitleView.OnCommonTitleClickListener: five setters
 * for menu, title, search, more and back clicks, and three handlers for the left, right text and
 * second right buttons. Every body is empty, so a call neither keeps the listener nor invokes it,
 * and the order of calls does not matter.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

public abstract class CommonTitleClickBinder {

    public static void setMenuClickListener(CommonTitleView.OnCommonTitleClickListener menuClickListener) {
    }

    public static void setTitleClickListener(CommonTitleView.OnCommonTitleClickListener titleClickListener) {
    }

    public static void setSearchClickListener(CommonTitleView.OnCommonTitleClickListener searchClickListener) {
    }

    public static void setMoreClickListener(CommonTitleView.OnCommonTitleClickListener moreClickListener) {
    }

    public static void setBackClickListener(CommonTitleView.OnCommonTitleClickListener backClickListener) {
    }

    public static void onLeftButtonClick(CommonTitleView.OnCommonTitleClickListener listener) {
    }

    public static void onRightTvButtonClick(CommonTitleView.OnCommonTitleClickListener listener) {
    }

    public static void onRightTwoButtonClick(CommonTitleView.OnCommonTitleClickListener listener) {
    }
}
