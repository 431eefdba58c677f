/*
 * Concrete binding for the delete-account layout. It finds the layout's views once, hands them to
 * the abstract parent's fields, and tracks rebind state in a single dirty-flag word. The
 * two-argument constructor asks ViewDataBinding.mapBindings to fill a 21-slot array, using
 * sViewsWithIds to pick each view's slot, and the three-argument constructor casts those slots
 * into the parent. The layout binds no variables, so executeBindings only clears mDirtyFlags.
 */
package chapters.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavik.chapters.R;

public class ActivityDeleteAccountBindingImpl extends ActivityDeleteAccountBinding {
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the ids
   * use slots 1 to 20.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_bar_view, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.cons_delete_account_hint, 3);
    sViewsWithIds.put(R.id.tv_delete_account_hint, 4);
    sViewsWithIds.put(R.id.tv_delete_account_details, 5);
    sViewsWithIds.put(R.id.iv_delete_account_details_1, 6);
    sViewsWithIds.put(R.id.tv_delete_account_details_1, 7);
    sViewsWithIds.put(R.id.iv_delete_account_details_2, 8);
    sViewsWithIds.put(R.id.tv_delete_account_details_2, 9);
    sViewsWithIds.put(R.id.iv_delete_account_details_3, 10);
    sViewsWithIds.put(R.id.tv_delete_account_details_3, 11);
    sViewsWithIds.put(R.id.cons_next, 12);
    sViewsWithIds.put(R.id.tv_next_title, 13);
    sViewsWithIds.put(R.id.iv_delete_account_back, 14);
    sViewsWithIds.put(R.id.cons_delete_account, 15);
    sViewsWithIds.put(R.id.tv_cancellation_notice, 16);
    sViewsWithIds.put(R.id.tv_cancellation_notice_detail, 17);
    sViewsWithIds.put(R.id.cons_apply_for_cancellation, 18);
    sViewsWithIds.put(R.id.check_read_in_agree, 19);
    sViewsWithIds.put(R.id.btn_apply_for_cancellation, 20);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public ActivityDeleteAccountBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 is the highest slot, 20, plus one. Adding a view means a new map entry, a larger count
    // here and a new cast below.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
  }
  public ActivityDeleteAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the parent's parameter order, not slot order. For example, the first parameter,
    // btnApplyForCancellation, is read from bindings[20] because its id was put at 20.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[20]
        , (android.widget.CheckBox) bindings[19]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.ImageView) bindings[14]
        , (TextView) bindings[6]
        , (TextView) bindings[8]
        , (TextView) bindings[10]
        , (android.view.View) bindings[1]
        , (TextView) bindings[16]
        , (TextView) bindings[17]
        , (TextView) bindings[5]
        , (TextView) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[11]
        , (TextView) bindings[4]
        , (TextView) bindings[13]
        , (com.teltavik.chapters.base_chapters.widgets_chapters.SimpleTitleView) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // The root's tag is cleared once mapping is done. setRootTag then stores this binding on the
    // root, so the library can return the binding for that view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The field initializer has already set all 64 bits, so the value is -1. This call narrows it
    // to 1, and both values are nonzero, so a bind is reported pending until executeBindings runs.
    invalidateAll();
  }

  /**
   * sets only bit 0 under the lock, and calls requestRebind() after the lock is released
   */
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // schedules a rebind
    requestRebind();
  }

  // reports whether a rebind is pending
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // nothing to bind; only clears the dirty flag
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
