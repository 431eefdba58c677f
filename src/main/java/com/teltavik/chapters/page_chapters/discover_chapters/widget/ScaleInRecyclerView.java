/*
 * Ties three hooks together. onScrolled rescales every attached child by its distance from the
 * view's centre. onScrollStateChanged asks the snap helper which child is centred once scrolling
 * goes idle. setAdapter clears the remembered selection. The last reported position is kept in
 * selectedPosition, so the listener hears each newly settled position once rather than on every
 * idle.
 */
package com.teltavik.chapters.page_chapters.discover_chapters.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向轮播列表：居中的一项为选中项，两侧的项缩小。
 * Items snap to the centre; an item is drawn at full size in the centre and down to MIN_SCALE one
 * item width away. When scrolling settles on another item, the listener gets its position.
 */
public class ScaleInRecyclerView extends RecyclerView {

    /**
     * This scale is reached at one item width or more from the centre. Nearer items scale linearly
     * between it and 1.
     */
    public static final float MIN_SCALE = 0.85f;

    /**
     * Attached in the constructor, so every instance snaps without further setup.
     */
    public final LinearSnapHelper snapHelper = new LinearSnapHelper();
    public OnItemSelectedListener onItemSelectedListener;
    /**
     * NO_POSITION until the first settle. Comparing against it suppresses repeat reports of the
     * same item.
     */
    public int selectedPosition = NO_POSITION;

    public ScaleInRecyclerView(Context context) {
        this(context, null);
    }

    public ScaleInRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleInRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        snapHelper.attachToRecyclerView(this);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Scales are recomputed on every scroll step, so children shrink and grow as they move.
        scaleChildren();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            dispatchSelected();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // Clearing the selection lets the first settle on the new adapter report, even at an index
        // equal to the old one.
        selectedPosition = NO_POSITION;
    }

    public final void scaleChildren() {
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            // For a view 1000 px wide (centre 500) and a 300 px child centred at 650, fraction =
            // 150/300 = 0.5 and scale = 1 - 0.15*0.5 = 0.925. A zero-width child gets fraction 1,
            // so it is drawn at MIN_SCALE.
            float fraction = child.getWidth() == 0 ? 1f : Math.min(1f, Math.abs(center - childCenter) / child.getWidth());
            float scale = 1f - (1f - MIN_SCALE) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }

    public final void dispatchSelected() {
        if (getLayoutManager() == null) {
            return;
        }
        // The snap helper picks the attached child closest to the centre. It returns null when
        // nothing is attached.
        View snapView = snapHelper.findSnapView(getLayoutManager());
        if (snapView == null) {
            return;
        }
        int position = getChildAdapterPosition(snapView);
        // Only a valid position that differs from the last one is stored and reported.
        if (position != NO_POSITION && position != selectedPosition) {
            selectedPosition = position;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(position);
            }
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }
}
