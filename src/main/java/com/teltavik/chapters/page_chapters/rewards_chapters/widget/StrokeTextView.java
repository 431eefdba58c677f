package com.teltavik.chapters.page_chapters.rewards_chapters.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Draws the text twice: first with a stroke paint, then the normal fill on top, so the text gets
 * an outline.
 */
public class StrokeTextView extends AppCompatTextView {

	public TextPaint strokePaint;
	public int strokeColor = Color.WHITE;
	public int strokeWidth = 4;

	public StrokeTextView(Context context) {
		this(context, null);
	}

	public StrokeTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (strokePaint == null) {
			strokePaint = new TextPaint();
		}
		Paint fillPaint = getPaint();
		// Copy size, flags, typeface and alpha from the fill paint so the outline traces the same
		// glyphs.
		strokePaint.setTextSize(fillPaint.getTextSize());
		strokePaint.setFlags(fillPaint.getFlags());
		strokePaint.setTypeface(fillPaint.getTypeface());
		strokePaint.setAlpha(fillPaint.getAlpha());
		strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		strokePaint.setColor(strokeColor);
		strokePaint.setStrokeWidth(strokeWidth);

		String text = getText().toString();
		// Centred by measured width, e.g. width 200 and text 120 gives x = 40. This must run
		// before super so the fill covers the stroke.
		canvas.drawText(text, (getWidth() - strokePaint.measureText(text)) / 2, getBaseline(), strokePaint);

		super.onDraw(canvas);
	}
}
