package pickerview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.wheelview_chapters.view.WheelView;

import java.util.Calendar;

import callbacks.DateViewListener;

/**
 * Mutable option holder for the picker. All fields are public and read directly, so these defaults
 * apply wherever a caller leaves a field unset.
 */
public class PickerConfig {
    public Context context;
    public int layoutResId;                      // 布局资源Id

    public boolean yearVisible = false;          // 显示 年
    public boolean monthVisible = false;         // 显示 月
    public boolean dayVisible = false;           // 显示 日
    public boolean hourVisible = false;          // 显示 时
    /**
     * Six slots in label order: year, month, day, hour, minute, second. The default shows only
     * year, month and day.
     */
    public boolean[] visibleFlags = new boolean[]{true, true, true, false, false, false};  // 默认显示 年月日


    public DateViewListener dateListener;
    
    public String yearLabel;                     // 单位显示 年
    public String monthLabel;                    // 单位显示 月
    public String dayLabel;                      // 单位显示 日
    public String hourLabel;                     // 单位显示 时
    public String minuteLabel;                   // 单位显示 分
    public String secondLabel;                   // 单位显示 秒
    public int yearTextSize;                     // 文字尺寸 年
    public int monthTextSize;                    // 文字尺寸 月
    public int dayTextSize;                      // 文字尺寸 日
    public int hourTextSize;                     // 文字尺寸 时
    public int minuteTextSize;                   // 文字尺寸 分
    public int secondTextSize;                   // 文字尺寸 秒
    public boolean isCenterLabel = false;        // 文字居中对齐
    public boolean isCenterLabelEnabled = false; // 是否单独显示文字
    public int titleGravity = Gravity.CENTER;

    // 控件
    public ViewGroup contentView;                // 控件集合
    public String titleText;                     // 标题文字内容
    /**
     * Colors are ARGB ints with alpha first, so 0xff057dff is fully opaque.
     */
    public int titleColor = 0xff057dff;          // 标题文字颜色
    public int cancelColor = 0xff057dff;         // 取消文字颜色
    public String cancelText;                    // 取消文字内容
    public int submitColor = 0xff000000;         // 确定文字颜色
    public String submitText;                    // 确定文字内容
    public int backgroundColor = 0xffffffff;     // 背景色
    public int dividerBackgroundColor = 0xfff5f5f5;

    public Calendar startDate, endDate, selectedDate;
    public int startYear, endYear;
    public View.OnClickListener cancelListener;
    public boolean cyclic;

    public int itemTextSize = 18;                  // 文字默认18sp
    public int itemTextSizeSelected = 18;          // 选中的文字尺寸
    public int textColorOut = 0xffa8a8a8;          // 分割线以外的文字颜色
    public int textColorCenter = 0xff2A2A2A;       // 分割线之间的文字颜色
    public int dividerColor = 0xffd5d5d5;          // 分割线的颜色
    public int textColorTitle = 0xffffffff;
    public float lineSpacingMultiplier = 1.6f;     // 条目间距倍数 默认1.6
    public boolean isAlphaGradient = true;         // 渐变文字颜色
    public boolean isDividerTypeFill = false;
    public Typeface typeface = Typeface.MONOSPACE;  // 字体样式:默认
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;  // 分隔线类型
    public int itemsVisibleCount = 7;              // WheelView 中可见条Item数量
    public int contentGravity = Gravity.CENTER;    // LayoutCenter 布局
    public boolean isLinkage = false;              // 联动

    /**
     * Only 1 selects the single-options layout. Any other value, including 0 or negatives, gets
     * the date layout.
     */
    public PickerConfig(int layoutType) {
        if (layoutType == 1)
            layoutResId = R.layout.chapters_pickerview_options;    // 布局类型 single
        else
            layoutResId = R.layout.chapters_pickerview_time;        // 布局类型 date
    }
}
