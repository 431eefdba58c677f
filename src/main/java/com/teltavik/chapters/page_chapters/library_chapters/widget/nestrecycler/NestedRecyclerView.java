package com.teltavik.chapters.page_chapters.library_chapters.widget.nestrecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import nestscroll.ScrollToggle;

/**
 * 外层列表，最后一项里还有一个可以滚动的子列表（书架下方的推荐）。
 * The child list scrolls only once this list has reached its end: until then its layout manager
 * is switched off. At the end, a drag goes to the child while the child can still scroll back
 * up, and a fling that reaches the end carries on in the child.
 */
public class NestedRecyclerView extends RecyclerView {

    public ChildRecyclerViewProvider childRecyclerViewHelper;
    /**
     * Velocity of the fling in progress, handed to the child when this list reaches its end.
     */
    public int flingVelocityY;

    public NestedRecyclerView(Context context) {
        super(context);
    }

    public NestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setChildRecyclerViewHelper(ChildRecyclerViewProvider childRecyclerViewHelper) {
        this.childRecyclerViewHelper = childRecyclerViewHelper;
    }

    public RecyclerView getChildRecyclerView() {
        return childRecyclerViewHelper == null ? null : childRecyclerViewHelper.getChildRecyclerView();
    }

    public boolean isScrolledToEnd() {
        return !canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            flingVelocityY = 0;
        }
        RecyclerView child = getChildRecyclerView();
        if (child != null && isScrolledToEnd() && child.canScrollVertically(-1)) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        boolean fling = super.fling(velocityX, velocityY);
        flingVelocityY = fling && velocityY > 0 ? velocityY : 0;
        return fling;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        RecyclerView child = getChildRecyclerView();
        if (child == null) {
            return;
        }
        boolean atEnd = isScrolledToEnd();
        if (child.getLayoutManager() instanceof ScrollToggle) {
            ((ScrollToggle) child.getLayoutManager()).setScrollEnabled(atEnd);
        }
        if (atEnd && flingVelocityY > 0) {
            child.fling(0, flingVelocityY);
            flingVelocityY = 0;
        }
    }

    /**
     * Supplies the child list, which may change or be absent (null) over time.
     */
    public interface ChildRecyclerViewProvider {
        RecyclerView getChildRecyclerView();
    }
}
