/*
 * Draws a fixed 200×200 pixel black rounded rectangle at the top-left corner, with a gray shadow,
 * whatever the view's measured size.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CustomShadowView extends View {
    private Paint mPaint;

    public CustomShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        setLayerType(LAYER_TYPE_SOFTWARE, null); //切换成软绘制模式

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Blur radius 10 with a 15-pixel offset to the right and down, so the shadow reaches past
        // the 200-pixel rectangle.
        mPaint.setShadowLayer(10f, 15f, 15f, Color.GRAY);   //设置阴影

        RectF rectF = new RectF(0f,0,200f,200f);
        canvas.drawRoundRect(rectF,75f,75f,mPaint);
    }
}
