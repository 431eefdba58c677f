/*
 * Holds typed references to the views of the chapters_activity_delete_account layout, so callers
 * can reach them without lookups, and inflates that layout into a binding. Each public final field
 * is set once in the constructor from the argument of the same name and is never reassigned. Both
 * static inflate methods end in ViewDataBinding.inflateInternal, which creates the concrete
 * binding for the layout resource; the cast to this abstract type is what gives callers the
 * fields. Inflation uses no parent and does not attach, so the caller must place the returned root
 * itself, for example as an activity's content view.
 */
package chapters.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.SimpleTitleView;

public abstract class ActivityDeleteAccountBinding extends ViewDataBinding {
  @NonNull
  public final Button btnApplyForCancellation;

  @NonNull
  public final CheckBox checkReadInAgree;

  @NonNull
  public final ConstraintLayout consApplyForCancellation;

  @NonNull
  public final ConstraintLayout consDeleteAccount;

  @NonNull
  public final ConstraintLayout consDeleteAccountHint;

  @NonNull
  public final ConstraintLayout consNext;

  @NonNull
  public final ImageView ivDeleteAccountBack;

  @NonNull
  public final TextView ivDeleteAccountDetails1;

  @NonNull
  public final TextView ivDeleteAccountDetails2;

  @NonNull
  public final TextView ivDeleteAccountDetails3;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvCancellationNotice;

  @NonNull
  public final TextView tvCancellationNoticeDetail;

  @NonNull
  public final TextView tvDeleteAccountDetails;

  @NonNull
  public final TextView tvDeleteAccountDetails1;

  @NonNull
  public final TextView tvDeleteAccountDetails2;

  @NonNull
  public final TextView tvDeleteAccountDetails3;

  @NonNull
  public final TextView tvDeleteAccountHint;

  @NonNull
  public final TextView tvNextTitle;

  @NonNull
  public final SimpleTitleView titleView;

  /**
   * The view arguments are positional, so a subclass must pass them in exactly this order.
   * _localFieldCount goes unchanged to ViewDataBinding as the number of observable fields the
   * binding watches.
   */
  public ActivityDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnApplyForCancellation, CheckBox checkReadInAgree,
      ConstraintLayout consApplyForCancellation, ConstraintLayout consDeleteAccount,
      ConstraintLayout consDeleteAccountHint, ConstraintLayout consNext,
      ImageView ivDeleteAccountBack, TextView ivDeleteAccountDetails1,
      TextView ivDeleteAccountDetails2, TextView ivDeleteAccountDetails3, View statusBarView,
      TextView tvCancellationNotice, TextView tvCancellationNoticeDetail,
      TextView tvDeleteAccountDetails, TextView tvDeleteAccountDetails1,
      TextView tvDeleteAccountDetails2, TextView tvDeleteAccountDetails3,
      TextView tvDeleteAccountHint, TextView tvNextTitle, SimpleTitleView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApplyForCancellation = btnApplyForCancellation;
    this.checkReadInAgree = checkReadInAgree;
    this.consApplyForCancellation = consApplyForCancellation;
    this.consDeleteAccount = consDeleteAccount;
    this.consDeleteAccountHint = consDeleteAccountHint;
    this.consNext = consNext;
    this.ivDeleteAccountBack = ivDeleteAccountBack;
    this.ivDeleteAccountDetails1 = ivDeleteAccountDetails1;
    this.ivDeleteAccountDetails2 = ivDeleteAccountDetails2;
    this.ivDeleteAccountDetails3 = ivDeleteAccountDetails3;
    this.statusBarView = statusBarView;
    this.tvCancellationNotice = tvCancellationNotice;
    this.tvCancellationNoticeDetail = tvCancellationNoticeDetail;
    this.tvDeleteAccountDetails = tvDeleteAccountDetails;
    this.tvDeleteAccountDetails1 = tvDeleteAccountDetails1;
    this.tvDeleteAccountDetails2 = tvDeleteAccountDetails2;
    this.tvDeleteAccountDetails3 = tvDeleteAccountDetails3;
    this.tvDeleteAccountHint = tvDeleteAccountHint;
    this.tvNextTitle = tvNextTitle;
    this.titleView = titleView;
  }

  /**
   * Convenience overload that hands a null component to the two-argument form below, so the
   * binding is created with a null component.
   */
  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means no parent's layout params are applied and the
    // root is not added anywhere. The cast holds because inflateInternal returns the binding
    // created for R.layout.chapters_activity_delete_account.
    return (ActivityDeleteAccountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chapters_activity_delete_account, null, false, component);
  }
}
