/*
 * Binds the list page's three annotated view fields to views looked up by id in the inflated
 * layout. The constructor assigns the fields and keeps the fragment, and unbind clears them again
 * so the fragment holds no stale views.
 */
package com.teltavik.chapters.page_chapters.genres_chapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GenresIndexFragment_ViewBinding implements Unbinder {
  public GenresIndexFragment target;

  public GenresIndexFragment_ViewBinding(GenresIndexFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field " +
        "'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView
        .class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
  }

  @Override
  public void unbind() {
    GenresIndexFragment target = this.target;
    // A second unbind finds the target already null and throws, so the fields can only be cleared
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the null checks in the fragment's callbacks make any late presenter results do
    // nothing.
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.emptyErrorView = null;
  }
}
