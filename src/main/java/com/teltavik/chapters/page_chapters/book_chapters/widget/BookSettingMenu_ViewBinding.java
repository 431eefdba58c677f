/*
 * Wires BookSettingMenu to its inflated layout in the ButterKnife style. The constructor finds
 * each required view by id and stores it in the menu's fields. It also gives the five clickable
 * views debounced listeners that forward to the menu's onClick. unbind reverses this by clearing
 * the menu's fields and detaching those listeners, and it may run only once. The five view fields
 * keep the clickable views so unbind can still reach them after the menu's own fields are cleared.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.book_chapters.widget.commontab.CommonTabLayout;

/**
 * BookSettingMenu ViewBinding 适配器
 * 负责将布局文件中的视图与BookSettingMenu类进行绑定
 */
public class BookSettingMenu_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that is how a second unbind is detected.
     */
    public BookSettingMenu target;

    /**
     * view to view5 hold the size minus, size plus, spacing minus, spacing plus and auto-read
     * views, in that order.
     */
    public View view;

    public View view2;

    public View view3;

    public View view4;

    public View view5;

    /**
     * A missing id or a view of the wrong type fails here, with the description string naming the
     * field, so the layout and the field list must match.
     */
    public BookSettingMenu_ViewBinding(final BookSettingMenu target, View source) {
        this.target = target;

        // 绑定页面样式选择器
        target.mPageStyleSelector = Utils.findRequiredViewAsType(source, R.id.page_style_selector,
                "field 'mPageStyleSelector'", BookPageStyleSelector.class);
        // 绑定亮度调节条
        target.seekBarBrightness = Utils.findRequiredViewAsType(source, R.id.seek_bar_brightness,
                "field 'seekBarBrightness'", SeekBar.class);
        // 绑定字体大小控制区
        target.mTextSizeController = Utils.findRequiredView(source, R.id.text_size_controller,
                "field 'mTextSizeController'");
        // 绑定字体缩小按钮，并设置点击事件
        view = Utils.findRequiredView(source, R.id.tv_text_size_minus,
                "field 'tvTextSizeMinus' and method 'onClick'");
        // Found first as a plain View for the listener, then cast to the field's type.
        target.tvTextSizeMinus = Utils.castView(view, R.id.tv_text_size_minus,
                "field 'tvTextSizeMinus'", TextView.class);
        // Forwards to the same onClick that switches on the view id; the debouncing wrapper drops
        // a click that arrives too soon after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // 绑定字体放大按钮，并设置点击事件
        view2 = Utils.findRequiredView(source, R.id.tv_text_size_add,
                "field 'tvTextSizeAdd' and method 'onClick'");
        target.tvTextSizeAdd = Utils.castView(view2, R.id.tv_text_size_add,
                "field 'tvTextSizeAdd'", TextView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // 绑定间距控制区
        target.mSpacingController = Utils.findRequiredView(source, R.id.spacing_controller,
                "field 'mSpacingController'");
        // 绑定间距缩小按钮，并设置点击事件
        view3 = Utils.findRequiredView(source, R.id.iv_spacing_minus,
                "field 'ivSpacingMinus' and method 'onClick'");
        target.ivSpacingMinus = Utils.castView(view3, R.id.iv_spacing_minus,
                "field 'ivSpacingMinus'", ImageView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // 绑定间距放大按钮，并设置点击事件
        view4 = Utils.findRequiredView(source, R.id.iv_spacing_add,
                "field 'ivSpacingAdd' and method 'onClick'");
        target.ivSpacingAdd = Utils.castView(view4, R.id.iv_spacing_add,
                "field 'ivSpacingAdd'", ImageView.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // 绑定自动阅读文本
        target.tvAutoRead = Utils.findRequiredViewAsType(source, R.id.tv_auto_read,
                "field 'tvAutoRead'", TextView.class);
        // 绑定自动阅读图标
        target.ivAutoRead = Utils.findRequiredViewAsType(source, R.id.iv_auto_read,
                "field 'ivAutoRead'", ImageView.class);
        // 绑定翻页模式切换标签
        target.sliding_view_over_type = Utils.findRequiredViewAsType(source, R.id.
                sliding_view_over_type, "field 'sliding_view_over_type'",
                CommonTabLayout.class);
        // 绑定字体选择标签
        target.tab_common_fonts =Utils.findRequiredViewAsType(source, R.id.
                tab_common_fonts, "field 'tab_common_fonts'",
                CommonTabLayout.class);
        // 绑定自动阅读按钮，并设置点击事件
        view5 = Utils.findRequiredView(source, R.id.ll_auto_read,
                "field 'llAutoRead' and method 'onClick'");
        // The auto-read row binds like the buttons and also reaches onClick.
        target.llAutoRead = Utils.castView(view5, R.id.ll_auto_read,
                "field 'llAutoRead'",LinearLayout.class);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BookSettingMenu target = this.target;
        // target was read before being cleared, so any later call finds null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // 清除各个绑定的视图引用
        target.mPageStyleSelector = null;
        target.seekBarBrightness = null;
        target.mTextSizeController = null;
        target.tvTextSizeMinus = null;
        target.tvTextSizeAdd = null;
        target.mSpacingController = null;
        target.ivSpacingMinus = null;
        target.ivSpacingAdd = null;
        target.tvAutoRead = null;
        target.ivAutoRead = null;
        target.sliding_view_over_type=null;
        target.tab_common_fonts=null;
        target.llAutoRead = null;

        // 清除点击事件监听器
        view.setOnClickListener(null);
        // Listeners are removed from the held views before the references are dropped, so those
        // views no longer call back into the menu.
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
    }
}
