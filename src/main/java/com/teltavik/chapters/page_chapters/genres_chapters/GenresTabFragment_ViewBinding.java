/*
 * Binds the genre browser's layout views to the fragment's annotated fields, and wires the wish
 * button to onReportClick. The constructor looks each view up by id, and unbind reverses that. It
 * nulls the fields and removes the click listener, so the released views no longer point back to
 * the fragment.
 */
package com.teltavik.chapters.page_chapters.genres_chapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;

/**
 * 分类
 * <p>
 */
public class GenresTabFragment_ViewBinding implements Unbinder {
  public GenresTabFragment target;

  public View wishView;

  public GenresTabFragment_ViewBinding(final GenresTabFragment target, View source) {
    this.target = target;

    target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
    target.mTabRecycler = Utils.findRequiredViewAsType(source, R.id.tab_recycler, "field 'mTabRecycler'",
        RecyclerView.class);
    target.mVPContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVPContainer'", ViewPager
        .class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    // The button is kept in a field so unbind can detach its listener later.
    wishView = Utils.findRequiredView(source, R.id.tv_wish, "method 'onReportClick'");
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap opens
    // the report dialog only once.
    wishView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) { target.onReportClick(view); }
    });
  }

  @Override

  public void unbind() {
    GenresTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.mTabRecycler = null;
    target.mVPContainer = null;
    target.emptyErrorView = null;

    // The listener is cleared before the reference is dropped, so the button's anonymous listener
    // no longer holds the fragment.
    wishView.setOnClickListener(null);
    wishView = null;
  }
}
