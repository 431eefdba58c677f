/*
 * Butter Knife binder for DiscoverIndexFragment. The constructor assigns its four views from the
 * inflated layout, and unbind nulls the same four fields.
 */
package com.teltavik.chapters.page_chapters.discover_chapters;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DiscoverIndexFragment_ViewBinding implements Unbinder {
  public DiscoverIndexFragment target;

  /**
   * Each lookup throws if the id is missing or the view has another type, so the layout must
   * provide all four.
   */
  public DiscoverIndexFragment_ViewBinding(DiscoverIndexFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    DiscoverIndexFragment target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, showError and showAllDetailsLoaded skip finishRefresh.
    // showAllDetailsLoaded also skips its event because it requires llContent.
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.emptyErrorView = null;
    target.llContent = null;
  }
}
