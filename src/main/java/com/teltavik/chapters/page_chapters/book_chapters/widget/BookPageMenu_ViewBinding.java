/*
 * Connects a BookPageMenu's bound fields and its add-to-library click to views in the inflated
 * layout, and unbind undoes both.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;

public class BookPageMenu_ViewBinding implements Unbinder {
  public BookPageMenu target;

  public View addLibraryView;

  /**
   * Each lookup is required, so a layout missing one of these ids fails here rather than leaving a
   * null field. The add-library view is kept so unbind can reach it.
   */
  public BookPageMenu_ViewBinding(final BookPageMenu target, View source) {
    this.target = target;

    target.mTopMenu = Utils.findRequiredViewAsType(source, R.id.top_menu, "field 'mTopMenu'", BookTopMenu.class);
    target.mBottomMenu = Utils.findRequiredViewAsType(source, R.id.bottom_menu, "field 'mBottomMenu'", BookBottomMenu.class);
    target.mSettingMenu = Utils.findRequiredViewAsType(source, R.id.setting_menu, "field 'mSettingMenu'", BookSettingMenu.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_add_library, "field 'llAddLibrary' and method 'onViewClicked'");
    target.llAddLibrary = Utils.castView(view, R.id.ll_add_library, "field 'llAddLibrary'", LinearLayout.class);
    addLibraryView = view;
    // Clicks go to onViewClicked through the library's debouncing listener, before the menu's own
    // throttler checks them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BookPageMenu target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopMenu = null;
    target.mBottomMenu = null;
    target.mSettingMenu = null;
    target.llAddLibrary = null;

    // Removing the click listener stops the view from calling back into the menu after unbind.
    addLibraryView.setOnClickListener(null);
    addLibraryView = null;
  }
}
