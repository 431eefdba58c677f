/*
 * ButterKnife binding for ShelfItemView, found by ButterKnife.bind(this) through its name. The
 * constructor assigns each annotated child from the source view, including the check icon and the
 * update badge, and unbind sets them back to null.
 */
package com.teltavik.chapters.page_chapters.library_chapters.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.chapters.R;

public class ShelfItemView_ViewBinding implements Unbinder {
  public ShelfItemView target;

  /**
   * Each lookup throws if the id is absent from the layout or the view has an unexpected type,
   * with the quoted field name in the message. A layout without iv_check or iv_update_state
   * therefore fails during onFinishInflate.
   */
  public ShelfItemView_ViewBinding(ShelfItemView target, View source) {
    this.target = target;

    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", RoundedImageView.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tv_book, "field 'tvBook'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", AppCompatImageView.class);
    target.ivUpdateState = Utils.findRequiredViewAsType(source, R.id.iv_update_state, "field 'ivUpdateState'", AppCompatImageView.class);
    target.clConstraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_constraint_layout, "field 'clConstraintLayout'", ConstraintLayout.class);
  }

  /**
   * Single use: the target reference is cleared first, so a repeated call throws
   * IllegalStateException instead of nulling the fields again.
   */
  @Override
  public void unbind() {
    ShelfItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheck = null;
    target.ivBook = null;
    target.tvBook = null;
    target.tvRead = null;
    target.ivTag = null;
    target.ivUpdateState = null;
    target.clConstraintLayout = null;
  }
}
