/*
 * Draws the indicator line as a rounded rectangle filled with a two-color gradient running from
 * its top-left to its bottom-right corner; the shader is rebuilt from the current line rectangle
 * on each draw, and superclass drawing is skipped.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;

import com.teltavik.chapters.R;

import app.util.ColorUtils;

public class MyLinePagerIndicator extends LinePagerIndicatorEx {

    public MyLinePagerIndicator(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {

        LinearGradient lg = new LinearGradient(getLineRect().left, getLineRect().top, getLineRect().right, getLineRect().bottom, new int[]{ColorUtils.getColor(R.color.chapters_color_second_main),
                ColorUtils.getColor(R.color.chapters_color_main_shadow)}, null, Shader.TileMode.CLAMP);

        getPaint().setShader(lg);

        canvas.drawRoundRect(getLineRect(), getRoundRadius(), getRoundRadius(), getPaint());
    }
}
