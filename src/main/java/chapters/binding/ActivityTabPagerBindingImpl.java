/*
 * Concrete tab-pager binding. mapBindings fills a six-slot array from the root, with sViewsWithIds
 * placing the five views at slots 1 to 5 and the root at 0. The second constructor then casts
 * those slots into the parent's fields. With no bound variables, rebinding only clears the
 * dirty-flag word that invalidateAll sets.
 */
package chapters.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavik.chapters.R;

public class ActivityTabPagerBindingImpl extends ActivityTabPagerBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_bar_view, 1);
    sViewsWithIds.put(R.id.fl_back, 2);
    sViewsWithIds.put(R.id.iv_back, 3);
    sViewsWithIds.put(R.id.tabIndicator, 4);
    sViewsWithIds.put(R.id.viewPager, 5);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public ActivityTabPagerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  public ActivityTabPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parent order differs from slot order. For example, flBack is the first parameter but reads
    // bindings[2], the slot mapped for R.id.fl_back.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.view.View) bindings[1]
        , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[4]
        , (androidx.viewpager2.widget.ViewPager2) bindings[5]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // mDirtyFlags starts at -1 from its initializer and this call sets it to 1. Both are nonzero,
    // so a bind stays pending until executeBindings clears it.
    invalidateAll();
  }

  /**
   * sets bit 0 under the lock; requestRebind() is called only after the lock is released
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
