/*
 * Builds the loading-view binding by mapping its one id-tagged view and the root from the view
 * tree. It stores the ProgressBar through the parent and keeps the FrameLayout root in its own
 * field. Like the other bindings here, it tracks a single dirty flag that markDirty sets and
 * executeBindings clears.
 */
package chapters.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.teltavik.chapters.R;

public class BaseLoadingViewBindingImpl extends BaseLoadingViewBinding  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Only the progress bar is looked up by id; it lands in bindings[1], while the root takes
        // slot 0, giving the array size 2 below.
        VIEW_IDS.put(R.id.loading_image, 1);
    }


    public BaseLoadingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }
    public BaseLoadingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            );
        // The root is held in this class's own field because the parent exposes only the progress
        // bar; it must be read before its tag is cleared on the next line.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Reports true from construction until executeBindings runs, because markDirty leaves the
        // flag at 1.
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

    /**
     * Assigned in the constructor from bindings[0]; final, so it always refers to the mapped root.
     */
    public final android.widget.FrameLayout rootLayout;
}
