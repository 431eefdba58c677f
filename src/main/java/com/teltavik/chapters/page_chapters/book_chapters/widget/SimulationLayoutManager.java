package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager of page mode 1 (flip): one page fills the view at a time, the page the view
 * holds as lastSelectedPosition. Turning a page lifts the top page off towards the left (forward)
 * or lays the previous page back over it (backward), with a shadow along the turning edge drawn
 * through BookPageView's dispatch-draw callback. When the turn ends the view's listener hears
 * onPageChanged, as it does for the other paged modes.
 */
public class SimulationLayoutManager extends RecyclerView.LayoutManager {
    private static final long FLIP_DURATION = 400L;

    private final BookPageView pageView;
    private final int pageWidth;
    private final int pageHeight;
    private final Paint shadowPaint = new Paint();
    private ValueAnimator animator;
    /** How far the moving page is turned, 0 (flat) to 1 (gone). */
    private float turned;
    /** Position of the page being turned away (forward) or back in (backward); -1 when idle. */
    private int movingPosition = -1;
    /** Position of the page lying under the moving one. */
    private int basePosition = -1;
    private boolean turningForward;

    public SimulationLayoutManager(BookPageView pageView, int width, int height) {
        this.pageView = pageView;
        this.pageWidth = width;
        this.pageHeight = height;
        pageView.setDispatchDrawCallBack(this::drawTurnShadow);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) {
            return;
        }
        int current = Math.max(0, Math.min(pageView.lastSelectedPosition, count - 1));
        pageView.lastSelectedPosition = current;
        // The page under the moving one is laid out first so the moving page is drawn on top.
        if (movingPosition >= 0 && movingPosition < count && basePosition >= 0 && basePosition < count) {
            layoutPage(recycler, basePosition, 0);
            layoutPage(recycler, movingPosition, turningForward ? -turned : -(1 - turned));
        } else {
            layoutPage(recycler, current, 0);
        }
    }

    private void layoutPage(RecyclerView.Recycler recycler, int position, float offset) {
        View page = recycler.getViewForPosition(position);
        addView(page);
        measureChildWithMargins(page, 0, 0);
        int width = getWidth() > 0 ? getWidth() : pageWidth;
        int height = getHeight() > 0 ? getHeight() : pageHeight;
        int left = (int) (offset * width);
        layoutDecoratedWithMargins(page, left, 0, left + width, height);
    }

    @Override
    public void scrollToPosition(int position) {
        stopTurn();
        pageView.lastSelectedPosition = position;
        requestLayout();
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    /** Turns to the next page, if there is one. */
    public void nextPage() {
        turn(true);
    }

    /** Turns back to the previous page, if there is one. */
    public void prevPage() {
        turn(false);
    }

    private void turn(boolean forward) {
        int count = getItemCount();
        int from = pageView.lastSelectedPosition;
        int to = forward ? from + 1 : from - 1;
        if (animator != null && animator.isRunning() || to < 0 || to >= count) {
            return;
        }
        movingPosition = forward ? from : to;
        basePosition = forward ? to : from;
        turningForward = forward;
        pageView.lastSelectedPosition = to;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(FLIP_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            turned = (float) animation.getAnimatedValue();
            requestLayout();
            pageView.invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                movingPosition = -1;
                basePosition = -1;
                turned = 0f;
                requestLayout();
                if (pageView.onPageEventListener != null) {
                    pageView.onPageEventListener.onPageChanged(to, forward);
                }
            }
        });
        animator.start();
    }

    private void drawTurnShadow(Canvas canvas) {
        if (movingPosition < 0) {
            return;
        }
        int width = pageView.getWidth();
        float edge = width * (turningForward ? 1 - turned : turned);
        float shadow = width / 20f;
        shadowPaint.setShader(new LinearGradient(edge, 0, edge + shadow, 0, 0x66000000, 0x00000000, Shader.TileMode.CLAMP));
        canvas.drawRect(edge, 0, edge + shadow, pageView.getHeight(), shadowPaint);
    }

    private void stopTurn() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        movingPosition = -1;
        basePosition = -1;
        turned = 0f;
    }

    /** Ends any turn and lays the current page out flat again. */
    public void reset() {
        stopTurn();
        requestLayout();
    }

    /** Ends any turn and stops drawing through the page view. */
    public void release() {
        stopTurn();
        pageView.setDispatchDrawCallBack(null);
    }
}
