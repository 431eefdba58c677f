/*
 * Binds the share sheet layout to an XShare.Builder in the style of ButterKnife's view bindings.
 * The constructor looks up each required view by id, stores it in the matching Builder field, and
 * attaches debounced click listeners that call the Builder's close, copy-link and three share
 * methods. The clickable views are also kept in this object so unbind can detach their listeners
 * after the Builder's fields have been nulled. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.teltavik.chapters.page_chapters.share_chapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;

public class XShare$Builder_ViewBinding implements Unbinder {
  public XShare.Builder target;

  public View facebookView;

  public View instagramView;

  public View whatsAppView;

  public View copyLinkView;

  public View closeView;

  public XShare$Builder_ViewBinding(final XShare.Builder target, View source) {
    this.target = target;

    // Reused local for the five views that need both a field assignment and a click listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted description names the field in that error.
    target.mBookName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mBookName'", TextView.class);
    target.mBookType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mBookType'", TextView.class);
    target.mBookStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mBookStatus'", TextView.class);
    target.mBookImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mBookImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_facebook, "field 'mFacebook' and method 'shareFacebook'");
    target.mFacebook = Utils.castView(view, R.id.tv_facebook, "field 'mFacebook'", TextView.class);
    facebookView = view;
    // The debouncing listener ignores a repeat click that arrives before its reset runs, so a
    // quick double tap calls shareFacebook once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_instagram, "field 'mInstagram' and method 'shareInstagram'");
    target.mInstagram = Utils.castView(view, R.id.tv_instagram, "field 'mInstagram'", TextView.class);
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareInstagram();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_whatsapp, "field 'mWhatsApp' and method 'shareWhatsApp'");
    target.mWhatsApp = Utils.castView(view, R.id.tv_whatsapp, "field 'mWhatsApp'", TextView.class);
    whatsAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareWhatsApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_link, "field 'mCopyLink' and method 'copyLink'");
    target.mCopyLink = Utils.castView(view, R.id.tv_copy_link, "field 'mCopyLink'", TextView.class);
    copyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mClose' and method 'close'");
    target.mClose = Utils.castView(view, R.id.iv_close, "field 'mClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.mContentBackground = Utils.findRequiredView(source, R.id.v_content_background, "field 'mContentBackground'");
  }

  @Override
  public void unbind() {
    XShare.Builder target = this.target;
    // The target is read into a local and checked first, so a repeated unbind fails before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBookName = null;
    target.mBookType = null;
    target.mBookStatus = null;
    target.mBookImage = null;
    target.mFacebook = null;
    target.mInstagram = null;
    target.mWhatsApp = null;
    target.mCopyLink = null;
    target.mClose = null;
    target.mContentBackground = null;

    // Listeners are removed through the views stored here, since the target's fields were nulled
    // just above.
    facebookView.setOnClickListener(null);
    facebookView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    whatsAppView.setOnClickListener(null);
    whatsAppView = null;
    copyLinkView.setOnClickListener(null);
    copyLinkView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
