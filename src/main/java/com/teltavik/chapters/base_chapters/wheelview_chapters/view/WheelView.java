/*
 * Keeps the wheel's position as a base index, initPosition, plus totalScrollY, the pixels scrolled
 * from it; dragging, the timed tasks and setCurrentItem change only these two, and getCurrentItem
 * and onDraw derive the centre item from them. Timed scrolling runs on one scheduled executor with
 * at most one task in future at a time, shut down on detach and recreated on attach.
 */
package com.teltavik.chapters.base_chapters.wheelview_chapters.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.chapters.wheel.WheelAdapter;
import app.chapters.wheel.WheelFlingTask;
import app.chapters.wheel.WheelGestureListener;
import app.chapters.wheel.WheelHandler;
import app.chapters.wheel.WheelSmoothScrollTask;

/**
 * A vertical wheel of items: the one between the two divider lines is selected. Dragging moves it,
 * a fling runs on a timer (WheelFlingTask) and every stop settles on the nearest item
 * (WheelSmoothScrollTask); WheelHandler redraws and reports the selection on the main thread.
 */
public class WheelView extends View {

    /** What made the wheel move. */
    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    /** Divider lines across the whole width, or only under the text. */
    public enum DividerType {
        FILL, WRAP
    }

    /** Told the new index once the wheel has settled. */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * getHandler is overridden to return this handler, so it is handed out even while the view is
     * not attached.
     */
    private final Handler handler = new WheelHandler(this);
    private final GestureDetector gestureDetector;
    /**
     * Not final: onAttachedToWindow replaces it after onDetachedFromWindow has shut it down.
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> future;
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();

    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private String label = "";
    private boolean loop;
    private int itemsVisibleCount = 7;
    private float lineSpacingMultiplier = 1.6f;
    private DividerType dividerType = DividerType.FILL;
    private int initPosition;
    /**
     * Grows as the finger moves up, which brings higher indices to the centre.
     */
    private int totalScrollY;
    private int selectedItem;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        setTextSize(18);
        outPaint.setColor(0xffa8a8a8);
        centerPaint.setColor(0xff2a2a2a);
        dividerPaint.setColor(0xffd5d5d5);
        outPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Keeps the old selection where the new adapter allows it: selection 3 with two items
        // becomes 1, and an empty adapter gives 0.
        setCurrentItem(Math.min(selectedItem, Math.max(0, getItemsCount() - 1)));
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        // Stops any running fling or settle and makes index the new base with zero scroll; the
        // listener is not told.
        cancelFuture();
        initPosition = index;
        selectedItem = index;
        totalScrollY = 0;
        invalidate();
    }

    /** The index between the dividers. */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // Float division rounded to the nearest item: height 40, initPosition 2 and totalScrollY
        // 65 give 2 + round(1.625) = 4. Looping wraps negatives too, so -1 with 5 items becomes 4.
        int index = initPosition + Math.round(totalScrollY / getItemHeight());
        if (loop) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    public void setTextSize(float sp) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        outPaint.setTextSize(px);
        centerPaint.setTextSize(px);
    }

    public void setTextColorOut(int color) {
        outPaint.setColor(color);
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
    }

    public void setTypeface(Typeface typeface) {
        outPaint.setTypeface(typeface);
        centerPaint.setTypeface(typeface);
    }

    public void setLineSpacingMultiplier(float multiplier) {
        if (multiplier > 0) {
            lineSpacingMultiplier = multiplier;
        }
    }

    public void setItemsVisibleCount(int count) {
        // An odd count keeps one item centred.
        itemsVisibleCount = count % 2 == 0 ? count + 1 : count;
    }

    public void setCyclic(boolean cyclic) {
        loop = cyclic;
    }

    public void setLabel(String label) {
        this.label = label == null ? "" : label;
    }

    public boolean isLoop() {
        return loop;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public float getItemHeight() {
        Paint.FontMetrics metrics = centerPaint.getFontMetrics();
        // Text height times the spacing factor: ascent -40 and descent 10 with factor 1.6 give 80
        // pixels per row.
        return (metrics.descent - metrics.ascent) * lineSpacingMultiplier;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getTotalScrollY() {
        return totalScrollY;
    }

    /**
     * No clamping here; the drag limits in onTouchEvent do not apply to values set this way.
     */
    public void setTotalScrollY(int totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // cancel(true) may interrupt a running tick; clearing the field lets the next task
            // take its place.
            future.cancel(true);
            future = null;
        }
    }

    public void fling(float velocityY) {
        cancelFuture();
        // After a detach the executor is shut down and would reject new tasks, so nothing is
        // scheduled.
        if (executor.isShutdown()) {
            return;
        }
        future = executor.scheduleWithFixedDelay(new WheelFlingTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /** Settles on the nearest item. */
    public void smoothScroll(ACTION action) {
        cancelFuture();
        if (executor.isShutdown()) {
            return;
        }
        float itemHeight = getItemHeight();
        // offset is the distance past the item boundary, made non-negative; more than half an item
        // rounds on, otherwise back. Height 40 and totalScrollY -50 give offset 30 and distance
        // +10 (to -40); totalScrollY 15 gives -15 (to 0).
        int offset = (int) (((totalScrollY % itemHeight) + itemHeight) % itemHeight);
        int distance = offset > itemHeight / 2 ? (int) (itemHeight - offset) : -offset;
        future = executor.scheduleWithFixedDelay(new WheelSmoothScrollTask(this, distance), 0, 10, TimeUnit.MILLISECONDS);
    }

    public void onItemSelected() {
        // The listener hears the index after every settle, even when it did not change.
        selectedItem = getCurrentItem();
        invalidate();
        if (listener != null) {
            listener.onItemSelected(selectedItem);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (getItemHeight() * itemsVisibleCount);
        // resolveSize lets an exact or at-most height from the parent override rows times item
        // height.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector reports the event handled, the manual drag handling below is skipped
        // for it.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any fling or settle so the finger holds the wheel.
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen y; moving the finger up gives a positive dy. The int cast drops
                // fractions of a pixel on each move.
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += (int) dy;
                if (!loop) {
                    float itemHeight = getItemHeight();
                    // Without looping the scroll is kept between the first and last item: 5 items,
                    // initPosition 1 and height 40 allow -40 to 120.
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = (int) Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            default:
                // Up, cancel and any other action end the drag by settling on the nearest item.
                smoothScroll(ACTION.DAGGLE);
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        // scrollOffset and the truncated centerIndex share a sign, so with height 40 and
        // totalScrollY 50 row initPosition+1 is drawn 10 pixels above centre, and -50 puts
        // initPosition-1 10 pixels below.
        float scrollOffset = totalScrollY % itemHeight;
        int centerIndex = initPosition + (int) (totalScrollY / itemHeight);
        int half = itemsVisibleCount / 2;
        float x = getWidth() / 2f;
        // One extra row beyond each end of the visible count fills the edges while rows slide in
        // and out.
        for (int i = -half - 1; i <= half + 1; i++) {
            int index = centerIndex + i;
            if (loop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight - scrollOffset;
            // Only a row within half an item of the centre gets the centre paint and the label.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : outPaint;
            Paint.FontMetrics metrics = paint.getFontMetrics();
            String text = String.valueOf(adapter.getItem(index)) + (paint == centerPaint ? label : "");
            // Subtracting half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(text, x, y - (metrics.ascent + metrics.descent) / 2, paint);
        }
        // WRAP draws the divider lines over the middle 60% of the width.
        float left = dividerType == DividerType.FILL ? 0 : getWidth() * 0.2f;
        float right = dividerType == DividerType.FILL ? getWidth() : getWidth() * 0.8f;
        canvas.drawLine(left, centerY - itemHeight / 2, right, centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(left, centerY + itemHeight / 2, right, centerY + itemHeight / 2, dividerPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (executor.isShutdown()) {
            // A view attached again after a detach needs a fresh executor before it can fling or
            // settle.
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        executor.shutdown();
        super.onDetachedFromWindow();
    }
}
