/*
 * Shows the rewards tab's icon and sign-in red dot, driven by string and boolean values read from
 * UserPrefs. onFinishInflate finds the child views and sets the red dot, so setTabImage,
 * setTabText and updateSignedInRedDot need it to have run first. setTabImage uses a Glide-loaded
 * ImageView when no SVGA path is stored. Otherwise it starts an SVGA load and swaps visibility to
 * the SVGA view only when the load's callback runs. The image path for Glide prefers the
 * config_welfare_gif_icon value over config_welfare_icon.
 */
package com.teltavik.chapters.page_chapters.core_chapters.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.teltavik.chapters.R;
import com.teltavik.chapters.kotlin_chapters.widget_chapters.URLSVGAImageView;

import kotlin.Unit;

import app.util.UserPrefs;

/**
 * 福利tab按钮
 */
public class TabRewardButton extends TabButton{

    /**
     * These views are assigned in onFinishInflate and stay null before it runs.
     */
    public ImageView iconView;
    public URLSVGAImageView svgView;
    public TextView textView;
    public View redDotView;

    public TabRewardButton(Context context) {
        super(context);
    }

    public TabRewardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabRewardButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns config_welfare_gif_icon when that value is non-empty, otherwise config_welfare_icon.
     * Both default to an empty string when unset.
     */
    private String getWelfarePath() {
        String welfareIcon = UserPrefs.getString2("config_welfare_icon", "");
        String welfareGifIcon = UserPrefs.getString2("config_welfare_gif_icon", "");

        // 需要显示welfareGifIcon
        if(!TextUtils.isEmpty(welfareGifIcon)){
            return welfareGifIcon;
        }

        // 显示welfareIcon
        return welfareIcon;
    }

    private String getWelfareSvgPath() {
        return UserPrefs.getString2("config_welfare_svg_icon", "");
    }

    public String getWelfareSelectIconPath() {
        return UserPrefs.getString2("config_welfare_select_icon", "");
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        iconView = findViewById(R.id.iv_tab);
        svgView = findViewById(R.id.iv_svg_tab);
        textView = findViewById(R.id.tv_tab);
        redDotView = findViewById(R.id.v_signed_in_red_dot);
        updateSignedInRedDot();
    }

    /**
     * With no SVGA path, the ImageView is made visible, the SVGA view is hidden, and Glide loads
     * the image with normalIconId as its placeholder. Otherwise this method leaves visibility as
     * it is until the load callback runs showSvgIcon.
     */
    @Override
    public void setTabImage(int normalIconId) {
        // 没有svg图标时用普通图片，否则加载svg
        if (TextUtils.isEmpty(getWelfareSvgPath())) {
            iconView.setVisibility(VISIBLE);
            svgView.setVisibility(GONE);
            Glide.with(iconView)
                    .load(getWelfarePath())
                    .placeholder(normalIconId)
                    .into(iconView);
        } else {
            // Until the callback fires, whichever view was visible before stays visible. The SVGA
            // path preference is read a second time here.
            svgView.loadSvga(normalIconId, getWelfareSvgPath(), () -> showSvgIcon());
        }
    }

    /**
     * Returns null typed as kotlin.Unit so it can serve as the Kotlin function callback that
     * loadSvga takes.
     */
    private Unit showSvgIcon() {

        iconView.setVisibility(GONE);
        svgView.setVisibility(VISIBLE);
        return null;
    }

    @Override
    public void setTabText(String tab) { //设置文字
        textView.setText(tab);
    }

    /**
     * The dot is visible only when config_signed_open is true and config_signed_in is false. Both
     * default to false, so with nothing stored the dot is hidden. The method is public and can be
     * called again to resync after the flags change.
     */
    public void updateSignedInRedDot(){
        boolean signedOpen = UserPrefs.getBoolean2("config_signed_open", false);
        if(!signedOpen){ // 活动未开启
            redDotView.setVisibility(GONE);
            return;
        }

        if(!UserPrefs.getBoolean2("config_signed_in", false)){ // 未签到
            redDotView.setVisibility(VISIBLE);
        }else{ // 已经签到
            redDotView.setVisibility(GONE);
        }
    }
}
