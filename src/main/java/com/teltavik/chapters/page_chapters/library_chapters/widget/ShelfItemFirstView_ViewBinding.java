/*
 * ButterKnife binding class for ShelfItemFirstView, found by ButterKnife.bind(this) through its
 * name. The constructor looks up each annotated child by id in the source view and assigns it to
 * the matching field, and unbind clears those fields again.
 */
package com.teltavik.chapters.page_chapters.library_chapters.widget;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.chapters.R;

public class ShelfItemFirstView_ViewBinding implements Unbinder {
  public ShelfItemFirstView target;

  /**
   * findRequiredViewAsType throws if an id is missing or the view has a different type; the quoted
   * description names the field in that message.
   */
  public ShelfItemFirstView_ViewBinding(ShelfItemFirstView target, View source) {
    this.target = target;

    target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", RoundedImageView.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.clTag = Utils.findRequiredViewAsType(source, R.id.cl_tag, "field 'clTag'", ConstraintLayout.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", AppCompatImageView.class);
    target.barProgress = Utils.findRequiredViewAsType(source, R.id.bar_progress, "field 'barProgress'", SeekBar.class);
    target.clConstraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_shelf_book, "field 'clConstraintLayout'", ConstraintLayout.class);
  }

  /**
   * Single use: the target reference is cleared before the fields are nulled, so a second call
   * finds it null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ShelfItemFirstView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBook = null;
    target.tvBook = null;
    target.tvRead = null;
    target.clTag = null;
    target.ivTag = null;
    target.barProgress = null;
    target.clConstraintLayout = null;
  }
}
