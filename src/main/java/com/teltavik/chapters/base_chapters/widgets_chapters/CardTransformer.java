/*
 * Scales each page to 1.2 at the centre, falling linearly to 1.0 at one page away. Side pages are
 * shifted towards the centre by twice their scale factor in pixels.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CardTransformer implements ViewPager.PageTransformer {
    private final static float MIN_SCALE = 1f;
    private final static float MAX_SCALE = 1.2f;


    @Override
    public void transformPage(View view, float position) {
        if (position <= 1) {
            // Example at position 0.5: 1 + 0.5 * 0.2 = 1.1, then translationX -2.2. Left pages
            // beyond -1 also land here and get scale 1.0.
            final float scaleFactor = MIN_SCALE + Math.max(0f, 1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            view.setScaleX(scaleFactor);
            if (position > 0) {
                view.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {
                view.setTranslationX(scaleFactor * 2);
            }
            view.setScaleY(scaleFactor);
        } else {
            // (1,+Infinity]
            // This page is to the right of the selected page.
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }

}
