/*
 * Concrete index binding rooted in a LinearLayout. sViewsWithIds puts the five view ids at slots 1
 * to 5, mapBindings fills a six-slot array with the root at 0, and the second constructor casts
 * the slots into the parent. With no bound variables, the only state is mDirtyFlags, which
 * invalidateAll sets, hasPendingBindings tests and executeBindings clears.
 */
package chapters.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavik.chapters.R;

public class ItemDiscoverIndexBindingImpl extends ItemDiscoverIndexBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_title_bar, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.tv_more, 3);
    sViewsWithIds.put(R.id.iv_more, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
  }

  @NonNull
  public final LinearLayout rootLayout;

  public ItemDiscoverIndexBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the five mapped ids plus slot 0 for the root. Adding a view needs a map entry, a
    // larger count here and a new cast.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  public ItemDiscoverIndexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (TextView) bindings[3]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Turns the initializer's -1 into 1, so a bind stays pending until executeBindings clears it.
    invalidateAll();
  }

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
    // same lock as invalidateAll and executeBindings(), so the read sees their latest value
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
