/*
 * Bottom reading menu with contents, night and settings buttons. Construction inflates the layout,
 * binds the three icons through ButterKnife, applies the current theme and wires the clicks.
 * onClick routes each click by view id to the listener set with setBottomMenuAction. The night
 * button first calls ReaderSettings.resetPageStyle and redraws the icons, then notifies the
 * listener. The menu consumes every touch, so taps on it do not reach views beneath.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import app.reader.ReaderSettings;

/**
 * The lint check NonConstantResourceId flags the switch in onClick, which uses R.id values as case
 * labels.
 */
@SuppressLint("NonConstantResourceId")
public class BookBottomMenu extends ConstraintLayout {

    @BindView(R.id.iv_category)
    ImageView ivCategory;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.iv_night)
    ImageView ivNight;
    public BottomMenuListener listener;

    public BookBottomMenu(Context context) {
        super(context);
        initView(context);
    }

    public BookBottomMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookBottomMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void bindListeners() {
        ivCategory.setOnClickListener(this::onClick);
        ivNight.setOnClickListener(this::onClick);
        ivSetting.setOnClickListener(this::onClick);
    }

    public void updateTheme() {
        // isDarkMode picks the night or day icons and background. The early return keeps the day
        // branch from overwriting the night one.
        if (ReaderSettings.getInstance().isDarkMode()) {
            ChapterImageLoader.loadLocalImage(ivCategory, "chapters_ic_book_chapter_night");
            ChapterImageLoader.loadLocalImage(ivNight, "chapters_ic_book_night_on");
            ChapterImageLoader.loadLocalImage(ivSetting, "chapters_ic_book_setting_night");

            this.setBackgroundResource(R.drawable.chapters_shape_book_bottom_menu_night);
            return;
        }

        ChapterImageLoader.loadLocalImage(ivCategory, "chapters_ic_book_chapter");
        ChapterImageLoader.loadLocalImage(ivNight, "chapters_ic_book_night_off");
        ChapterImageLoader.loadLocalImage(ivSetting, "chapters_ic_book_setting");

        this.setBackgroundResource(R.drawable.chapters_shape_book_bottom_menu);
    }

    public final void initView(Context context) {
        // Inflating with this as root attaches the layout and returns this. ButterKnife then fills
        // the @BindView fields through BookBottomMenu_ViewBinding. This must come before
        // bindListeners, which dereferences those fields.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.chapters_layout_book_bottom_menu, this));
        this.setBackgroundResource(R.drawable.chapters_shape_book_bottom_menu);
        this.setMinHeight(SizeUtils.dp2px(60.0F));
        // When dark mode is on, refreshTheme replaces the day background set just above.
        refreshTheme();

        bindListeners();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_category:
                if (listener != null) {
                    listener.onCategoryClick();
                }
                break;

            case R.id.iv_setting:
                if (listener != null) {
                    listener.onSettingClick();
                }
                break;

            case R.id.iv_night:
                // The icons are redrawn from the settings as resetPageStyle leaves them. This
                // happens before the listener runs, so a listener that inspects the menu already
                // sees the new icons.
                ReaderSettings.getInstance().resetPageStyle();
                refreshTheme();
                if (listener != null) {
                    listener.onNightClick();
                }
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public void refreshTheme() {
        updateTheme();
    }


    public void setBottomMenuAction(BottomMenuListener listener) {
        this.listener = listener;
    }

    public interface BottomMenuListener {
        void onCategoryClick();

        void onSettingClick();

        void onNightClick();
    }
}
