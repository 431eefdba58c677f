/*
 * Concrete banner binding whose root is a FrameLayout. mapBindings fills three slots: the root at
 * 0 and the two views at the slots sViewsWithIds gives them. The second constructor hands slots 1
 * and 2 to the parent. No variables are bound, so the dirty-flag word is the only state.
 */
package chapters.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavik.chapters.R;

public class ItemDiscoverBannerBindingImpl extends ItemDiscoverBannerBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.banner, 1);
    sViewsWithIds.put(R.id.banner_indicator, 2);
  }

  @NonNull
  public final FrameLayout frameRoot;

  public ItemDiscoverBannerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  public ItemDiscoverBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.zhpan.bannerview.BannerViewPager) bindings[1]
        , (com.zhpan.bannerview.indicator.DrawableIndicator) bindings[2]
        );
    // Slot 0 is the root itself, so this cast fails if the layout's root type is changed.
    this.frameRoot = (FrameLayout) bindings[0];
    this.frameRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets only bit 0 under the lock and calls requestRebind once the lock is released. As the
   * constructor's last step, it turns the initial -1 into 1.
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
