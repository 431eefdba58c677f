/*
 * Draws one laid-out page of text. setTextContent stores a TxtPage and invalidates the view.
 * onDraw then paints each line at the shared side margin, using the paint PageStyle gives for
 * title or body lines. A null page or line list draws nothing, and a null line is skipped.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

import app.page.PageStyle;
import app.page.TextLine;
import app.page.TxtPage;

public class BookTextView extends View {
    public TxtPage page;

    public BookTextView(Context context) {
        super(context);

        init();
    }

    public BookTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public BookTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    public final void init() {
    }

    public void setTextContent(TxtPage page) {
        this.page = page;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawLines(canvas);
    }

    public final void drawLines(Canvas canvas) {
        if (null == page) {
            return;
        }
        List<TextLine> lines = page.getLines();
        if (null == lines) {
            return;
        }
        Paint.FontMetrics fontMetrics = PageStyle.getInstance().getTextPaint().getFontMetrics();
        // PageLoader leaves the same side margin when it breaks lines, so it is the x of every line.
        int left = PageStyle.getInstance().getSideMargin();
        for (TextLine line : lines) {
            if (null == line) {
                continue;
            }
            // Subtracting the negative fontMetrics.top lowers the baseline so glyph tops meet the
            // line's top: a line top of 100 with top -30 gives a baseline of 130. The metrics come
            // from the text paint even for title lines.
            canvas.drawText(line.getText(), left, line.getTop() - fontMetrics.top, PageStyle.getInstance().getPaint(line.isTitleLine()));
        }
    }

}
