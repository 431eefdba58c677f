/*
 * Fades ViewPager2 pages by their distance from the centred position. The centred page is fully
 * opaque, alpha falls linearly to the minimum at one page away, and pages further off stay at that
 * minimum. The no-argument constructor uses a minimum of 0.5.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 透明切换动画
 */
public class AlphaPageTransformer implements ViewPager2.PageTransformer {
    //最小透明度
    private static final float DEFAULT_MIN_ALPHA = 0.5f;
    private float mMinAlpha;
    private int mPadding;

    public AlphaPageTransformer(float minAlpha) {
        mMinAlpha = minAlpha;
    }

    public AlphaPageTransformer() {
        mMinAlpha = DEFAULT_MIN_ALPHA;
        mPadding = SizeUtils.dp2px(10.0f);
    }

    /**
     * 进行前后页的动画
     */
    @Override
    public void transformPage(View page, float position) {
        // Applied to every page on every call, whatever its position.
        page.setScaleX(0.999f);
        page.getWidth();

        if (position < -1) {
            page.setAlpha(mMinAlpha);
        } else if (position <= 1) {  // [-1,1]
            if (position < 0) {
                float scaleFactor = (1 + position);
                // Example with minimum 0.5 at position -0.4: factor 0.6, so alpha = 0.5 + 0.6 *
                // 0.5 = 0.8. The right-hand branch mirrors this, so position 0.4 also gives 0.8.
                page.setAlpha(mMinAlpha + scaleFactor * (1 - mMinAlpha));
            } else {
                float scaleFactor = (1 - position);
                page.setAlpha(mMinAlpha + scaleFactor * (1 - mMinAlpha));
            }
        } else {
            page.setAlpha(mMinAlpha);
        }
    }
}
