/*
 * Binds the batch-unlock screen's views into the activity's fields and routes taps on the submit
 * and close views to the activity's submit and close methods through debounced listeners. The two
 * tapped views are kept in fields so unbind can detach their listeners after clearing the
 * activity's view fields. As in the other bindings, each view must exist with the stated type, and
 * unbind may run only once.
 */
package com.teltavik.chapters.page_chapters.book_chapters;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;

public class RkBatchLockChaptersActivity_ViewBinding implements Unbinder {
  public RkBatchLockChaptersActivity target;

  /**
   * submitView and closeView are held only so unbind can remove their click listeners.
   */
  public View submitView;

  public View closeView;

  public RkBatchLockChaptersActivity_ViewBinding(RkBatchLockChaptersActivity target, View source) {
    this.target = target;

    View view;
    target.mEmptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'mEmptyErrorView'", EmptyErrorView.class);
    target.mUnlockList = Utils.findRequiredViewAsType(source, R.id.rv_batch_unlock_list, "field 'mUnlockList'", RecyclerView.class);
    target.mCostCoins = Utils.findRequiredViewAsType(source, R.id.tv_cost_coins, "field 'mCostCoins'", TextView.class);
    target.mBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalance'", TextView.class);
    // tv_submit is looked up once and used twice: castView checks that it is a TextView for the
    // field, and the same view receives the click listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = Utils.castView(view, R.id.tv_submit, "field 'mSubmit'", TextView.class);
    submitView = view;
    // The debouncing listener ignores a second tap that arrives too soon after the first, so a
    // quick double tap calls submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
      }
    });
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.tvCoins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tvCoins'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    // iv_close gets no field in the activity; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close(v);
      }
    });
  }

  @Override
  public void unbind() {
    RkBatchLockChaptersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyErrorView = null;
    target.mUnlockList = null;
    target.mCostCoins = null;
    target.mBalance = null;
    target.mSubmit = null;
    target.tvDownload = null;
    target.tvStart = null;
    target.clContent = null;
    target.tvCoins = null;
    target.tip = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer to
    // the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
