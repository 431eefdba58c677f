/*
 * Connects EmptyErrorView's eight view fields to views found by id in its layout and clears them
 * on unbind. No listeners are attached, so unbind only nulls fields.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;
import com.teltavik.chapters.kotlin_chapters.widget_chapters.BaseLoadingDialogView;

public class EmptyErrorView_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind so a second call is detected.
   */
  private EmptyErrorView target;

  @UiThread
  public EmptyErrorView_ViewBinding(EmptyErrorView target) {
    // Uses the view as its own source.
    this(target, target);
  }

  @UiThread
  public EmptyErrorView_ViewBinding(EmptyErrorView target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type.
    target.llEmptyContainer = Utils.findRequiredViewAsType(source, R.id.ll_empty_container, "field 'llEmptyContainer'", ConstraintLayout.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", TextView.class);
    target.llLoadingContainer = Utils.findRequiredViewAsType(source, R.id.ll_loading_container, "field 'llLoadingContainer'", LinearLayout.class);
    target.baseLoadingDialogView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'baseLoadingDialogView'", BaseLoadingDialogView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyErrorView target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the view's setters would meet null fields, so the view must not be used again.
    target.llEmptyContainer = null;
    target.ivBackground = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.btnAction = null;
    target.llLoadingContainer = null;
    target.baseLoadingDialogView = null;
    target.tvTips = null;
  }
}
