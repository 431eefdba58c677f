/*
 * Page footer that shows a progress string in a dimmed color matching the page style. The color is
 * set at construction from the ReaderSettings page style and changes only when updateTextColor is
 * called again. setProgress just replaces the text.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookBackgroundBean;

import book.reader.BookBackgroundManager;
import app.reader.ReaderSettings;

public class BookPageFooter extends FrameLayout {

    public TextView progressView;

    public BookPageFooter(Context context) {
        super(context);
        initView(context);
    }

    public BookPageFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookPageFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.chapters_layout_book_page_footer, this);
        progressView = findViewById(R.id.tv_progress);
        updateTextColor();
    }

    public void updateTextColor(){
        int textColor;
        // Image backgrounds supply their own color string, which Color.parseColor must be able to
        // parse or it throws. Color backgrounds use chapters_book_read_color when bgDarkMode is 0
        // and otherwise the hex from getNightFontHex.
        BookBackgroundBean backgroundBean = ReaderSettings.getInstance().getPageStyle();

        if (backgroundBean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
            textColor = Color.parseColor(backgroundBean.getBackgroundImage().getBgTextColor());
        } else {
            BookBackgroundBean.BackgroundColor backgroundColor = backgroundBean.getBackgroundColor();
            if (backgroundColor.getBgDarkMode() == 0) {
                // The color is resolved with the application context from Utils.getApp rather than
                // the view's context.
                textColor = ContextCompat.getColor(Utils.getApp(), R.color.chapters_book_read_color);
            } else {
                textColor = Color.parseColor(BookBackgroundManager.getInstance().getNightFontHex(backgroundColor));
            }
        }

        progressView.setTextColor(textColor);
        // Alpha 0.4 fades the whole text view, on top of any alpha the chosen color already has.
        progressView.setAlpha(0.4f);
    }

    public void setProgress(String progress) {
        progressView.setText(progress);
    }
}
