/*
 * Shrinks, shifts and fades ViewPager2 pages according to their offset from the centered position,
 * so neighbouring pages look smaller and dimmer during a swipe. The scale and fade floors default
 * to 0.8 and 0.5, or come from the second constructor.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class ZoomOutPageTransformer implements ViewPager2.PageTransformer {

    private static final float DEFAULT_MIN_SCALE = 0.8f;
    private static final float DEFAULT_MIN_ALPHA = 0.5f;
    private float mMinAlpha;
    private float mMinScale;

    public ZoomOutPageTransformer() {
        mMinScale = DEFAULT_MIN_SCALE;
        mMinAlpha = DEFAULT_MIN_ALPHA;
    }

    public ZoomOutPageTransformer(float minScale, float minAlpha) {
        mMinScale = minScale;
        mMinAlpha = minAlpha;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();
        // Pages more than one page width away are only made transparent; their scale and
        // translation keep their last values.
        if (position < -1) {
            //[-Infinity,-1)
            page.setAlpha(0f);
        } else if (position <= 1) {
            //[-1,1]
            // Scale the page down (between mMinScale and 1)
            float scaleFactor = Math.max(mMinScale, 1 - Math.abs(position));
            // Example for a 1000 by 2000 page at position 0.1 with the defaults: scale is 0.9,
            // vertMargin is 2000 * 0.1 / 2 = 100 and horzMargin is 50.
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                page.setTranslationX(horzMargin - vertMargin * 3 / 2);
            } else {
                // At position 0.1 the page shifts by -50 + 100 * 3 / 2 = 100 pixels; a page on the
                // left gets the mirrored amount.
                page.setTranslationX(-horzMargin + vertMargin * 3 / 2);
            }
            // Scale the page down (between mMinScale and 1)
            page.setScaleX(scaleFactor);
            // The fade below runs linearly from mMinAlpha at the scale floor to 1 at full scale,
            // e.g. 0.5 + (0.9 - 0.8) / 0.2 * 0.5 = 0.75.
            page.setScaleY(scaleFactor);
            // Fade the page relative to its size.
            page.setAlpha(mMinAlpha + (scaleFactor - mMinScale) / (1 - mMinScale) * (1 - mMinAlpha));
        } else {
            // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setAlpha(0f);
        }
    }
}
