/*
 * A title bar that inflates a fixed layout into itself, then sets text, icons, colours and
 * visibility from the CommonTitleView XML attributes. The constructor must call initView before
 * reading the attributes, because every field it writes is bound there. Clicks on the back area,
 * the left text area, the two right icon areas and the right text button go to one optional
 * OnCommonTitleClickListener. The public setters change the title, icons and visibility after
 * inflation.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;

public class CommonTitleView extends LinearLayout {

    private RelativeLayout rlTitleContent;
    private RelativeLayout ibCommonBackP;
    private RelativeLayout ibLeftP;
    private RelativeLayout ibRightOneP;
    private RelativeLayout ibRightTwoP;
    private TextView tvCommonTitle;
    private ImageView ivLogo;
    private TextView tvRightButton;
    private ImageView ibRightOne;
    private ImageView ibRightTwo;
    private TextView tvLeft;
    /**
     * Read at click time, so it can be set or replaced at any point after construction; while it
     * is null, clicks are ignored.
     */
    private OnCommonTitleClickListener onCommonTitleClickListener;
    /**
     * Holds only the XML title; getTitleName reads the TextView instead, so it reflects later
     * setTitleName calls.
     */
    private String titleName;

    public CommonTitleView(Context context) {
        // Chains with null attributes, so every attribute takes its default value.
        this(context, null);
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come first, because the attribute handling below writes into the views it
        // binds.
        initView(context);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleView);

        titleName = ta.getString(R.styleable.CommonTitleView_ctv_title_name);
        ta.getResourceId(R.styleable.CommonTitleView_ctv_logo_src, 0);
        ta.getResourceId(R.styleable.CommonTitleView_ctv_right_text_style, 0);
        String rightOne = ta.getString(R.styleable.CommonTitleView_ctv_right_one);
        String rightTwo = ta.getString(R.styleable.CommonTitleView_ctv_right_two);
        // Defaults: the back area, the first right icon and the title content are shown; the logo,
        // the second icon, the right text button and the left text area are hidden unless enabled.
        boolean isShowBack = ta.getBoolean(R.styleable.CommonTitleView_ctv_is_show_back, true);
        boolean showLogo = ta.getBoolean(R.styleable.CommonTitleView_ctv_is_show_logo, false);
        boolean isShowRightOne = ta.getBoolean(R.styleable.CommonTitleView_ctv_is_show_right_one, true);
        boolean isShowRightTwo = ta.getBoolean(R.styleable.CommonTitleView_ctv_is_show_right_two, false);
        boolean isShowTitleContent = ta.getBoolean(R.styleable.CommonTitleView_ctv_is_show_title_content, true);
        boolean showRightBtn = ta.getBoolean(R.styleable.CommonTitleView_ctv_is_show_right_text, false);
        String rightText = ta.getString(R.styleable.CommonTitleView_ctv_right_text);
        // Falls back to 15sp when the attribute is absent.
        int rightTextSize = ta.getDimensionPixelOffset(R.styleable.CommonTitleView_ctv_right_text_size, (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 15, context.getResources().getDisplayMetrics()));
        int rightTextColor = ta.getColor(R.styleable.CommonTitleView_ctv_right_text_color, Color.BLACK);
        ta.getDimensionPixelSize(R.styleable.CommonTitleView_ctv_left_text_size, 16);
        boolean showLeftP = ta.getBoolean(R.styleable.CommonTitleView_ctv_is_show_left, false);
        String leftText = ta.getString(R.styleable.CommonTitleView_ctv_left_text);

        tvCommonTitle.setText(titleName);
        // Image names go to ChapterImageLoader as given; a missing or empty attribute is sent as
        // an empty name.
        if (StringUtils.isEmpty(rightOne)) {
            ChapterImageLoader.loadLocalImage(ibRightOne, "");
        } else {
            ChapterImageLoader.loadLocalImage(ibRightOne, rightOne);
        }
        if (StringUtils.isEmpty(rightTwo)) {
            ChapterImageLoader.loadLocalImage(ibRightTwo, "");
        } else {
            ChapterImageLoader.loadLocalImage(ibRightTwo, rightTwo);
        }
        tvRightButton.setText(rightText);
        // The size was read as pixels, with the default already converted through display metrics,
        // so it is applied in pixel units to avoid scaling it twice.
        tvRightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        tvRightButton.setTextColor(rightTextColor);

        // The logo and the title text exclude each other; showing one sets the other to GONE.
        if (showLogo) {
            ivLogo.setVisibility(VISIBLE);
            tvCommonTitle.setVisibility(GONE);
        } else {
            ivLogo.setVisibility(GONE);
            tvCommonTitle.setVisibility(VISIBLE);
        }
        //标题左侧返回按钮
        if (isShowBack) {
            ibCommonBackP.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the back area's space in the layout, unlike
            // setIbCommonBackVisible(false), which uses GONE.
            ibCommonBackP.setVisibility(INVISIBLE);
        }//标题左侧文字栏
        if (showLeftP) {
            ibLeftP.setVisibility(VISIBLE);
            // An empty or missing left text keeps whatever text the layout defines.
            if (!TextUtils.isEmpty(leftText)) {
                tvLeft.setText(leftText);
            }
        } else {
            ibLeftP.setVisibility(GONE);
        }
        if (isShowRightOne) {
            ibRightOneP.setVisibility(VISIBLE);
        } else {
            // Hidden right icons also use INVISIBLE and keep their slot's space.
            ibRightOneP.setVisibility(INVISIBLE);
        }
        if (isShowRightTwo) {
            ibRightTwoP.setVisibility(VISIBLE);
        } else {
            ibRightTwoP.setVisibility(INVISIBLE);
        }
        if (isShowTitleContent) {
            rlTitleContent.setVisibility(VISIBLE);
        } else {
            rlTitleContent.setVisibility(GONE);
        }
        if (showRightBtn) {
            tvRightButton.setVisibility(VISIBLE);
        } else {
            tvRightButton.setVisibility(GONE);
        }
        // Recycled only after every attribute has been read; the array must not be used after
        // this.
        ta.recycle();
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the layout is added directly to this LinearLayout and the
        // returned view is this, so the lookups below search its new children.
        View view = inflater.inflate(R.layout.chapters_view_common_title, this, true);
        rlTitleContent = (RelativeLayout) view.findViewById(R.id.rl_title_content);
        ibCommonBackP = (RelativeLayout) view.findViewById(R.id.ib_common_back_p);
        ibLeftP = (RelativeLayout) view.findViewById(R.id.ib_common_left_tv_p);
        tvLeft = (TextView) view.findViewById(R.id.ib_common_tvLeft);
        ibRightOneP = (RelativeLayout) view.findViewById(R.id.ib_right_one_p);
        ibRightTwoP = (RelativeLayout) view.findViewById(R.id.ib_right_two_p);
        ibRightOne = (ImageView) view.findViewById(R.id.ib_right_one);
        ibRightTwo = (ImageView) view.findViewById(R.id.ib_right_two);
        tvCommonTitle = (TextView) view.findViewById(R.id.tv_common_title);
        ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
        tvRightButton = (TextView) view.findViewById(R.id.tv_right_button);
        //左侧返回按钮
        ibCommonBackP.setOnClickListener(v -> {
            // The null check happens at click time, so a listener set after construction still
            // receives clicks; the other four handlers follow the same pattern.
            if (onCommonTitleClickListener != null) {
                onCommonTitleClickListener.onTitleBackClick();
            }
        });
        //左侧文字按钮
        ibLeftP.setOnClickListener(v -> {
            if (onCommonTitleClickListener != null) {
                onCommonTitleClickListener.onLeftButtonClick();
            }
        });
        //右侧第一个图标
        ibRightOneP.setOnClickListener(v -> {
            if (onCommonTitleClickListener != null) {
                onCommonTitleClickListener.onRightOneButtonClick();
            }
        });
        //右侧第二个图标
        ibRightTwoP.setOnClickListener(v -> {
            if (onCommonTitleClickListener != null) {
                onCommonTitleClickListener.onRightTwoButtonClick();
            }
        });
        //右侧文字按钮
        tvRightButton.setOnClickListener(v -> {
            if (onCommonTitleClickListener != null) {
                onCommonTitleClickListener.onRightTvButtonClick();
            }
        });
    }

    public RelativeLayout getIbCommonBackP() {
        return ibCommonBackP;
    }

    public ImageView getIbRightOne() {
        return ibRightOne;
    }

    public String getTitleName() {
        // Reads the displayed text rather than the titleName field, so it returns the latest
        // setTitleName value.
        return tvCommonTitle.getText().toString();
    }

    public void setIbCommonBackVisible(boolean visible) {
        if (visible) {
            ibCommonBackP.setVisibility(View.VISIBLE);
        } else {
            ibCommonBackP.setVisibility(View.GONE);
        }
    }

    public void setIbRightOne(ImageView ibRightOne) {
        // Only replaces the stored reference used by getIbRightOne and setRightOneDrawable; the
        // view already in the layout is not moved or removed.
        this.ibRightOne = ibRightOne;
    }

    public void setLeftTvColor(int color) {
        tvLeft.setTextColor(color);
    }

    public void setOnCommonTitleClickListener(OnCommonTitleClickListener onCommonTitleClickListener) {
        this.onCommonTitleClickListener = onCommonTitleClickListener;
    }

    public void setRightBtnText(String text) {
        tvRightButton.setText(text);
    }

    public void setRightBtnTextColor(int color) {
        tvRightButton.setTextColor(color);
    }

    public void showRightBtnText(boolean visible) {
        if (visible) {
            tvRightButton.setVisibility(VISIBLE);
        } else {
            tvRightButton.setVisibility(GONE);
        }
    }

    public void setRightBtnTextEnable(boolean enable) {
        // A disabled view does not deliver clicks, so onRightTvButtonClick stops firing until the
        // button is enabled again; visibility is controlled separately by showRightBtnText.
        tvRightButton.setEnabled(enable);
    }

    public void setRightOneDrawable(Drawable drawable) {
        // Also makes the first icon's container visible, so passing a drawable reveals a hidden
        // icon. The drawable is set as the background, not the image source.
        if (ibRightOne != null) {
            ibRightOneP.setVisibility(VISIBLE);
            ibRightOne.setBackground(drawable);
        }
    }

    public void setRightTwoDrawable(Drawable drawable) {
        if (ibRightTwo != null) {
            // As for the first icon, the container is shown and the drawable becomes the
            // background.
            ibRightTwoP.setVisibility(VISIBLE);
            ibRightTwo.setBackground(drawable);
        }
    }

    public void setRightOneVisible(boolean visible) {
        if (visible) {
            ibRightOneP.setVisibility(VISIBLE);
        } else {
            // Uses INVISIBLE, matching the XML attribute, so the slot keeps its space.
            ibRightOneP.setVisibility(INVISIBLE);
        }
    }

    public void setTitleName(String titleName) {
        // Switches the bar to text mode: the title is shown and the logo hidden, whatever the logo
        // attribute said.
        tvCommonTitle.setText(titleName);
        tvCommonTitle.setVisibility(VISIBLE);
        ivLogo.setVisibility(GONE);
    }

    /**
     * titleName click
     */
    public interface OnCommonTitleClickListener {
        /**
         * Fired by the back area; the next four methods map in order to the left text area, the
         * first and second right icon areas and the right text button.
         */
        void onTitleBackClick();

        void onLeftButtonClick();

        void onRightOneButtonClick();

        void onRightTwoButtonClick();

        void onRightTvButtonClick();
    }


}
