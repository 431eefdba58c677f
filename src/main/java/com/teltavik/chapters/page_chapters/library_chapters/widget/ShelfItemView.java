/*
 * Renders one LibraryItem as a shelf row with a cover, title, update badge, recommend or hot tag
 * and read-progress text, plus a check icon in edit mode that shows whether the item is selected.
 * ButterKnife fills the child fields in onFinishInflate. The list calls bindData through
 * ChapterItem, which casts to LibraryItem and forwards to bindItem. setMargin supplies the base
 * spacing, and setOnClickListener sends taps on both the row and the check icon to one listener.
 */
package com.teltavik.chapters.page_chapters.library_chapters.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.page_chapters.library_chapters.bean.LibraryItem;

import app.chapters.list.ChapterItem;
import app.util.ImageLoader;

public class ShelfItemView extends ConstraintLayout implements ChapterItem {

  @BindView(R.id.cl_constraint_layout)
  ConstraintLayout clConstraintLayout;
  @BindView(R.id.iv_check)
  ImageView ivCheck;
  @BindView(R.id.iv_book)
  RoundedImageView ivBook;
  @BindView(R.id.tv_book)
  TextView tvBook;
  @BindView(R.id.tv_read)
  TextView tvRead;
  @BindView(R.id.iv_tag)
  AppCompatImageView ivTag;
  @BindView(R.id.iv_update_state)
  AppCompatImageView ivUpdateState;
  public boolean editMode;
  public int margin;

  public ShelfItemView(Context context) {
    super(context);
  }

  @Override
  public void bindData(ViewBean data) {
    bindItem((LibraryItem) data);
  }

  /**
   * Title, update badge and check icon are set on both branches, so a recycled row does not keep
   * another book's values for them. Edit mode shifts the content: with margin 8 the left margin
   * becomes 24 and the right -16, instead of 8 on both sides.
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
    else
      tvBook.setText("");
    if (item.hasUpdate){
      ivUpdateState.setVisibility(VISIBLE);
    }else{
      ivUpdateState.setVisibility(GONE);
    }
    // The tag shows only while percent is not positive: recommend 1 shows the recommend icon and 2
    // the hot icon. Recommend 0 or a positive percent hides it, and any other value leaves it
    // unchanged.
    if (item.recommend == 0) {
      ivTag.setVisibility(GONE);
    } else {
      if (item.percent > 0) {
        ivTag.setVisibility(GONE);
      } else {
        if (item.recommend == 1) {
          ivTag.setVisibility(VISIBLE);
          ivTag.setImageResource(R.drawable.chapters_ic_library_recommend);
        } else if (item.recommend == 2) {
          ivTag.setVisibility(VISIBLE);
          ivTag.setImageResource(R.drawable.chapters_ic_library_hot);
        }
      }
    }

    // This row has no progress bar; progress above 0 is shown as read out of total, so 5 of 20
    // formats "5" and "20".
    if (item.getProgress() <= 0) {
      tvRead.setText(R.string.chapters_not_read);
    } else {
      tvRead.setText(Utils.getApp().getString(R.string.chapters_format_read_state, String.valueOf(item.getProgress()), String.valueOf(item.getChapterTotal())));
    }
    ivCheck.setVisibility(item.isEditMode ? View.VISIBLE : View.GONE);
    // The check images are loaded by resource name through ChapterImageLoader, with the "on" image
    // chosen when isSelect is true.
    if (item.isSelect){
      ChapterImageLoader.loadLocalImage(ivCheck, "chapters_ic_check_on");
    }else {
      ChapterImageLoader.loadLocalImage(ivCheck, "chapters_ic_check_off");
    }
  }

  public ShelfItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ShelfItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setIsEditMode(boolean edit) {
    editMode = edit;
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.bind(this);
  }

  public void setMargin(int margin) {
    this.margin = margin;
  }

  /**
   * Sharing the listener with ivCheck makes a tap on the check icon act like a tap on the row.
   * ivCheck must already be bound, so this has to be called after inflation.
   */
  @Override
  public void setOnClickListener(OnClickListener l) {
    super.setOnClickListener(l);
    ivCheck.setOnClickListener(l);
  }

}
