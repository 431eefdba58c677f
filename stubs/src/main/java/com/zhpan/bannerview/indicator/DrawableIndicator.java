// Stands in for BannerViewPager's com.zhpan.bannerview.indicator.DrawableIndicator (not served by
// any registry): one drawable per banner page in a row, gap pixels apart; the current page's is
// the checked drawable, the others the normal one.
package com.zhpan.bannerview.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

public class DrawableIndicator extends View {

    private Drawable normalDrawable;
    private Drawable checkedDrawable;
    private int gap;
    private int pageSize;
    private int currentPosition;

    public DrawableIndicator(Context context) {
        super(context);
    }

    public DrawableIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableIndicator setIndicatorDrawable(int normalDrawableRes, int checkedDrawableRes) {
        normalDrawable = ContextCompat.getDrawable(getContext(), normalDrawableRes);
        checkedDrawable = ContextCompat.getDrawable(getContext(), checkedDrawableRes);
        requestLayout();
        return this;
    }

    public DrawableIndicator setIndicatorGap(int gap) {
        this.gap = gap;
        requestLayout();
        return this;
    }

    /** Called by BannerViewPager when its pages change. */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        currentPosition = 0;
        requestLayout();
        invalidate();
    }

    /** Called by BannerViewPager when a page becomes current. */
    public void setCurrentPosition(int position) {
        currentPosition = position;
        invalidate();
    }

    private static int width(Drawable drawable) {
        return drawable == null ? 0 : Math.max(drawable.getIntrinsicWidth(), 0);
    }

    private static int height(Drawable drawable) {
        return drawable == null ? 0 : Math.max(drawable.getIntrinsicHeight(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        if (pageSize > 0) {
            width = (pageSize - 1) * (width(normalDrawable) + gap) + width(checkedDrawable);
        }
        int height = Math.max(height(normalDrawable), height(checkedDrawable));
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int x = getPaddingLeft();
        for (int i = 0; i < pageSize; i++) {
            Drawable drawable = i == currentPosition ? checkedDrawable : normalDrawable;
            if (drawable == null) {
                continue;
            }
            int w = width(drawable);
            int h = height(drawable);
            int top = (getHeight() - h) / 2;
            drawable.setBounds(x, top, x + w, top + h);
            drawable.draw(canvas);
            x += w + gap;
        }
    }
}
