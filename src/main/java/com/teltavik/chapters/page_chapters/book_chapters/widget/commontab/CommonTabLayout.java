/*
 * Builds a strip of tab TextViews from picker items and draws a selection bar under the current
 * tab. setTabData rebuilds the tabs, and updateTabs recolours them whenever the selection or a
 * colour changes. dispatchDraw paints the bar after the children, so it lies on top of them. Taps
 * go through onTabClick, which lets the PickerCallback veto the change before setCurrentTab runs.
 * setCurrentTab itself never calls the listener, so selecting from code is silent.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget.commontab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import pickerview.model.PickerCallback;
import pickerview.model.SimplePickerItem;

/**
 * A row of equal-width text tabs with an indicator under the selected one (the reader's font and
 * page-mode pickers). A tap asks the listener's isItemEnabled first; only when it agrees does the
 * selection move and onItemSelected follow.
 */
public class CommonTabLayout extends LinearLayout {
    /**
     * Kept in the same order as the child views, so an index here is both the tab position and the
     * position passed to the listener.
     */
    private final ArrayList<TextView> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PickerCallback listener;
    private int currentTab;
    private int textSelectColor = Color.BLACK;
    private int textUnselectColor = Color.GRAY;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(Color.BLACK);
    }

    /** One tab per item, labelled with the item's key. */
    public void setTabData(ArrayList<SimplePickerItem> items) {
        // The child views and the tabs list are both cleared before rebuilding, so the two stay in
        // step.
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < items.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(items.get(i).getKey());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Each pass gets its own final copy, so every click listener reports its own index.
            final int position = i;
            tab.setOnClickListener(v -> onTabClick(position));
            // A width of 0 with weight 1 shares the row equally among all tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);
        }
        // currentTab survives a rebuild. If it is beyond the new tab count, no tab is coloured as
        // selected and no bar is drawn.
        updateTabs();
    }

    private void onTabClick(int position) {
        // With no listener, any tap selects. With one, a false from isItemEnabled leaves both the
        // selection and onItemSelected untouched.
        if (listener != null && !listener.isItemEnabled(position)) {
            return;
        }
        setCurrentTab(position);
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    /**
     * The position is not range-checked. An out-of-range value simply leaves every tab unselected.
     */
    public void setCurrentTab(int position) {
        currentTab = position;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(PickerCallback listener) {
        this.listener = listener;
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabs();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabs();
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
            tabs.get(i).setSelected(i == currentTab);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // This guard covers an empty strip and a stale or negative currentTab.
        if (currentTab < 0 || currentTab >= tabs.size()) {
            return;
        }
        View tab = tabs.get(currentTab);
        // The bar is 2 dp tall, converted to pixels with the screen density.
        float height = 2 * getResources().getDisplayMetrics().density;
        // The bar spans the middle half of the tab. For a tab 200 px wide the inset is 50, so the
        // bar runs from left+50 to right-50, which is 100 px.
        float inset = tab.getWidth() / 4f;
        canvas.drawRect(tab.getLeft() + inset, getHeight() - height, tab.getRight() - inset, getHeight(), indicatorPaint);
    }
}
