/*
 * Fills MkHistoryChaptersActivity's four view fields from the given root when constructed, and
 * throws if any id is missing or has the wrong type. unbind nulls those fields and marks itself
 * cleared, so a second call throws. No listeners are attached here.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.base_chapters.widgets_chapters.SimpleTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MkHistoryChaptersActivity_ViewBinding implements Unbinder {
  public MkHistoryChaptersActivity target;

  public MkHistoryChaptersActivity_ViewBinding(MkHistoryChaptersActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", SimpleTitleView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SwipeRecyclerView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
  }

  /**
   * Clearing target first is what lets a repeated unbind be detected and rejected.
   */
  @Override
  public void unbind() {
    MkHistoryChaptersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.emptyErrorView = null;
  }
}
