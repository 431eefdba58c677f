/*
 * Builds the tag-search binding by mapping five id-tagged views and a ConstraintLayout root. It
 * passes the views to the parent in parameter order and keeps the root in its own field.
 * Construction ends with markDirty, which sets the dirty flag and schedules a rebind.
 * executeBindings clears the flag and binds nothing else.
 */
package chapters.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.teltavik.chapters.R;

public class TagSearchBindingImpl extends TagSearchBinding  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slots 1 to 5 follow this listing order, and slot 0 is reserved for the root.
        VIEW_IDS.put(R.id.status_bar_view, 1);
        VIEW_IDS.put(R.id.iv_back, 2);
        VIEW_IDS.put(R.id.tv_hint, 3);
        VIEW_IDS.put(R.id.recycler_tags, 4);
        VIEW_IDS.put(R.id.tv_completed, 5);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TagSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 6 is five mapped ids plus the root slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }
    public TagSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // [2] iv_back becomes backIcon, [4] recycler_tags becomes tagsRecycler, [1]
        // status_bar_view becomes statusBarView, [5] tv_completed becomes completedText and [3]
        // tv_hint becomes hintText.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // The root is kept here because the parent constructor takes no root view.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so the scheduled rebind runs against a fully built binding.
        markDirty();
    }

    public long dirtyFlags = -1L;

    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings resets the flag to 0.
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
