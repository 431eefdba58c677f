/*
 * Connects RsPwdCheckChaptersActivity to its layout with ButterKnife. The constructor finds each
 * view in the given root and fills the activity's eleven bound fields. It gives five views a
 * debouncing click listener that forwards to onViewClicked, where the activity branches on the
 * view id. The click views are kept here so unbind can remove their listeners; unbind then nulls
 * every field and may run only once.
 */
package com.teltavik.chapters.page_chapters.login_chapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;

public class RsPwdCheckChaptersActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public RsPwdCheckChaptersActivity target;

  public View ivBackView;

  public View tvLoginView;

  public View tvOpenEmailBoxView;

  public View agreementView;

  public View privacyPolicyView;

  public RsPwdCheckChaptersActivity_ViewBinding(final RsPwdCheckChaptersActivity target, View view) {
    this.target = target;

    // The resend button is bound only as a field. Its clicks are handled by the activity's own
    // RxView subscription, not here.
    target.tvResendBtnSecond = Utils.findRequiredViewAsType(view, R.id.tv_resend_btn_second, "field 'tvResendBtnSecond'", TextView.class);
    target.statusBarView = Utils.findRequiredView(view, R.id.status_bar_view, "field 'statusBarView'");
    // iv_back is both a field and a click target, so one lookup feeds castView, which checks the
    // view is an ImageView, and the listener.
    View view1 = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view1, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clearAll = Utils.findRequiredViewAsType(view, R.id.clear_all, "field 'clearAll'", TextView.class);
    target.clTitle = Utils.findRequiredViewAsType(view, R.id.cl_title, "field 'clTitle'", ConstraintLayout.class);
    target.tvEmailTip = Utils.findRequiredViewAsType(view, R.id.tv_email_tip, "field 'tvEmailTip'", TextView.class);
    target.vLineOne = Utils.findRequiredView(view, R.id.v_line_one, "field 'vLineOne'");
    target.tvSure = Utils.findRequiredViewAsType(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.clEmail = Utils.findRequiredViewAsType(view, R.id.cl_email, "field 'clEmail'", ConstraintLayout.class);
    view1 = Utils.findRequiredView(view, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view1, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_open_email_box, "field 'tvOpenEmailBox' and method 'onViewClicked'");
    target.tvOpenEmailBox = Utils.castView(view1, R.id.tv_open_email_box, "field 'tvOpenEmailBox'", TextView.class);
    tvOpenEmailBoxView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_agreement and tv_privacy_policy must exist in the layout even though the activity has no
    // fields for them, because findRequiredView is used.
    view1 = Utils.findRequiredView(view, R.id.tv_agreement, "method 'onViewClicked'");
    agreementView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tv_privacy_policy, "method 'onViewClicked'");
    privacyPolicyView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RsPwdCheckChaptersActivity target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResendBtnSecond = null;
    target.statusBarView = null;
    target.ivBack = null;
    target.clearAll = null;
    target.clTitle = null;
    target.tvEmailTip = null;
    target.vLineOne = null;
    target.tvSure = null;
    target.clEmail = null;
    target.tvLogin = null;
    target.tvOpenEmailBox = null;

    // Listeners are removed only from the five views kept here; the bound fields were simply
    // nulled above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvOpenEmailBoxView.setOnClickListener(null);
    tvOpenEmailBoxView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
