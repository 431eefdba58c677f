/*
 * Styles a MagicIndicator tab title. The selected tab uses the theme tab color, 23sp text and an
 * extra-bold font. A deselected tab uses near-black, 16sp text and a light font. onEnter and
 * onLeave do nothing, so colour and size jump at selection instead of blending during a swipe.
 */
package com.teltavik.chapters.page_chapters.discover_chapters.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.teltavik.chapters.R;

import app.util.DensityUtil;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class DiscoverTabTitleView extends SimplePagerTitleView {
    /**
     * Colour for deselected tabs, parsed once per instance from the hex string.
     */
    public int normalColor = Color.parseColor("#00000A");
    /**
     * Read from resources in the constructor, so it follows the app theme's tab color.
     */
    public int selectedColor;

    public DiscoverTabTitleView(Context context) {
        super(context);
        selectedColor = ContextCompat.getColor(context, R.color.chapters_tab_text_main);

        // 16dp of horizontal padding on each side. At density 3.0 that is 48px.
        final int dp16 = DensityUtil.dp2px(context, 16.0d);
        setPadding(dp16, 0, dp16, 0);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        // The font resource is fetched on each selection change, not cached.
        Typeface tf = ResourcesCompat.getFont(getContext(), R.font.akrobat_extra_bold);
        setTypeface(tf);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        Typeface tf = ResourcesCompat.getFont(getContext(), R.font.alegreya_sans_light);
        setTypeface(tf);
    }
}
