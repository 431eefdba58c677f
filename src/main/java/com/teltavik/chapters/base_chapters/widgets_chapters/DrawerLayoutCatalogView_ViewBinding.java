/*
 * Connects the drawer view's fields to views in its inflated layout by id and routes taps on the
 * detail text and order icon to onViewClicked. unbind clears the fields and those two listeners,
 * and may run only once.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;

public class DrawerLayoutCatalogView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private DrawerLayoutCatalogView target;

  /**
   * Held apart from the target's field so unbind can still clear its listener after the fields are
   * nulled.
   */
  private View tvDetailView;

  private View ivListOrderView;

  @UiThread
  public DrawerLayoutCatalogView_ViewBinding(DrawerLayoutCatalogView target) {
    // The view serves as its own source, as with ButterKnife.bind(this).
    this(target, target);
  }

  @UiThread
  public DrawerLayoutCatalogView_ViewBinding(final DrawerLayoutCatalogView target, View source) {
    this.target = target;

    // Fails with an exception if the id is absent from the layout or the view is not of the given
    // type.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", AppCompatImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvDetail, "field 'tvDetail' and method 'onViewClicked'");
    target.tvDetail = Utils.castView(view, R.id.tvDetail, "field 'tvDetail'", AppCompatTextView.class);
    tvDetailView = view;
    // The anonymous listener holds the target until unbind clears it; the debouncing base ignores
    // rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMenuChaptersTotal = Utils.findRequiredViewAsType(source, R.id.tvMenuChaptersTotal, "field 'tvMenuChaptersTotal'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.ivListOrder, "field 'ivListOrder' and method 'onViewClicked'");
    target.ivListOrder = Utils.castView(view, R.id.ivListOrder, "field 'ivListOrder'", AppCompatImageView.class);
    ivListOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvRangeMenu = Utils.findRequiredViewAsType(source, R.id.rvRangeMenu, "field 'rvRangeMenu'", RecyclerView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.clContent, "field 'clContent'", LinearLayoutCompat.class);
    // A plain View needs no type check.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawerLayoutCatalogView target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvDetail = null;
    target.tvMenuChaptersTotal = null;
    target.ivListOrder = null;
    target.rvRangeMenu = null;
    target.clContent = null;
    target.vLine = null;

    // Removing the listeners drops their references to the target.
    tvDetailView.setOnClickListener(null);
    tvDetailView = null;
    ivListOrderView.setOnClickListener(null);
    ivListOrderView = null;
  }
}
