/*
 * Connects LoginChaptersActivity to its layout: the constructor looks up each view by id, stores
 * it in the activity's fields and routes five click targets to onViewClicked. unbind undoes this
 * by nulling the activity's fields and detaching the click listeners, and it may run only once.
 */
package com.teltavik.chapters.page_chapters.login_chapters;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;

public class LoginChaptersActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null and uses that null as the already-cleared marker.
   */
  public LoginChaptersActivity target;

  /**
   * The five click views are kept here only so that unbind can remove their listeners.
   */
  public View loginClickView;
  public View registerClickView;
  public View forgotPasswordClickView;
  public View agreementClickView;
  public View privacyClickView;

  public LoginChaptersActivity_ViewBinding(LoginChaptersActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView and its typed variants throw if the id is absent from source,
    // so a layout that lacks any of these views fails at bind time.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.vLineOne = Utils.findRequiredView(source, R.id.v_line_one, "field 'vLineOne'");
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.vLineTwo = Utils.findRequiredView(source, R.id.v_line_two, "field 'vLineTwo'");
    // The login view is looked up once and used both as the tvLogin field, after a cast to
    // TextView, and as a click target.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    loginClickView = view;
    // ButterKnife's DebouncingOnClickListener sits in front of onViewClicked, and the activity
    // runs its own antiShakeUtils check on top of it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEmailErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_email_error_tip, "field 'tvEmailErrorTip'", TextView.class);
    target.tvPasswordErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_password_error_tip, "field 'tvPasswordErrorTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    registerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    forgotPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    agreementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    privacyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginChaptersActivity target = this.target;
    // A second call throws IllegalStateException because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBarView = null;
    target.etUserName = null;
    target.vLineOne = null;
    target.etPassword = null;
    target.vLineTwo = null;
    target.tvLogin = null;
    target.tvEmailErrorTip = null;
    target.tvPasswordErrorTip = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold
    // listeners that refer back to the activity.
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    registerClickView.setOnClickListener(null);
    registerClickView = null;
    forgotPasswordClickView.setOnClickListener(null);
    forgotPasswordClickView = null;
    agreementClickView.setOnClickListener(null);
    agreementClickView = null;
    privacyClickView.setOnClickListener(null);
    privacyClickView = null;
  }
}
