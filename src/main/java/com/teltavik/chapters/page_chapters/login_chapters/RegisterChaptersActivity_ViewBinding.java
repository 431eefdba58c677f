/*
 * Connects RegisterChaptersActivity to its layout with ButterKnife. The constructor looks up each
 * required view inside the given root and stores the ones the activity keeps in its fields. It
 * also attaches debouncing click listeners, and every one of them forwards to the activity's
 * single onViewClicked. The four click views are held here as well, so unbind can detach their
 * listeners later. unbind may run only once after construction, and it nulls both the activity's
 * fields and this object's references.
 */
package com.teltavik.chapters.page_chapters.login_chapters;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;

public class RegisterChaptersActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public RegisterChaptersActivity target;

  public View registerView;

  public View backToLoginView;

  public View agreementView;

  public View privacyPolicyView;

  public RegisterChaptersActivity_ViewBinding(final RegisterChaptersActivity target, View view) {
    this.target = target;

    target.statusBarView = Utils.findRequiredView(view, R.id.status_bar_view, "field 'statusBarView'");
    target.etUserName = Utils.findRequiredViewAsType(view, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.vLineOne = Utils.findRequiredView(view, R.id.v_line_one, "field 'vLineOne'");
    target.etPassword = Utils.findRequiredViewAsType(view, R.id.et_password, "field 'etPassword'", EditText.class);
    target.vLineTwo = Utils.findRequiredView(view, R.id.v_line_two, "field 'vLineTwo'");
    // tv_register is both a field and a click target, so it is looked up once, cast for the field
    // and reused for the listener. The description string names both uses for ButterKnife's error
    // message if the view is absent.
    View view1 = Utils.findRequiredView(view, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view1, R.id.tv_register, "field 'tvRegister'", TextView.class);
    registerView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmailErrorTip = Utils.findRequiredViewAsType(view, R.id.tv_email_error_tip, "field 'tvEmailErrorTip'", TextView.class);
    target.tvPasswordErrorTip = Utils.findRequiredViewAsType(view, R.id.tv_password_error_tip, "field 'tvPasswordErrorTip'", TextView.class);
    // The back-to-login, agreement and privacy views are click-only: the activity has no field for
    // them, so only this class holds them, for unbind.
    view1 = Utils.findRequiredView(view, R.id.tv_back_to_login, "method 'onViewClicked'");
    backToLoginView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    RegisterChaptersActivity target = this.target;
    // Calling unbind twice fails here instead of touching references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.etUserName = null;
    target.vLineOne = null;
    target.etPassword = null;
    target.vLineTwo = null;
    target.tvRegister = null;
    target.tvEmailErrorTip = null;
    target.tvPasswordErrorTip = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the activity.
    registerView.setOnClickListener(null);
    registerView = null;
    backToLoginView.setOnClickListener(null);
    backToLoginView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
