/*
 * Binds TpPayActivity's views for ButterKnife. The constructor finds each view by id in source,
 * casts it and stores it on the activity; the six clickable views are wired to their handlers
 * through DebouncingOnClickListener and also kept here. unbind then clears the activity's fields
 * and those listeners. The constructor must finish before the activity touches any bound view, and
 * unbind works once only.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.kotlin_chapters.widget_chapters.BaseLoadingDialogView;

public class TpPayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as cleared.
   */
  public TpPayActivity target;

  /**
   * Only the clickable views are kept, so unbind can remove their listeners. The back, records,
   * customer-service and FAQ views have no matching field on the activity.
   */
  public View viewBack;

  public View viewRecords;

  public View viewMembershipEnter;

  public View viewTopUpEnter;

  public View viewCustomerService;

  public View viewFaq;

  public TpPayActivity_ViewBinding(final TpPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvRecyclerView, "field 'mRvRecyclerView'", RecyclerView.class);
    target.recyclerPayment = Utils.findRequiredViewAsType(source, R.id.recycler_payment, "field 'recyclerPayment'", RecyclerView.class);
    target.linearPayment = Utils.findRequiredViewAsType(source, R.id.linear_payment, "field 'linearPayment'", LinearLayout.class);
    target.btnPurchaseNow = Utils.findRequiredViewAsType(source, R.id.btn_purchase_now, "field 'btnPurchaseNow'", Button.class);
    target.tvRetryBuy = Utils.findRequiredViewAsType(source, R.id.tv_retry_buy, "field 'tvRetryBuy'", TextView.class);
    // Looked up without a type first because the same view is both a field and a click target;
    // castView then checks the type.
    view = Utils.findRequiredView(source, R.id.iv_membership_enter, "field 'ivMembershipEnter' and method 'onMembershipEnterClick'");
    target.ivMembershipEnter = Utils.castView(view, R.id.iv_membership_enter, "field 'ivMembershipEnter'", ImageView.class);
    viewMembershipEnter = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs the
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMembershipEnterClick(v);
      }
    });
    target.baseLoadingDialogView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'baseLoadingDialogView'", BaseLoadingDialogView.class);
    target.tvBottom1 = Utils.findRequiredViewAsType(source, R.id.tv_bottom1, "field 'tvBottom1'", AppCompatTextView.class);
    target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_up_enter, "field 'ivTopUpEnter' and method 'onTopUpEnterClick'");
    target.ivTopUpEnter = Utils.castView(view, R.id.iv_top_up_enter, "field 'ivTopUpEnter'", ImageView.class);
    viewTopUpEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTopUpEnterClick(v);
      }
    });
    target.ivBottomBg = Utils.findRequiredViewAsType(source, R.id.iv_bottom_bg, "field 'ivBottomBg'", ImageView.class);
    target.ivCustomerService = Utils.findRequiredViewAsType(source, R.id.iv_customer_service, "field 'ivCustomerService'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_records, "method 'ivRecordsClick'");
    viewRecords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivRecordsClick(v);
      }
    });
    // Clicks go to the fl_customer_service container, not to the iv_customer_service image bound
    // above.
    view = Utils.findRequiredView(source, R.id.fl_customer_service, "method 'ivCustomerService'");
    viewCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ivCustomerService(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom2, "method 'onFAQClick'");
    viewFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFAQClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TpPayActivity target = this.target;
    // The check and the nulling of target mean a second unbind throws IllegalStateException
    // instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's emptyErrorView null checks turn late calls into no-ops.
    target.mRvRecyclerView = null;
    target.recyclerPayment = null;
    target.linearPayment = null;
    target.btnPurchaseNow = null;
    target.tvRetryBuy = null;
    target.ivMembershipEnter = null;
    target.baseLoadingDialogView = null;
    target.tvBottom1 = null;
    target.emptyErrorView = null;
    target.ivTopUpEnter = null;
    target.ivBottomBg = null;
    target.ivCustomerService = null;

    // Removing the listeners breaks the link from the views to the activity, since each anonymous
    // listener holds target.
    viewMembershipEnter.setOnClickListener(null);
    viewMembershipEnter = null;
    viewTopUpEnter.setOnClickListener(null);
    viewTopUpEnter = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRecords.setOnClickListener(null);
    viewRecords = null;
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
    viewFaq.setOnClickListener(null);
    viewFaq = null;
  }
}
