/*
 * A tab button whose icon and title children are looked up once inflation finishes; the two
 * setters then write a drawable and a text into them.
 */
package com.teltavik.chapters.page_chapters.core_chapters.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavik.chapters.R;

/**
 * TabButton - 封装了主页面上的tab
 *
 */
public class TabButton extends LinearLayout {

    public ImageView tabIcon;
    public TextView tabTitle;

    public TabButton(Context context) {
        super(context);
    }

    public TabButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The children are found only here, so the setters need a button inflated from a layout that
     * contains `iv_tab` and `tv_tab`. `TabFactory` inflates the button before calling them.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // 获取控件
        // icon
        tabIcon = findViewById(R.id.iv_tab);
        // text
        tabTitle = findViewById(R.id.tv_tab);
    }

    // 设置tab图标
    public void setTabImage(int image_res) {
        // Sets the background rather than the image source, so a selector drawable follows the
        // view's state.
        tabIcon.setBackgroundResource(image_res);
    }

    // 设置tab字符
    public void setTabText(String text) {
        tabTitle.setText(text);
    }
}
