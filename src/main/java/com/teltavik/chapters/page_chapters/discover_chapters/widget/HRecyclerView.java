/*
 * Scrolls content horizontally inside a parent that may itself scroll. downX and downY, saved on
 * each ACTION_DOWN, are compared with every ACTION_MOVE to decide whether the parent may take over
 * the gesture. setColumnCount chooses a horizontal grid with that many rows, or a single
 * horizontal row.
 */
package com.teltavik.chapters.page_chapters.discover_chapters.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 水平（横向）滑动的 RecyclerView，
 * 横向拖动时阻止父布局拦截触摸事件，明显的纵向滑动则交还给父布局
 */

public class HRecyclerView extends RecyclerView {

    /**
     * Touch-down position in view coordinates, cut to int. Only ACTION_DOWN updates it.
     */
    public int downX;
    public int downY;
    public int touchSlop;

    public HRecyclerView(Context context) {
        this(context, null);
    }

    public HRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Device-scaled distance a finger must move before it counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) e.getX();
                downY = (int) e.getY();
                // Blocks the parent from intercepting at the start, before the gesture's direction
                // is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) e.getY();
                int moveX = (int) e.getX();
                // Control goes to the parent only for a clearly vertical move. With touchSlop 16,
                // dy 20 and dx 10 release it (20 > 16, 10 < 32), but dy 20 and dx 40 keep it. The
                // check is repeated on every move, so one gesture can switch back and forth.
                if (Math.abs(moveY - downY) > touchSlop && Math.abs(moveX - downX) < touchSlop * 2) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
        }

        // Every event still reaches RecyclerView's own handling, so this view keeps scrolling
        // whatever was requested of the parent.
        return super.dispatchTouchEvent(e);
    }

    public void setColumnCount(Context context, int count) {
        // Counts of 1 or less, including 0 and negatives, take the linear branch, so
        // GridLayoutManager only ever gets a span count of 2 or more.
        if (count > 1) {
            GridLayoutManager layoutManager = new GridLayoutManager(context, count);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            setLayoutManager(layoutManager);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            setLayoutManager(layoutManager);
        }
    }
}
