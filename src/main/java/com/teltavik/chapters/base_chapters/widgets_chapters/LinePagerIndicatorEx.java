package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * MagicIndicator's line indicator as a base for indicators that draw the line themselves
 * (MyLinePagerIndicator): they read its paint, round radius and current line rectangle.
 */
public class LinePagerIndicatorEx extends LinePagerIndicator {

    public LinePagerIndicatorEx(Context context) {
        super(context);
    }
}
