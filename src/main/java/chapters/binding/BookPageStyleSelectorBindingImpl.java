/*
 * Concrete binding for the style selector layout: it maps the root FrameLayout and one
 * RecyclerView out of the inflated tree and passes the list to the parent. It then tags the root
 * and marks itself dirty. Its rebind cycle only sets and clears a single flag; executeBindings
 * changes no view.
 */
package chapters.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.chapters.R;

public class BookPageStyleSelectorBindingImpl extends BookPageStyleSelectorBinding {
    /**
     * Maps R.id.recycler_background to slot 1 of the array that mapBindings fills; slot 0 always
     * holds the root view.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray led = new SparseIntArray();
        sViewsWithIds = led;
        led.put(R.id.recycler_background, 1);
    }
    
    /**
     * Starts at -1, so hasPendingBindings already reports pending work before the constructor's
     * markDirty sets it to 1.
     */
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final FrameLayout backgroundLayout;

    /**
     * Sets the single dirty bit under the lock, then asks the framework to schedule
     * executeBindings.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    
    

    /**
     * Only clears the flag, because this layout has no expressions to evaluate.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    

    public BookPageStyleSelectorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array length of 2 is the one mapped id plus the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds)
        );
    }
    @SuppressWarnings("unchecked")
    public BookPageStyleSelectorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            );
        this.backgroundLayout = (FrameLayout) bindings[0];
        // Clears the root's layout tag so setRootTag can then record this binding on the root view
        // for later lookup.
        this.backgroundLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }
}
