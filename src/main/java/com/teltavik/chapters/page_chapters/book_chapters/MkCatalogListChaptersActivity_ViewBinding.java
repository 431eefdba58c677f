/*
 * Binds views from MkCatalogListChaptersActivity's layout into the activity's fields, routes taps
 * on three views to its onViewClicked handler, and undoes both in unbind. The constructor needs a
 * source view that holds every id it looks up. unbind may run only once, and it relies on the
 * three view fields that the constructor filled.
 */
package com.teltavik.chapters.page_chapters.book_chapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;

public class MkCatalogListChaptersActivity_ViewBinding implements Unbinder {
  public MkCatalogListChaptersActivity target;

  public View flRangeMenuView;

  public View ivListOrderView;

  public View clCatalogView;

  public MkCatalogListChaptersActivity_ViewBinding(final MkCatalogListChaptersActivity target,
      View source) {
    this.target = target;

    // Each findRequired call throws an exception naming the quoted field or method if the id is
    // missing from source. The AsType and castView forms also throw if the view has a different
    // class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    target.tvChaptersTotal = Utils.findRequiredViewAsType(source, R.id.tv_chapters_total, "field 'tvChaptersTotal'", TextView.class);
    target.ivArrowDown = Utils.findRequiredViewAsType(source, R.id.iv_arrow_down, "field 'ivArrowDown'", ImageView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.rvRangeMenu = Utils.findRequiredViewAsType(source, R.id.rv_range_menu, "field 'rvRangeMenu'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fl_range_menu, "field 'flRangeMenu' and method 'onViewClicked'");
    target.flRangeMenu = Utils.castView(view, R.id.fl_range_menu, "field 'flRangeMenu'", FrameLayout.class);
    // The view is kept in this binding's own field so that unbind can still remove its listener
    // after the target's fields are nulled.
    flRangeMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view and clCatalog get no target field and are kept only here, for listener removal.
    // All three listeners pass the tapped view, so onViewClicked must tell them apart by that
    // view.
    view = Utils.findRequiredView(source, R.id.iv_list_order, "method 'onViewClicked'");
    ivListOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_catalog, "method 'onViewClicked'");
    clCatalogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MkCatalogListChaptersActivity target = this.target;
    // Clearing this.target first makes a second unbind fail here instead of touching the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.emptyErrorView = null;
    target.tvChaptersTotal = null;
    target.ivArrowDown = null;
    target.vLine = null;
    target.rvRangeMenu = null;
    target.flRangeMenu = null;

    flRangeMenuView.setOnClickListener(null);
    flRangeMenuView = null;
    ivListOrderView.setOnClickListener(null);
    ivListOrderView = null;
    clCatalogView.setOnClickListener(null);
    clCatalogView = null;
  }
}
