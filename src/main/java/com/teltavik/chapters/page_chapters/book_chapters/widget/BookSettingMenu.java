/*
 * Bottom settings panel for the reader. It inflates its layout and colours itself for light or
 * dark mode. It shows brightness, text size, spacing, font and page-mode controls, each seeded
 * from the ReaderSettings singleton. Brightness and page mode are stored here, and page mode is
 * also reported to the callback. Size and spacing presses only notify the SettingMenuAction, and
 * the panel's own values change when setTextSize or setSpacingRatio is called. initView binds the
 * views before any theming or listener setup, and applyTheme, updateTextColors and
 * updateSpacingAlpha repaint from the stored settings and the textSize and spacingRatio fields.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.reader.ReaderSettings;
import app.util.DeviceUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.book_chapters.widget.commontab.CommonTabLayout;

import java.util.ArrayList;

import pickerview.model.PickerCallback;
import pickerview.model.SimplePickerItem;

/**
 * 书籍阅读设置菜单
 * 显示页面样式选择、亮度调节、字体设置等功能
 */
@SuppressLint("NonConstantResourceId")
public class BookSettingMenu extends ConstraintLayout {

    /**
     * Kept for the ContextCompat colour and drawable lookups in updateTextColors and applyTheme.
     */
    public Context context;
    @BindView(R.id.page_style_selector)
    BookPageStyleSelector mPageStyleSelector;  // 页面样式选择器
    @BindView(R.id.seek_bar_brightness)
    SeekBar seekBarBrightness;                  // 亮度调节条
    @BindView(R.id.text_size_controller)
    View mTextSizeController;                   // 字体大小控制区
    @BindView(R.id.tv_text_size_minus)
    TextView tvTextSizeMinus;                   // 字体缩小按钮
    @BindView(R.id.tv_text_size_add)
    TextView tvTextSizeAdd;                     // 字体放大按钮
    @BindView(R.id.spacing_controller)
    View mSpacingController;                    // 间距设置区
    @BindView(R.id.iv_spacing_minus)
    ImageView ivSpacingMinus;                   // 间距缩小按钮
    @BindView(R.id.iv_spacing_add)
    ImageView ivSpacingAdd;                     // 间距放大按钮
    @BindView(R.id.tv_auto_read)
    TextView tvAutoRead;
    @BindView(R.id.iv_auto_read)
    ImageView ivAutoRead;
    @BindView(R.id.sliding_view_over_type)
    CommonTabLayout sliding_view_over_type;
    @BindView(R.id.tab_common_fonts)
    CommonTabLayout tab_common_fonts;
    @BindView(R.id.ll_auto_read)
    LinearLayout llAutoRead;

    /**
     * May stay null; every dispatch and the auto-read click check it first, so the panel works
     * with no listener, and with none a font tab is reported as allowed.
     */
    public SettingMenuAction menuAction;       // 菜单操作回调
    /**
     * Set from the stored ratio in initView and in setSpacingRatio; onClick and updateSpacingAlpha
     * read it to decide which step is allowed and which button fades.
     */
    public float spacingRatio;                 // 间距比例
    /**
     * Only initView and setTextSize change it; onClick keeps requested sizes within 14 to 20 and
     * updateTextColors dims a button from it.
     */
    public int textSize;                       // 字体大小
    /**
     * Both colours are recomputed by updateTextColors from the dark-mode flag; the dimmed one
     * marks a size button that is at its limit.
     */
    public int textColor;                      // 文字颜色
    public int dimTextColor;                   // 淡化文字颜色
    /**
     * Page-mode labels in tab order; tabs 0, 1 and 2 stand for page modes 2, 1 and 0.
     */
    public ArrayList pageModeItems = new ArrayList<>();
    /**
     * Font labels in tab order; a tab's index is the font type passed to dispatchFontSelect.
     */
    public ArrayList fontItems = new ArrayList<>();

    /**
     * All three constructors store the context and run initView, so every inflation path gets the
     * same binding and setup.
     */
    public BookSettingMenu(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public BookSettingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public BookSettingMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * 初始化视图
     */
    public final void initView(Context context) {
        // Inflates with this panel as root and attaches to it, so the returned view is the panel
        // itself and is what ButterKnife binds against.
        View view = LayoutInflater.from(context).inflate(R.layout.chapters_layout_book_setting_menu, this);
        // Light-theme defaults; updateTextColors below replaces both according to the dark-mode
        // flag.
        textColor = ContextCompat.getColor(context,R.color.chapters_book_page_font);
        dimTextColor = ContextCompat.getColor(context,R.color.chapters_book_page_font_66);
        setBackgroundResource(R.drawable.chapters_shape_book_bottom_menu);
        setPadding(0, SizeUtils.dp2px(16), 0, SizeUtils.dp2px(24));
        // Must come before every call below, since they all touch bound views that are null until
        // binding.
        ButterKnife.bind(this, view);
        DeviceUtils.disableAutoBrightness();
        // 初始化各控件状态
        spacingRatio = ReaderSettings.getInstance().getSpacingRatio();
        // Needs spacingRatio loaded first; left at the field's default 0 it would count as at the
        // minimum and fade the minus button.
        updateSpacingAlpha();
        // applyTheme paints both size buttons in the full colour, so it has to run before
        // updateTextColors, which then dims whichever button sits at its limit.
        applyTheme();
        // Read before updateTextColors, which picks the dimmed button from this value.
        textSize = ReaderSettings.getInstance().getTextSize();
        updateTextColors();
        // setupListeners appends to pageModeItems and fontItems, so a second call would leave each
        // list with six entries.
        setupListeners();
    }

    /**
     * 设置监听器
     */
    public final void setupListeners() {
        // 字体缩小
        tvTextSizeMinus.setOnClickListener(this::onClick);
        // 字体放大
        tvTextSizeAdd.setOnClickListener(this::onClick);
        // 间距缩小
        ivSpacingMinus.setOnClickListener(this::onClick);
        // 间距放大
        ivSpacingAdd.setOnClickListener(this::onClick);

        // 亮度调节监听
        seekBarBrightness.setOnSeekBarChangeListener(new listener.SeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The fromUser flag is not checked, so a programmatic progress change also sets
                // window brightness and stores the value.
                setScreenBrightness(i);
            }
        });
        // A style pick repaints the panel and, when a callback is set, asks the host to refresh
        // through onStyleRefresh.
        mPageStyleSelector.setOnPageStyleChangeListener(()->onPageStyleChanged());
        // The order Scroll, Flip, Slide is what the position mapping in the page-mode listener
        // below relies on.
        pageModeItems.add(new SimplePickerItem("Scroll", "chapters_coin_icon", "chapters_coin_icon"));
        pageModeItems.add(new SimplePickerItem("Flip", "chapters_coin_icon", "chapters_coin_icon"));
        pageModeItems.add(new SimplePickerItem("Slide", "chapters_coin_icon", "chapters_coin_icon"));

        fontItems.add(new SimplePickerItem("System", "chapters_coin_icon", "chapters_coin_icon"));
        fontItems.add(new SimplePickerItem("Akrobat", "chapters_coin_icon", "chapters_coin_icon"));
        fontItems.add(new SimplePickerItem("Adamina", "chapters_coin_icon", "chapters_coin_icon"));

        int currentTab = 0;
        // Font type 0 and 1 select tabs 0 and 1; any other stored value, negative ones included,
        // selects tab 2.
        if (0 == ReaderSettings.getInstance().getTextFont()) {
            currentTab = 0;
        } else if (1 == ReaderSettings.getInstance().getTextFont()) {
            currentTab = 1;
        }else{
            currentTab = 2;
        }

        tab_common_fonts.setTabData(fontItems);
        tab_common_fonts.setCurrentTab(currentTab);
        tab_common_fonts.setOnTabSelectListener(new PickerCallback() {
            @Override
            public void onItemSelected(int i) {

            }
            @Override
            public boolean isItemEnabled(int position) {
                // The position is passed on as the font type, with anything past 1 sent as 2, and
                // the callback's answer, or true with no callback, goes back to the tab layout.
                if (0 == position) {
                   return dispatchFontSelect(0);
                } else if (1 == position) {
                    return dispatchFontSelect(1);
                } else {
                    return dispatchFontSelect(2);
                }
            }
        });

        // 翻页模式 2、1、0 分别对应标签 0、1、2
        int defaultTab = 0;
        // Stored mode 2 keeps tab 0, mode 1 gives tab 1, and mode 0 or any other value gives tab
        // 2; for example mode 0 shows Slide.
        if (2 != ReaderSettings.getInstance().getPageModePref()) {
            if (1 == ReaderSettings.getInstance().getPageModePref()) {
                defaultTab = 1;
            } else {
                defaultTab = 2;
            }
        }
        sliding_view_over_type.setTabData(pageModeItems);
        sliding_view_over_type.setCurrentTab(defaultTab);
        sliding_view_over_type.setOnTabSelectListener(new PickerCallback() {
            @Override
            public void onItemSelected(int i) {

            }
            @Override
            public boolean isItemEnabled(int position) {
                // Reverse of the mapping above: tab 0 stores mode 2, tab 1 mode 1 and tab 2 mode
                // 0, and every position answers true.
                if (0 == position) {
                    setPageMode(2);
                } else if (1 == position) {
                    setPageMode(1);
                } else {
                    setPageMode(0);
                }
                return true;
            }
        });

    }

    /**
     * 触摸事件拦截
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches the panel, including ones on its background and
        // padding, so they are not delivered to views behind it.
        return true;
    }

    /**
     * 设置菜单操作回调
     */
    public void setSettingMenuAction(SettingMenuAction menuAction) {
        // Replaces any earlier callback; passing null silences all dispatches.
        this.menuAction = menuAction;
    }

    /**
     * 点击事件处理
     */
    @OnClick({R.id.tv_text_size_minus, R.id.tv_text_size_add, R.id.iv_spacing_minus, R.id.iv_spacing_add, R.id.ll_auto_read})
    public void onClick(View view) {
        // Reached for the four size and spacing buttons through the listeners set in
        // setupListeners, which come after binding and replace the debounced ones, and for the
        // auto-read row through the binding's listener.
        switch (view.getId()) {
            case R.id.tv_text_size_minus:
                // 字体大小最小14
                if (textSize > 14) {
                    // Only asks for the new size; textSize changes when setTextSize is called.
                    // From 15 this asks for 14, after which minus does nothing.
                    dispatchTextSize(textSize - 1);
                }
                break;
            case R.id.tv_text_size_add:
                // 字体大小最大20
                if (textSize < 20) {
                    // From 19 this asks for 20; at 20 plus is ignored.
                    dispatchTextSize(textSize + 1);
                }
                break;
            case R.id.iv_spacing_minus:
                // 间距缩小
                if (spacingRatio > 0.3f) {
                    // If each result comes back through setSpacingRatio, minus from 1.0 gives 0.8,
                    // 0.6, 0.4, then about 0.2, where the test against 0.3 fails and minus stops.
                    dispatchSpacing(spacingRatio - 0.2f);
                }
                break;
            case R.id.iv_spacing_add:
                // 间距放大
                if (spacingRatio < 1.3f) {
                    // Upward from 1.0, the value 1.2 still passes the test against 1.3 and asks
                    // for about 1.4, the last step.
                    dispatchSpacing(spacingRatio + 0.2f);
                }
                break;
            case R.id.ll_auto_read:
                // The panel keeps no auto-read state; the press is only forwarded.
                if (null != menuAction) {
                    menuAction.onAutoReadClick();
                }
                break;
        }
    }

    /**
     * 应用样式更改
     */
    private void onPageStyleChanged() {
        applyTheme();
        if (null != menuAction) {
            menuAction.onStyleRefresh();
        }
    }

    /**
     * 设置亮度
     */
    private void setScreenBrightness(int brightness) {
        // getContext() must be an Activity, or this cast throws ClassCastException; the window
        // attributes are edited and then set back to take effect.
        WindowManager.LayoutParams params = ((Activity) getContext()).getWindow().getAttributes();
        // Maps the slider value onto the 0 to 1 window brightness scale: 255 gives 1.0, 128 about
        // 0.502 and 0 gives 0.
        params.screenBrightness = brightness * 1.0f / 255.0f;
        ((Activity) getContext()).getWindow().setAttributes(params);
        // What is stored is the raw slider value, not the 0 to 1 fraction.
        ReaderSettings.getInstance().setBrightness(brightness);
    }

    /**
     * 设置字体大小
     */
    public void setTextSize(int size) {
        // Unlike the size buttons, this does not notify the callback; it updates the field,
        // persists the size and redims the buttons.
        textSize = size;
        ReaderSettings.getInstance().setTextSize(size);
        updateTextColors();
    }

    /**
     * 当显示时刷新选中状态
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onVisibilityChanged fires for this view or an ancestor, and only a change to VISIBLE
        // refreshes the style selector.
        if (visibility == VISIBLE) {
            mPageStyleSelector.refreshSelection();
        }
    }

    /**
     * 更新文字颜色状态
     */
    public final void updateTextColors() {
        // Picks the full and dimmed colours for the current mode, then dims a size button when
        // textSize is at or past its limit.
        if (ReaderSettings.getInstance().isDarkMode()) {
            textColor = ContextCompat.getColor(context,R.color.chapters_auto_read_color);
            dimTextColor = ContextCompat.getColor(context,R.color.chapters_book_page_font_20);
        } else {
            textColor = ContextCompat.getColor(context,R.color.chapters_book_page_font);
            dimTextColor = ContextCompat.getColor(context,R.color.chapters_book_page_font_66);
        }
        // 根据字体大小范围调整按钮状态
        if (textSize > 14 && textSize < 20) {
            // Inside 15 to 19 both buttons use the full colour.
            tvTextSizeMinus.setTextColor(textColor);
            tvTextSizeAdd.setTextColor(textColor);
        } else if (textSize <= 14) {
            // At 14 or below only minus is dimmed; for example, a textSize of 14 dims minus and
            // keeps plus at full colour.
            tvTextSizeMinus.setTextColor(dimTextColor);
            tvTextSizeAdd.setTextColor(textColor);
        } else {
            // Reached at 20 or above, where only plus is dimmed.
            tvTextSizeMinus.setTextColor(textColor);
            tvTextSizeAdd.setTextColor(dimTextColor);
        }
    }

    /**
     * Brings the panel back in step with the stored settings after a theme or night switch:
     * colours, size-button dimming, and the font and page-mode tabs.
     */
    public void resetSettings() {
        // The theme goes first because it resets both size buttons to full colour, and
        // updateTextColors then restores the dimming.
        applyTheme();
        updateTextColors();
        int font = ReaderSettings.getInstance().getTextFont();
        // Font 0 and 1 keep their own index; every other value lands on tab 2.
        tab_common_fonts.setCurrentTab(font == 0 ? 0 : font == 1 ? 1 : 2);
        int pageMode = ReaderSettings.getInstance().getPageModePref();
        // Page mode 2 shows tab 0, mode 1 shows tab 1 and anything else tab 2.
        sliding_view_over_type.setCurrentTab(pageMode == 2 ? 0 : pageMode == 1 ? 1 : 2);
    }

    /**
     * 分发间距变化事件
     */
    public final void dispatchSpacing(float spacing) {
        // Only reports the requested ratio; spacingRatio and the stored value change in
        // setSpacingRatio.
        if (null != menuAction) {
            menuAction.onSpacingChanged(spacing);
        }
    }

    /**
     * 分发字体大小变化事件
     */
    public final void dispatchTextSize(int size) {
        // Forwards without any range check; the 14 to 20 limit is applied only in onClick.
        if (null != menuAction) {
            menuAction.onTextSizeChanged(size);
        }
    }

    /**
     * 分发字体选择事件
     */
    public final boolean dispatchFontSelect(int fontType) {
        if (null != menuAction) {
            return menuAction.onFontSelected(fontType);
        }
        // With no callback the font choice is accepted.
        return true;

    }


    /**
     * Sets every themed widget from the dark-mode flag. Both branches touch the same views, so a
     * newly themed view needs a line in each. The size buttons are left at the full colour for
     * updateTextColors to dim.
     */
    public void applyTheme() {
        if (ReaderSettings.getInstance().isDarkMode()) {
            int color = getResources().getColor(R.color.chapters_book_page_font_night);
            seekBarBrightness.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.chapters_seek_bar_progress_night, null));
            seekBarBrightness.setThumb(ResourcesCompat.getDrawable(getResources(), R.drawable.chapters_ic_seek_bar_thumb_night, null));
            mTextSizeController.setBackgroundResource(R.drawable.chapters_shape_font_setting_night);
            mSpacingController.setBackgroundResource(R.drawable.chapters_shape_font_setting_night);
            ivSpacingMinus.setImageResource(R.drawable.chapters_ic_spacing_minus_night);
            ivSpacingAdd.setImageResource(R.drawable.chapters_ic_spacing_add_night);
            tvTextSizeMinus.setTextColor(color);
            tvTextSizeAdd.setTextColor(color);
            tab_common_fonts.setTextSelectColor(color);
            tab_common_fonts.setTextUnselectColor(ContextCompat.getColor(context, R.color.chapters_book_page_font_night_un));
            tab_common_fonts.setIndicatorColor(ContextCompat.getColor(context, R.color.chapters_tab_common_fonts_indicator_color));
            tab_common_fonts.setBackground(ContextCompat.getDrawable(context, R.drawable.chapters_shape_font_setting_night));

            sliding_view_over_type.setTextSelectColor(color);
            sliding_view_over_type.setTextUnselectColor(ContextCompat.getColor(context, R.color.chapters_book_page_font_night_un));
            sliding_view_over_type.setIndicatorColor(ContextCompat.getColor(context, R.color.chapters_tab_common_fonts_indicator_color));
            sliding_view_over_type.setBackground(ContextCompat.getDrawable(context, R.drawable.chapters_shape_font_setting_night));

            ivAutoRead.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.chapters_start_auto_img));
            tvAutoRead.setTextColor(ContextCompat.getColor(context, R.color.chapters_auto_read_color));
            llAutoRead.setBackground(ContextCompat.getDrawable(context, R.drawable.chapters_shape_font_setting_night));
            int riderSettingBottomMenuCorlor = R.drawable.chapters_shape_book_bottom_menu_night;
            // Replaces the panel background set in initView with the night variant.
            setBackgroundResource(riderSettingBottomMenuCorlor);
        } else {

            int color = getResources().getColor(R.color.chapters_book_page_font);
            seekBarBrightness.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.chapters_seek_bar_progress, null));
            seekBarBrightness.setThumb(ResourcesCompat.getDrawable(getResources(), R.drawable.chapters_ic_seek_bar_thumb, null));
            mTextSizeController.setBackgroundResource(R.drawable.chapters_shape_font_setting);
            mSpacingController.setBackgroundResource(R.drawable.chapters_shape_font_setting);
            ivSpacingMinus.setImageResource(R.drawable.chapters_ic_spacing_minus);
            ivSpacingAdd.setImageResource(R.drawable.chapters_ic_spacing_add);
            tvTextSizeMinus.setTextColor(color);
            tvTextSizeAdd.setTextColor(color);
            tab_common_fonts.setTextSelectColor(color);
            tab_common_fonts.setTextUnselectColor(ContextCompat.getColor(context, R.color.chapters_book_page_font_un));
            tab_common_fonts.setIndicatorColor(ContextCompat.getColor(context, R.color.chapters_white));
            tab_common_fonts.setBackground(ContextCompat.getDrawable(context, R.drawable.chapters_shape_font_setting));

            sliding_view_over_type.setTextSelectColor(color);
            sliding_view_over_type.setTextUnselectColor(ContextCompat.getColor(context, R.color.chapters_book_page_font_un));
            sliding_view_over_type.setIndicatorColor(ContextCompat.getColor(context, R.color.chapters_white));
            sliding_view_over_type.setBackground(ContextCompat.getDrawable(context, R.drawable.chapters_shape_font_setting));

            ivAutoRead.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.chapters_start_auto_img_black));
            tvAutoRead.setTextColor(ContextCompat.getColor(context, R.color.chapters_book_page_font));
            llAutoRead.setBackground(ContextCompat.getDrawable(context, R.drawable.chapters_shape_font_setting));
            int riderSettingBottomMenuCorlor = R.drawable.chapters_shape_book_bottom_menu;
            // The light background, the same drawable initView sets.
            setBackgroundResource(riderSettingBottomMenuCorlor);
        }

    }

    /**
     * The mode is stored before the callback runs, so a host reading ReaderSettings inside
     * onPageModeChanged sees the new value.
     */
    public final void setPageMode(int pageMode) {
        ReaderSettings.getInstance().setPageMode(pageMode);
        if (null != menuAction) {
            menuAction.onPageModeChanged(pageMode);
        }

    }


    /**
     * Every call, whatever the visibility, resets the page-mode tab from the stored mode with the
     * same mapping of mode 2, 1 and other to tabs 0, 1 and 2.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        int defaultTab = 2;
        if (2 == ReaderSettings.getInstance().getPageModePref()) {
            defaultTab = 0;
        } else if (1 == ReaderSettings.getInstance().getPageModePref()) {
            defaultTab = 1;
        }
        sliding_view_over_type.setCurrentTab(defaultTab);
    }
    /**
     * 设置间距比例
     */
    public void setSpacingRatio(float ratio) {
        // Does not notify the callback; it updates the field, persists the ratio and refreshes the
        // buttons' alpha.
        this.spacingRatio = ratio;
        ReaderSettings.getInstance().setSpacingRatio(ratio);
        updateSpacingAlpha();
    }

    /**
     * 更新间距按钮透明度
     */
    public final void updateSpacingAlpha() {
        // The limits match onClick and sit half a step inside 0.2 and 1.4, so float drift still
        // counts as the limit. There the minus or plus button fades to 0.2 alpha; in between both
        // are opaque.
        if (this.spacingRatio <= 0.3f) {
            // For example 0.2 fades minus, 1.4 fades plus in the next branch, and 0.8 keeps both
            // buttons opaque.
            ivSpacingAdd.setAlpha(1f);
            ivSpacingMinus.setAlpha(0.2f);
        } else if (this.spacingRatio >= 1.3f) {
            ivSpacingAdd.setAlpha(0.2f);
            ivSpacingMinus.setAlpha(1f);
        } else {
            ivSpacingAdd.setAlpha(1f);
            ivSpacingMinus.setAlpha(1f);
        }
    }

    /**
     * 设置菜单操作回调接口
     */
    public interface SettingMenuAction {
        /**
         * 更改字体大小
         */
        void onTextSizeChanged(int textSize);

        /**
         * 更改间距
         */
        void onSpacingChanged(float spacing);

        /**
         * Receives 2, 1 or 0 from the page-mode tabs, already written to ReaderSettings when
         * called.
         */
        void onPageModeChanged(int pageMode);

        /**
         * Gets 0, 1 or 2 from the font tabs; its answer is handed back to the tab layout as
         * isItemEnabled's result.
         */
        boolean onFontSelected(int fontType);

        /**
         * Fired by the auto-read row; the panel only forwards the press.
         */
        void onAutoReadClick();


        /**
         * 更改样式
         */
        void onStyleRefresh();
    }
}
