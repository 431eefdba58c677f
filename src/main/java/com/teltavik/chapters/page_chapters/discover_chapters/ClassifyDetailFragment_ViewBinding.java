/*
 * Butter Knife binder for ClassifyDetailFragment. The constructor looks up its three views in the
 * inflated layout and assigns them to the fragment's fields, and unbind nulls them again.
 */
package com.teltavik.chapters.page_chapters.discover_chapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ClassifyDetailFragment_ViewBinding implements Unbinder {
  public ClassifyDetailFragment target;

  /**
   * findRequiredViewAsType throws if an id is absent from the layout, so the layout must contain
   * all three views.
   */
  public ClassifyDetailFragment_ViewBinding(ClassifyDetailFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
  }

  @Override
  public void unbind() {
    ClassifyDetailFragment target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's null checks on mRefreshLayout and emptyErrorView make late
    // presenter callbacks no-ops.
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.emptyErrorView = null;
  }
}
