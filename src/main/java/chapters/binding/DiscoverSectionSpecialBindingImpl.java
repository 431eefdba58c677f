/*
 * Builds the special-section binding by mapping eleven id-tagged views plus a LinearLayout root.
 * It passes the views to the parent in parameter order, keeps the root locally and tracks one
 * dirty flag. The constructor ends with markDirty so a binding pass is scheduled; executeBindings
 * then clears the flag and binds nothing.
 */
package chapters.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.teltavik.chapters.R;

public class DiscoverSectionSpecialBindingImpl extends DiscoverSectionSpecialBinding  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slot numbers follow the listing order, 1 to 11, and slot 0 is reserved for the root.
        VIEW_IDS.put(R.id.layout_title_bar, 1);
        VIEW_IDS.put(R.id.tv_title, 2);
        VIEW_IDS.put(R.id.tv_more, 3);
        VIEW_IDS.put(R.id.iv_more, 4);
        VIEW_IDS.put(R.id.recycler_view, 5);
        VIEW_IDS.put(R.id.tv_name, 6);
        VIEW_IDS.put(R.id.tv_intro, 7);
        VIEW_IDS.put(R.id.iv_count, 8);
        VIEW_IDS.put(R.id.tv_count, 9);
        VIEW_IDS.put(R.id.tv_state, 10);
        VIEW_IDS.put(R.id.tv_types, 11);
    }

    public final android.widget.LinearLayout rootLayout;

    public DiscoverSectionSpecialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 12 is eleven ids plus the root slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, VIEW_IDS));
    }
    public DiscoverSectionSpecialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Both ImageViews come first, [8] iv_count as countIcon then [4] iv_more as moreIcon. The
        // seven TextViews follow as countText [9], introText [7], moreText [3], nameText [6],
        // stateText [10], titleText [2] and typesText [11].
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.teltavik.chapters.page_chapters.discover_chapters.widget.ScaleInRecyclerView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            );
        // The root from slot 0 is cast to LinearLayout, so the layout's root must be one.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    /**
     * Nonzero means a rebind is pending; markDirty sets 1 and executeBindings sets 0.
     */
    public long dirtyFlags = -1L;

    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
