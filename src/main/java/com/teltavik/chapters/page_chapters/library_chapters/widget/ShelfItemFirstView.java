/*
 * Renders one LibraryItem as a shelf card with a cover, title, recommend or hot tag, and read
 * progress shown as text and a seek bar. ButterKnife binds the child views in onFinishInflate, so
 * the view must come from an inflated layout before any binding. The list calls bindData through
 * ChapterItem, which casts to LibraryItem and forwards to bindItem.
 */
package com.teltavik.chapters.page_chapters.library_chapters.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;
import com.teltavik.chapters.page_chapters.library_chapters.bean.LibraryItem;

import app.chapters.list.ChapterItem;
import app.util.ImageLoader;

public class ShelfItemFirstView extends ConstraintLayout implements ChapterItem {
    @BindView(R.id.cl_shelf_book)
    ConstraintLayout clConstraintLayout;
    @BindView(R.id.iv_book)
    RoundedImageView ivBook;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.cl_tag)
    ConstraintLayout clTag;
    @BindView(R.id.iv_tag)
    AppCompatImageView ivTag;
    @BindView(R.id.bar_progress)
    SeekBar barProgress;
    /**
     * Base margin in pixels around the card; it stays 0 unless set before bindItem runs.
     */
    public int margin;

    public ShelfItemFirstView(Context context) {
        super(context);
    }

    @Override
    public void bindData(ViewBean data) {
        bindItem((LibraryItem) data);
    }

    /**
     * In edit mode the card shifts right: with margin 8 the left margin becomes 24 and the right
     * margin -16; otherwise both are 8.
     */
    public void bindItem(LibraryItem item) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) clConstraintLayout.getLayoutParams();
        if (item.isEditMode) {
            layoutParams.leftMargin = margin * 3;
            layoutParams.rightMargin = -margin * 2;
        } else {
            layoutParams.rightMargin = layoutParams.leftMargin = margin;
        }

        ImageLoader.loadRoundedCover(getContext(), ivBook, item.cover, 6);
        if (!TextUtils.isEmpty(item.bookName))
            tvBook.setText(item.bookName);
        // The tag shows only when recommend is 1 (recommend icon) or 2 (hot icon) and percent is
        // not positive. Recommend 0 or a positive percent hides it, and any other recommend value
        // leaves the tag as it was.
        if (item.recommend == 0) {
            clTag.setVisibility(GONE);
        } else {
            if (item.percent > 0) {
                clTag.setVisibility(GONE);
            } else {
                if (item.recommend == 1) {
                    clTag.setVisibility(VISIBLE);
                    ivTag.setImageResource(R.drawable.chapters_ic_library_recommend);
                } else if (item.recommend == 2) {
                    clTag.setVisibility(VISIBLE);
                    ivTag.setImageResource(R.drawable.chapters_ic_library_hot);
                }
            }
        }

        // Progress of 0 or less shows the not-read text with an empty bar. Otherwise the bar's max
        // is the chapter total, so 3 of 10 chapters builds the text from "3" and "10" and sets the
        // bar to 3/10. getProgress has already clamped the value to the total.
        if (item.getProgress() <= 0) {
            tvRead.setText(R.string.chapters_not_read);
            barProgress.setProgress(0);
        } else {
            tvRead.setText(Utils.getApp().getString(R.string.chapters_format_read_state, String.valueOf(item.getProgress()), String.valueOf(item.getChapterTotal())));
            barProgress.setMax(item.getChapterTotal());
            barProgress.setProgress(item.getProgress());
        }
    }

    public ShelfItemFirstView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShelfItemFirstView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }
}
