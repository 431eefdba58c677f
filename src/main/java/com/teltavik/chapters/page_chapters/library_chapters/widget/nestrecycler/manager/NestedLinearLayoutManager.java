/*
 * Wraps LinearLayoutManager so a ScrollToggle caller can freeze scrolling; setScrollEnabled flips
 * one flag that both canScroll checks read.
 */
package com.teltavik.chapters.page_chapters.library_chapters.widget.nestrecycler.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

import nestscroll.ScrollToggle;

public class NestedLinearLayoutManager extends LinearLayoutManager implements ScrollToggle {

    public boolean scrollEnabled = true;

    public NestedLinearLayoutManager(Context context) {
        super(context);
    }

    public NestedLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns true only when scrolling is enabled and the orientation given to the superclass
     * allows this axis; a false from either one blocks the scroll.
     */
    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
