/*
 * Draws five stars side by side, each a square as tall as the padded height. Every star is first
 * drawn grey, then drawn again in amber, clipped to the part of the score that falls on it.
 * setStar clamps the score and triggers a redraw. onMeasure asks for 16dp of height and five such
 * squares of width. onDraw rebuilds the one shared star path through buildStar for each slot
 * before painting it.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars filled to a score out of 5 (setStar(4.5f) fills four and a half).
 */
public class RatingBar extends View {
    private static final int STARS = 5;

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float score;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.parseColor("#E0E0E0"));
        fullPaint.setColor(Color.parseColor("#FFB400"));
    }

    /** The score, clamped to 0..5. */
    public void setStar(float score) {
        // Clamps to 0..STARS: setStar(7) stores 5 and setStar(-1) stores 0.
        this.score = Math.max(0f, Math.min(STARS, score));
        invalidate();
    }

    public float getStar() {
        return score;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (16 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        // Asks for five squares of the resolved height plus horizontal padding; resolveSize lets
        // an exact or smaller parent spec win.
        int width = resolveSize(height * STARS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The star side is the smaller of the padded height and a fifth of the padded width, so
        // all five fit both ways; padding larger than the view gives zero or less and nothing is
        // drawn.
        float size = Math.min(getHeight() - getPaddingTop() - getPaddingBottom(),
                (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STARS);
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < STARS; i++) {
            float left = getPaddingLeft() + i * size;
            buildStar(left, getPaddingTop(), size);
            canvas.drawPath(star, emptyPaint);
            // The part of the score on star i: for score 4.5, star 3 gets 1 (full) and star 4 gets
            // 0.5, so it is clipped to its left half.
            float fill = Math.max(0f, Math.min(1f, score - i));
            if (fill > 0) {
                // Save and restore keep the clip to this star alone.
                canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + size * fill, getPaddingTop() + size);
                canvas.drawPath(star, fullPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        star.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        // Ten points alternate between the outer and the inner radius (0.4 of outer), 36 degrees
        // apart, starting straight up; y is subtracted because screen y grows downward.
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float radius = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy - (float) (radius * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
