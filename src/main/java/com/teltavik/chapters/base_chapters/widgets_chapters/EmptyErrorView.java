/*
 * Full-size overlay that switches between an empty message, an error message with an action
 * button, and a loading indicator on an opaque or transparent background. showEmptyView sets the
 * background color first and then picks one state from a type string. Smaller setters adjust the
 * button, image, text and loading parts on their own. setEmptyBackgroundResource separately paints
 * the background from the reader's page style and night setting.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.teltavik.chapters.R;
import com.teltavik.chapters.kotlin_chapters.widget_chapters.BaseLoadingDialogView;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookBackgroundBean;

import app.reader.ReaderSettings;

import book.reader.BookBackgroundManager;

public class EmptyErrorView extends FrameLayout {
    /**
     * The types showEmptyView takes. SHOW_ERROR_VIEW and any unknown value take the error branch.
     */
    public static final String SHOW_EMPTY_VIEW = "0";
    public static final String SHOW_ERROR_VIEW = "1";
    public static final String SHOW_LOADING = "2";
    public static final String SHOW_LOADING_TRANSPARENT = "3";


    @BindView(R.id.ll_empty_container)
    ConstraintLayout llEmptyContainer;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.btn_action)
    TextView btnAction;
    @BindView(R.id.ll_loading_container)
    LinearLayout llLoadingContainer;
    @BindView(R.id.loading_view)
    BaseLoadingDialogView baseLoadingDialogView;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Used only for string lookups in showEmptyView; other lookups go through the application
     * context.
     */
    private Context context;

    public TextView getBtnAction() {
        return btnAction;
    }

    public ImageView getIvEmpty() {
        return ivEmpty;
    }

    public TextView getTvEmpty() {
        return tvEmpty;
    }

    public EmptyErrorView(Context context) {
        this(context, null);
    }

    public EmptyErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this as root attaches the layout and returns this view, so binding
        // searches the whole overlay.
        View contentView = LayoutInflater.from(context).inflate(R.layout.chapters_layout_empty_error, this);
        ButterKnife.bind(this, contentView);

    }


    /**
     * Takes a string resource id, not a number to display.
     */
    public void setActionText(int readBookInfoEmpty2) {
        btnAction.setText(readBookInfoEmpty2);
    }

    public void setActionText(String readBookInfoEmpty2) {
        btnAction.setText(readBookInfoEmpty2);
    }

    /**
     * Hides the action button; setShowActionText shows it again.
     */
    public void setHintActionText() {
        btnAction.setVisibility(GONE);
    }

    public void setShowActionText() {
        btnAction.setVisibility(VISIBLE);
    }

    public void showEmptyView(String message, String type) {
        // Defaults the background to the white color resource.
        this.showEmptyView(message, type, ContextCompat.getColor(Utils.getApp(), R.color.chapters_white));
    }

    public void setBaseLoadingVisible() {
        baseLoadingDialogView.setVisibility(View.VISIBLE);
    }


    public void setEmptyBackgroundResource() {
        // Reads the reader's current page style: an image style loads its picture with Glide, and
        // any other style is drawn as a solid color.
        BookBackgroundBean pageBackground = ReaderSettings.getInstance().getPageStyle();
        if (pageBackground.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE) {
            BookBackgroundBean.BackgroundImage backgroundImage = pageBackground.getBackgroundImage();
            Glide.with(ivBackground).load(backgroundImage.getBgImg()).into(ivBackground);
        } else {
            BookBackgroundBean.BackgroundColor backgroundColor = pageBackground.getBackgroundColor();
            String backgroundHex = BookBackgroundManager.getInstance().getBackgroundHex(backgroundColor);
            // Color.parseColor throws IllegalArgumentException if the hex string is not a valid
            // color.
            ivBackground.setImageDrawable(new ColorDrawable(Color.parseColor(backgroundHex)));
        }

        // Both branches set the same image; only the text color differs between night and day.
        if (ReaderSettings.getInstance().isDarkMode()) {
            ivEmpty.setBackgroundResource(R.drawable.chapters_ic_network_error);
            tvEmpty.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.chapters_white_40));
        } else {
            ivEmpty.setBackgroundResource(R.drawable.chapters_ic_network_error);
            tvEmpty.setTextColor(ContextCompat.getColor(Utils.getApp(), R.color.chapters_tv_catalog_unck));
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Hides only the loading parts; the overlay itself and the empty container keep their
     * visibility.
     */
    public void setVisibilityGone() {
        baseLoadingDialogView.setVisibility(View.GONE);
        llLoadingContainer.setVisibility(GONE);
    }

    public void setEmptyImageResource(int resourceId) {
        ivEmpty.setImageResource(resourceId);
    }

    /**
     * Writes to tvEmpty, not tvTips.
     */
    public void setTipView(String readBookInfoEmpty) {
        tvEmpty.setText(readBookInfoEmpty);
    }

    /**
     * emptyTypes must not be null, since equals is called on it. Example: showEmptyView("",
     * SHOW_EMPTY_VIEW) shows the no-content string at 0.3 alpha with no button, and a type such as
     * "9" takes the error branch.
     */
    public void showEmptyView(String emptyViewText, String emptyTypes, int emptyViewBg) {
        // Set first so that SHOW_LOADING_TRANSPARENT can override it with transparent.
        setBackgroundColor(emptyViewBg);
        if (emptyTypes.equals(SHOW_EMPTY_VIEW)) {
            llLoadingContainer.setVisibility(GONE);
            llEmptyContainer.setVisibility(VISIBLE);
            btnAction.setVisibility(GONE);
            if (!TextUtils.isEmpty(emptyViewText)) {
                tvEmpty.setText(emptyViewText);
                tvEmpty.setAlpha(0.3f);
            } else {
                tvEmpty.setText(context.getString(R.string.chapters_txt_no_content));
                tvEmpty.setAlpha(0.3f);
            }
        } else if(emptyTypes.equals(SHOW_LOADING)) {
            // The loading branches leave the button, image and text as they were.
            llLoadingContainer.setVisibility(VISIBLE);
            llEmptyContainer.setVisibility(GONE);
            setBaseLoadingVisible();
        }else if(emptyTypes.equals(SHOW_LOADING_TRANSPARENT)) {
            // Overrides the color set at the top of the method.
            setBackgroundColor(ContextCompat.getColor(Utils.getApp(),R.color.chapters_transparent));
            llLoadingContainer.setVisibility(VISIBLE);
            llEmptyContainer.setVisibility(GONE);
            setBaseLoadingVisible();
        } else {
            llLoadingContainer.setVisibility(GONE);
            llEmptyContainer.setVisibility(VISIBLE);
            btnAction.setVisibility(VISIBLE);

            if (ReaderSettings.getInstance().isDarkMode()) {
                ivEmpty.setImageDrawable(ContextCompat.getDrawable(Utils.getApp(), R.drawable.chapters_ic_network_error));
                ivEmpty.setAlpha(0.5f);
            } else {
                ivEmpty.setImageDrawable(ContextCompat.getDrawable(Utils.getApp(), R.drawable.chapters_ic_network_error));
                ivEmpty.setAlpha(1f);
            }

            // Reset to full opacity because the empty state leaves the text at 0.3.
            tvEmpty.setAlpha(1f);
            if (!TextUtils.isEmpty(emptyViewText)) {
                tvEmpty.setText(emptyViewText);
            } else {
                tvEmpty.setText(context.getString(R.string.chapters_txt_net_is_error));
            }
        }
    }

}
