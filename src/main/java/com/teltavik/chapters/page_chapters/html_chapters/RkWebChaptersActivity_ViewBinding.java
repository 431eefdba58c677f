/*
 * Binds eight views of the RkWebChaptersActivity layout into the activity's fields and clears them
 * again on unbind. The constructor looks up each view by id inside the given source view and
 * assigns it to the matching field. After unbind the activity's view fields are null, and unbind
 * may be called only once.
 */
package com.teltavik.chapters.page_chapters.html_chapters;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.CommonTitleView;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;

public class RkWebChaptersActivity_ViewBinding implements Unbinder {
  public RkWebChaptersActivity target;

  public RkWebChaptersActivity_ViewBinding(RkWebChaptersActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type, so layout ids and field types must stay in step.
    target.mCtvTitle = Utils.findRequiredViewAsType(source, R.id.ctv_title, "field 'mCtvTitle'", CommonTitleView.class);
    target.ivCustomerService = Utils.findRequiredViewAsType(source, R.id.iv_customer_service, "field 'ivCustomerService'", ImageView.class);
    target.flCustomerServices = Utils.findRequiredViewAsType(source, R.id.fl_customer_service, "field 'flCustomerServices'", FrameLayout.class);
    target.frameRoot = Utils.findRequiredViewAsType(source, R.id.frame_root, "field 'frameRoot'", FrameLayout.class);
    target.mWvView = Utils.findRequiredViewAsType(source, R.id.wvView, "field 'mWvView'", WebView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'loadingBar'", ProgressBar.class);
    target.view_cover = Utils.findRequiredView(source, R.id.view_cover, "field 'view_cover'");
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
  }

  @Override
  public void unbind() {
    RkWebChaptersActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCtvTitle = null;
    target.ivCustomerService = null;
    target.flCustomerServices = null;
    target.frameRoot = null;
    target.mWvView = null;
    target.loadingBar = null;
    target.view_cover = null;
    target.emptyErrorView = null;
  }
}
