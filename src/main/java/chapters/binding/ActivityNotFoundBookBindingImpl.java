/*
 * Concrete binding for the not-found-book layout. It finds the layout's views once, passes them to
 * the abstract parent, and tracks whether a rebind is pending in one dirty-flag word. The layout
 * declares no bound variables, so executeBindings has nothing to set and only resets that word.
 * invalidateAll and hasPendingBindings write and read the same word under the same lock.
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

public class ActivityNotFoundBookBindingImpl extends ActivityNotFoundBookBinding {
  /**
   * Gives the view ids slots 1 to 11. Slot 0 holds the root, which is why mapBindings is asked for
   * 12 slots.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_bar_view, 1);
    sViewsWithIds.put(R.id.title_view, 2);
    sViewsWithIds.put(R.id.smartRefreshLayout, 3);
    sViewsWithIds.put(R.id.tv_note, 4);
    sViewsWithIds.put(R.id.tv_discover_more, 5);
    sViewsWithIds.put(R.id.tv_similar_books, 6);
    sViewsWithIds.put(R.id.recycler_recommend, 7);
    sViewsWithIds.put(R.id.tv_book_name, 8);
    sViewsWithIds.put(R.id.recycler_tag, 9);
    sViewsWithIds.put(R.id.tvIntro, 10);
    sViewsWithIds.put(R.id.iv_arrow_up, 11);
  }

  @NonNull
  public final ConstraintLayout rootLayout;

  public ActivityNotFoundBookBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }
  public ActivityNotFoundBookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, so slots are read out of sequence. For
    // example, ivArrowUp comes first but is read from bindings[11], the slot given to
    // R.id.iv_arrow_up.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[11]
        , (com.teltavik.chapters.page_chapters.discover_chapters.widget.ScaleInRecyclerView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
        , (android.view.View) bindings[1]
        , (com.teltavik.chapters.base_chapters.widgets_chapters.SimpleTitleView) bindings[2]
        , (TextView) bindings[8]
        , (TextView) bindings[5]
        , (com.teltavik.chapters.base_chapters.widgets_chapters.ExpandableTextView) bindings[10]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Tags the root with this binding so it can be found again from that view.
    setRootTag(root);
    // The field initializer has set mDirtyFlags to -1; this call changes it to 1. Either value is
    // nonzero and reports a pending bind.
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
