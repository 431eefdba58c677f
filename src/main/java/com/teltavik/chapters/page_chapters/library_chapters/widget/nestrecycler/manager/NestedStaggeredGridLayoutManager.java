/*
 * Wraps StaggeredGridLayoutManager so a ScrollToggle caller can freeze scrolling; the public
 * scrollEnabled flag, true by default, gates both axes.
 */
package com.teltavik.chapters.page_chapters.library_chapters.widget.nestrecycler.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import nestscroll.ScrollToggle;

public class NestedStaggeredGridLayoutManager extends StaggeredGridLayoutManager implements ScrollToggle {

    public boolean scrollEnabled = true;

    public NestedStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    /**
     * Takes effect at the next canScroll check; because the flag is public, code can also change
     * it without going through this setter.
     */
    @Override
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }
}
