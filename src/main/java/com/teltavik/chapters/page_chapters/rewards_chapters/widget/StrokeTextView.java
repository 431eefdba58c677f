/*
 * Draws the view's text with a colored outline behind the normal fill. On each draw, onDraw copies
 * the fill paint's size, flags, typeface and alpha into strokePaint. It then briefly switches the
 * view's own paint to a fill-and-stroke outline in strokeColor, draws the layout with it, and
 * restores the paint. Finally the superclass draws the regular text on top. strokeColor and
 * strokeWidth are read on every draw.
 */
package com.teltavik.chapters.page_chapters.rewards_chapters.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class StrokeTextView extends AppCompatTextView {

	/**
	 * Holds the outline settings only: its style, width and color are copied into the fill paint,
	 * because the layout always draws with the view's own paint.
	 */
	public TextPaint strokePaint;
	public int strokeColor = Color.WHITE;
	/**
	 * Stroke width in pixels; the stroke is centered on the glyph edge, so with 4 the outline
	 * reaches 2 pixels beyond each letter.
	 */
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
		strokePaint.setTextSize(fillPaint.getTextSize());
		strokePaint.setFlags(fillPaint.getFlags());
		strokePaint.setTypeface(fillPaint.getTypeface());
		strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		strokePaint.setColor(strokeColor);
		// Alpha must be set after setColor, because setColor also replaces the alpha with the
		// color's own alpha channel.
		strokePaint.setAlpha(fillPaint.getAlpha());
		strokePaint.setStrokeWidth(strokeWidth);

		Layout layout = getLayout();
		// Drawn through the view's own layout so gravity, padding and line wrapping match the fill.
		// This must run before super so the fill covers the stroke.
		if (layout != null) {
			// The fill paint's style, width and color are saved so they can be put back before
			// super draws the real text.
			Paint.Style fillStyle = fillPaint.getStyle();
			float fillStrokeWidth = fillPaint.getStrokeWidth();
			int fillColor = fillPaint.getColor();
			fillPaint.setStyle(strokePaint.getStyle());
			fillPaint.setStrokeWidth(strokePaint.getStrokeWidth());
			fillPaint.setColor(strokePaint.getColor());
			canvas.save();
			// Shifts so the layout's first baseline lands on the view's baseline: with
			// getBaseline() 40 and a first-line baseline of 30, the canvas moves down 10.
			canvas.translate(getCompoundPaddingLeft(), getBaseline() - layout.getLineBaseline(0));
			layout.draw(canvas);
			canvas.restore();
			fillPaint.setStyle(fillStyle);
			fillPaint.setStrokeWidth(fillStrokeWidth);
			fillPaint.setColor(fillColor);
		}

		super.onDraw(canvas);
	}
}
