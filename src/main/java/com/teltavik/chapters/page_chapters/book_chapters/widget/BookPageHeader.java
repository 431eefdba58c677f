/*
 * Page header that shows a title, is at least 50dp tall, and takes its color from the current page
 * style at 40% opacity. Construction inflates the layout, sets the minimum height and applies the
 * color. updateTextColor must be called again after a style change, and setTitle only replaces the
 * text.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookBackgroundBean;

import book.reader.BookBackgroundManager;
import app.reader.ReaderSettings;

public class BookPageHeader extends LinearLayout {

    public TextView titleView;

    public BookPageHeader(Context context) {
        super(context);
        initView(context);
    }

    public BookPageHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookPageHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.chapters_layout_book_page_header, this);
        titleView = findViewById(R.id.tv_title);
        // SizeUtils.dp2px converts 50dp to pixels for the screen density, for example 100px at
        // density 2.
        setMinimumHeight(SizeUtils.dp2px(50.0F));
        updateTextColor();
    }

    public void updateTextColor(){
        int textColor;
        // Same rule as the footer: image backgrounds use their own parsed color. Color backgrounds
        // use chapters_book_read_color for bgDarkMode 0 and the getNightFontHex value otherwise.
        BookBackgroundBean backgroundBean = ReaderSettings.getInstance().getPageStyle();

        if (backgroundBean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
            textColor = Color.parseColor(backgroundBean.getBackgroundImage().getBgTextColor());
        } else {
            BookBackgroundBean.BackgroundColor backgroundColor = backgroundBean.getBackgroundColor();
            if (backgroundColor.getBgDarkMode() == 0) {
                textColor = ContextCompat.getColor(Utils.getApp(), R.color.chapters_book_read_color);
            } else {
                textColor = Color.parseColor(BookBackgroundManager.getInstance().getNightFontHex(backgroundColor));
            }
        }

        titleView.setTextColor(textColor);
        // The fade applies to the whole view, so a later setTitle keeps the same dimming.
        titleView.setAlpha(0.4f);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }
}
