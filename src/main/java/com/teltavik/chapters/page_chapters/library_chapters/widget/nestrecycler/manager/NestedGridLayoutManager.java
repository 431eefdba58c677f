/*
 * Wraps GridLayoutManager so scrolling can be switched off at runtime through ScrollToggle: both
 * scroll axes report false while scrollEnabled is false, and the extra layout space is a fixed
 * value.
 */
package com.teltavik.chapters.page_chapters.library_chapters.widget.nestrecycler.manager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import nestscroll.ScrollToggle;

public class NestedGridLayoutManager extends GridLayoutManager implements ScrollToggle {

    public boolean scrollEnabled = true;

    public NestedGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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

    @Override
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /**
     * Ignores state and always asks for 200000 pixels of extra layout space, so items well beyond
     * the visible area are laid out as well.
     */
    @Override
    public int getExtraLayoutSpace(RecyclerView.State state) {
        return 200000;
    }
}
