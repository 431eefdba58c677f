/*
 * A pager tab title that switches between a normal and a selected style: selected titles are drawn
 * fake-bold in their own color and sp size, and deselected ones revert. Colors are stored as
 * resource ids and resolved only when the state changes, after the superclass handler runs, so
 * these values override whatever it sets.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.ColorRes;

import com.blankj.utilcode.util.Utils;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import androidx.core.content.ContextCompat;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyPagerTitleView extends SimplePagerTitleView {

    public MyPagerTitleView(Context context) {
        super(context);
        // Horizontal padding only, from 12.0 through UIUtil.dip2px.
        int padding = UIUtil.dip2px(context, 12.0);
        setPadding(padding, 0, padding, 0);
    }
    /**
     * These are color resource ids, not color values; they must be set before the first selection
     * change, because resolving id 0 throws Resources.NotFoundException.
     */
    private int mNormalTextColor, mSelectTextColor;
    /**
     * Sizes are in sp; a size that is never set stays 0 and is applied as is.
     */
    private float mNormalTextSize, mSelectedTextSize;
    private boolean mSelected;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        getPaint().setFakeBoldText(false);
        invalidate();
        mSelected = false;
        setTextColor(Utils.getApp().getResources().getColor(mNormalTextColor));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mNormalTextSize);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);

        getPaint().setFakeBoldText(true);
        invalidate();

        mSelected = true;

        setTextColor(ContextCompat.getColor(Utils.getApp(), mSelectTextColor));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mSelectedTextSize);

    }

    @Override
    public void setNormalColor(@ColorRes int color) {
        mNormalTextColor = color;
    }

    public void setNormalTextSize(float textSize) {
        mNormalTextSize = textSize;
    }

    @Override
    public void setSelectedColor(@ColorRes int color) {
        mSelectTextColor = color;
    }

    public void setSelectedTextSize(float textSize) {
        mSelectedTextSize = textSize;
    }

}
