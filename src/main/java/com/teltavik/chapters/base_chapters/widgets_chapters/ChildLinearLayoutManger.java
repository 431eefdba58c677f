/*
 * A LinearLayoutManager whose layout pass catches any exception thrown by the standard layout and
 * prints its stack trace, so the exception does not propagate to the RecyclerView.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ChildLinearLayoutManger extends LinearLayoutManager {



    public ChildLinearLayoutManger(Context context) {
        super(context);
    }

    public ChildLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ChildLinearLayoutManger(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // If this throws, the children are left as far as the parent layout got before the
            // exception.
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

}
