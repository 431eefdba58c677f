/*
 * Builds a title bar by inflating a layout with a back icon, a title and an optional menu text,
 * then forwards taps to listeners registered through its setters. Title, menu text and menu color
 * are read from attributes once, in the constructor. The menu is shown and gets its click handler
 * only when menu text is given. A back tap goes to the back listener if one is set; otherwise it
 * finishes the hosting Activity.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavik.chapters.R;

public class SimpleTitleView extends FrameLayout {
    private TextView tvTitle;
    private TextView tvMenu;
    private OnBackClickListener mOnBackClickListener;
    private OnMenuClickListener mOnMenuClickListener;

    public SimpleTitleView(@NonNull Context context) {
        this(context, null);
    }

    public SimpleTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SimpleTitleView, defStyleAttr, 0);
        String menu = array.getString(R.styleable.SimpleTitleView_stv_menu);
        String title = array.getString(R.styleable.SimpleTitleView_stv_title);
        int menuColor = array.getColor(R.styleable.SimpleTitleView_stv_menu_color, 0xFF00000A);
        array.recycle();
        LayoutInflater.from(context).inflate(R.layout.chapters_layout_simple_title, this);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        tvMenu = findViewById(R.id.tv_menu);
        // An empty or missing stv_menu hides the menu and leaves it without a click handler, so
        // making it visible later through setMenuVisible shows a menu whose taps do nothing.
        if (TextUtils.isEmpty(menu)) {
            tvMenu.setVisibility(GONE);
        } else {
            tvMenu.setVisibility(VISIBLE);
            tvMenu.setText(menu);
            tvMenu.setTextColor(menuColor);
            tvMenu.setOnClickListener(this::onRightClicked);
        }
        findViewById(R.id.iv_back).setOnClickListener(this::onBackClicked);
        setBackgroundColor(ContextCompat.getColor(context, R.color.chapters_white));
        // Ensures a height of at least 44dp, converted to pixels, even if the inflated layout is
        // shorter.
        setMinimumHeight(SizeUtils.dp2px(44));
    }

    /**
     * Without a listener the view's context is cast to Activity and finished, so in that case the
     * view must have been inflated with an Activity context.
     */
    public void onBackClicked(View v) {
        if (mOnBackClickListener != null) {
            mOnBackClickListener.onBackClick();
        } else {
            ((Activity) v.getContext()).finish();
        }
    }

    /**
     * Taps are dropped while no menu listener is set.
     */
    public void onRightClicked(View v) {
        if (mOnMenuClickListener != null) {
            mOnMenuClickListener.onMenuClick();
        }
    }

    public void setMenuVisible(int visibility) {
        tvMenu.setVisibility(visibility);
    }

    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        mOnBackClickListener = onBackClickListener;
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        mOnMenuClickListener = onMenuClickListener;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Passes the int to TextView.setText(int), so it must be a string resource id rather than a
     * number to display.
     */
    public void setTitle(int title) {
        tvTitle.setText(title);
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnMenuClickListener {
        void onMenuClick();
    }
}
