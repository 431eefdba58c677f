/*
 * Looks up each view the reading screen uses from the given root view and stores it in the
 * matching field of the target activity, then clears those fields again on unbind. The constructor
 * does every lookup at once, and Utils.findRequiredViewAsType fails if an id is absent from the
 * layout or the view has another type, so a layout change shows up when binding rather than later.
 * unbind may run only once per instance.
 */
package com.teltavik.chapters.page_chapters.book_chapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.DrawerLayoutCatalogView;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.book_chapters.widget.BookGuideView;
import com.teltavik.chapters.page_chapters.book_chapters.widget.BookPageMenu;
import com.teltavik.chapters.page_chapters.book_chapters.widget.BookPageView;
import com.teltavik.chapters.page_chapters.book_chapters.widget.ReadTaskProgressView;

public class ReadUIActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks that the bindings were already
   * cleared.
   */
  public ReadUIActivity target;

  /**
   * source is the root searched for each id; the quoted string only names the field in the failure
   * message when a view is missing or of the wrong type.
   */
  public ReadUIActivity_ViewBinding(ReadUIActivity target, View source) {
    this.target = target;

    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mCatalogView = Utils.findRequiredViewAsType(source, R.id.dl_drawer_layout_catalog_view, "field 'mCatalogView'", DrawerLayoutCatalogView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    target.mBookGuideView = Utils.findRequiredViewAsType(source, R.id.book_guide_view, "field 'mBookGuideView'", BookGuideView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.mPageHeader = Utils.findRequiredViewAsType(source, R.id.page_header, "field 'mPageHeader'", LinearLayout.class);
    target.tvPageHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_header_title, "field 'tvPageHeaderTitle'", TextView.class);
    target.mPageFooter = Utils.findRequiredViewAsType(source, R.id.page_footer, "field 'mPageFooter'", FrameLayout.class);
    target.tvProgressFooter = Utils.findRequiredViewAsType(source, R.id.tv_progress_footer, "field 'tvProgressFooter'", TextView.class);
    target.footBg = Utils.findRequiredViewAsType(source, R.id.footer_bg, "field 'footBg'", ImageView.class);
    target.mPageView = Utils.findRequiredViewAsType(source, R.id.page_view, "field 'mPageView'", BookPageView.class);
    target.readTaskProgressView = Utils.findRequiredViewAsType(source, R.id.read_task_progress_view, "field 'readTaskProgressView'", ReadTaskProgressView.class);
    target.mPageMenu = Utils.findRequiredViewAsType(source, R.id.page_menu, "field 'mPageMenu'", BookPageMenu.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so a second unbind
    // hits the exception instead of clearing an already released activity.
    ReadUIActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views.
    target.mDrawerLayout = null;
    target.mCatalogView = null;
    target.emptyErrorView = null;
    target.mBookGuideView = null;
    target.ivBackground = null;
    target.mPageHeader = null;
    target.tvPageHeaderTitle = null;
    target.mPageFooter = null;
    target.tvProgressFooter = null;
    target.footBg = null;
    target.mPageView = null;
    target.readTaskProgressView = null;
    target.mPageMenu = null;
  }
}
