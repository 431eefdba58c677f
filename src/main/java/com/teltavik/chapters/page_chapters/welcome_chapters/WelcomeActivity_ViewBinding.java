/*
 * Wires the welcome screen's layout to its activity. The constructor looks up each required view
 * in source and stores it in the activity's field with the expected type. It gives nine views a
 * debounced click listener that forwards to the activity's single onViewClicked handler. Each
 * clickable view is also kept in a field here, because unbind needs it to remove the listener
 * after clearing the activity's fields.
 */
package com.teltavik.chapters.page_chapters.welcome_chapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;

/**
 * Binds the welcome screen's views into its fields and sends the splash, guide and login clicks to
 * onViewClicked, as the other screens' bindings do.
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; that null is how unbind detects a second call.
   */
  public WelcomeActivity target;
  /**
   * These nine fields keep the clicked views themselves, including the three the activity has no
   * field for, so unbind can detach their listeners.
   */
  public View viewIvBack;
  public View viewTvLogin;
  public View viewLlSkip;
  public View viewTvVisitorEnter;
  public View viewTvPrivacyPolicy;
  public View viewTvAgreement;
  public View viewIvFbLogin;
  public View viewIvGoogleLogin;
  public View viewSplashImageAd;

  /**
   * A required id that is missing from source, or found with another type, makes the lookup throw
   * with the description string in its message. Binding then fails at once instead of leaving a
   * null field.
   */
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn: it is looked up once, cast into the field, then
    // given its listener.
    View view;
    target.flSkip = Utils.findRequiredViewAsType(source, R.id.fl_skip, "field 'flSkip'", FrameLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a click on any bound view that comes before the main thread
    // has run the re-enable step posted by the previous click. This keeps a double tap from
    // running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same handler with the clicked view, so onViewClicked must tell
        // the buttons apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_visitor_enter, "field 'tvVisitorEnter' and method 'onViewClicked'");
    target.tvVisitorEnter = Utils.castView(view, R.id.tv_visitor_enter, "field 'tvVisitorEnter'", TextView.class);
    viewTvVisitorEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clSplash = Utils.findRequiredViewAsType(source, R.id.cl_splash, "field 'clSplash'", ConstraintLayout.class);
    // Bound as a plain View without a type check, like viewSpacer below.
    target.clLoginWelcome = Utils.findRequiredView(source, R.id.cl_login_welcome, "field 'clLoginWelcome'");
    view = Utils.findRequiredView(source, R.id.ll_skip, "field 'llSkip' and method 'onViewClicked'");
    target.llSkip = Utils.castView(view, R.id.ll_skip, "field 'llSkip'", LinearLayout.class);
    viewLlSkip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    target.ivSplashImage = Utils.findRequiredViewAsType(source, R.id.iv_splash_image, "field 'ivSplashImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.splash_image_ad, "field 'ivSplashImageAd' and method 'onViewClicked'");
    target.ivSplashImageAd = Utils.castView(view, R.id.splash_image_ad, "field 'ivSplashImageAd'", ImageView.class);
    viewSplashImageAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
    target.ivWelcomeLogo = Utils.findRequiredViewAsType(source, R.id.iv_welcome_logo, "field 'ivWelcomeLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_fb_login, "field 'ivFbLogin' and method 'onViewClicked'");
    target.ivFbLogin = Utils.castView(view, R.id.iv_fb_login, "field 'ivFbLogin'", ImageView.class);
    viewIvFbLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_google_login, "field 'ivGoogleLogin' and method 'onViewClicked'");
    target.ivGoogleLogin = Utils.castView(view, R.id.iv_google_login, "field 'ivGoogleLogin'", ImageView.class);
    viewIvGoogleLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewSpacer = Utils.findRequiredView(source, R.id.view_spacer, "field 'viewSpacer'");
    // Only the click is bound here: the activity has no field for this view, so the reference
    // lives only in viewTvLogin.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onViewClicked'");
    viewTvPrivacyPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the activity's fields be cleared after this.target has already been set
    // to null.
    WelcomeActivity target = this.target;
    // A second unbind finds target already null and throws instead of failing on the nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected while the activity object itself
    // lives on.
    target.flSkip = null;
    target.mViewPager = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvVisitorEnter = null;
    target.clSplash = null;
    target.clLoginWelcome = null;
    target.llSkip = null;
    target.llIndicator = null;
    target.ivSplashImage = null;
    target.ivSplashImageAd = null;
    target.tvCountTime = null;
    target.ivWelcomeLogo = null;
    target.ivFbLogin = null;
    target.ivGoogleLogin = null;
    target.viewSpacer = null;

    // Each listener holds the activity through the captured target, so detaching it cuts the link
    // from view to activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewLlSkip.setOnClickListener(null);
    viewLlSkip = null;
    viewTvVisitorEnter.setOnClickListener(null);
    viewTvVisitorEnter = null;
    viewTvPrivacyPolicy.setOnClickListener(null);
    viewTvPrivacyPolicy = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewIvFbLogin.setOnClickListener(null);
    viewIvFbLogin = null;
    viewIvGoogleLogin.setOnClickListener(null);
    viewIvGoogleLogin = null;
    viewSplashImageAd.setOnClickListener(null);
    viewSplashImageAd = null;
  }
}
