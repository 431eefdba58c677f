/*
 * Shrinks and shifts ViewPager2 pages according to their scroll position, so the centred page is
 * shown at full size and its neighbours shrink toward mMinScale. The banner library calls
 * transformPage for each page as it scrolls. requireViewPager checks that the page sits in a
 * RecyclerView inside a ViewPager2, and throws if it does not. Each page is scaled about a pivot
 * that moves with its position. It is then moved inward by the width it lost through scaling, and
 * pushed back outward by mPadding.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SizeUtils;
import com.youth.banner.transformer.BasePageTransformer;

/**
 * @Description 左右缩小
 */
public class IScaleInTransformer extends BasePageTransformer {

       /**
        * For example, at 0.85 a page one position or more away is drawn at 85% of its width and
        * height.
        */
       private static final float DEFAULT_MIN_SCALE = 0.85f;

       /**
        * Scale at position -1, at 1 and beyond; a page scales linearly from this value up to 1 as
        * it reaches position 0.
        */
       private float mMinScale;
       /**
        * Extra horizontal gap in pixels, applied outward on each side page; it stays 0 when the
        * float constructor is used.
        */
       private int mPadding;

       private ViewPager2 requireViewPager(View page) {
              ViewParent parent = page.getParent();
              ViewParent parentParent = parent.getParent();
              if (parent instanceof RecyclerView && parentParent instanceof ViewPager2){
                     return (ViewPager2) parentParent;
              }
              throw new IllegalStateException("Expected the page view to be managed by a ViewPager2 instance.");
       }

       /**
        * 1f, 0.5f, 0f, -0.5f, -1f
        */
       @Override
       public void transformPage(View page, float position) {
              ViewPager2 viewPager2 = requireViewPager(page);
              int paddingLeft = viewPager2.getPaddingLeft();
              int paddingRight = viewPager2.getPaddingRight();
              int width = viewPager2.getMeasuredWidth();
              int pageWidth = page.getWidth();
              int pageHeight = page.getHeight();

              // Pivot starts at the page centre, and each branch below replaces the X pivot.
              page.setPivotY(pageHeight / 2);
              page.setPivotX(pageWidth / 2);
              // Page lies more than one position to the left: kept at minimum scale, pivoted on
              // its right edge and moved right by its offset less the shrink and the padding.
              if (position < -1.0f) {
                     page.setScaleX(mMinScale);
                     page.setScaleY(mMinScale);
                     page.setPivotX(pageWidth);
                     page.setTranslationX(pageWidth * (-position) - pageWidth * (1.0f - mMinScale) - mPadding);
              }
              else if (position <= 1f) {
                     if (position < 0) {
                            // With width 1000, min 0.85 and position -0.5, sx = 0.925, the pivot
                            // is at 750 and translationX = 500 - 75 - mPadding.
                            float sx = mMinScale + (1f + position) * (1f - mMinScale);
                            page.setScaleX(sx);
                            page.setScaleY(sx);
                            page.setPivotX(pageWidth * (0.5f + 0.5f * (-position)));
                            page.setTranslationX(pageWidth * (-position) - pageWidth * (1.0f - sx) - mPadding);
                     }
                     else {
                            // With width 1000, min 0.85 and position 0.5, sx = 0.925, the pivot is
                            // at 250 and translationX = -500 + 75 + mPadding.
                            float sx = mMinScale + (1f - position) * (1f - mMinScale);
                            page.setScaleX(sx);
                            page.setScaleY(sx);
                            page.setPivotX(pageWidth * (0.5f * (1f - position)));
                            //position越小,translationX越大
                            if (position > 0) {
                                   page.setTranslationX(-pageWidth * position + pageWidth * (1 - sx) + mPadding);
                            }
                            else {
                                   // Exactly at position 0 the page is full size and unshifted.
                                   page.setTranslationX(0);
                            }
                     }
              }
              else {
                     // Page lies more than one position to the right: pivoted on its left edge and
                     // mirrored from the far-left case.
                     page.setPivotX(0);
                     page.setScaleX(mMinScale);
                     page.setScaleY(mMinScale);
                     page.setTranslationX(pageWidth * (-position) + pageWidth * (1.0f - mMinScale) + mPadding);
              }
       }

       /**
        * Uses the default 0.85 minimum scale and a 10dp padding.
        */
       public IScaleInTransformer() {
              mMinScale = DEFAULT_MIN_SCALE;
              // The result of SizeUtils.dp2px(10f) is the extra gap added to each side page's translation.
              mPadding = SizeUtils.dp2px(10f);
       }

       public IScaleInTransformer(float minScale) {
              mMinScale = minScale;
       }

}
