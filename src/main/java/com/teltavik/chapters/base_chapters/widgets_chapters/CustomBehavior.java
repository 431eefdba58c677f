/*
 * Extends the AppBarLayout behavior so that a new nested scroll stops any fling still running. The
 * XML constructor creates an OverScroller and writes it, by reflection, into a field named
 * mScroller two class levels above the runtime class, so that the inherited fling code and this
 * class use the same scroller.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class CustomBehavior extends AppBarLayout.Behavior {
    private OverScroller mScroller;

    /**
     * No scroller is created here, so for instances built this way onNestedPreScroll skips the
     * abort step.
     */
    public CustomBehavior() {
    }

    public CustomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        getParentScroller(context);
    }

    private void getParentScroller(Context context) {
        // Keeps a scroller that is already installed instead of replacing it.
        if (mScroller != null) {
            return;
        }
        mScroller = new OverScroller(context);

        try {
            Class<?> superclass = getClass().getSuperclass().getSuperclass();
            Field sField = superclass.getDeclaredField("mScroller");
            sField.setAccessible(true);
            sField.set(this, mScroller);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // computeScrollOffset returns true while an animation is still running; aborting it first
        // lets the incoming scroll move the bar from where the fling stopped.
        if (mScroller != null && mScroller.computeScrollOffset()) {
            mScroller.abortAnimation();
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        ev.getActionMasked();
        return super.onTouchEvent(parent, child, ev);
    }
}
