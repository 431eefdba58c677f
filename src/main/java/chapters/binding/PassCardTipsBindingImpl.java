/*
 * Binding that maps a root LinearLayout and a tv_got_it TextView into a two-slot array and hands
 * both to PassCardTipsDialogBinding's constructor. It then tags the root and marks itself dirty.
 * It keeps the same flag cycle as the other bindings: the flag is set on construction and cleared
 * by executeBindings, and no view is updated.
 */
package chapters.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavik.chapters.R;

public class PassCardTipsBindingImpl extends PassCardTipsDialogBinding {
    public static final SparseIntArray sViewsWithIds;
    
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray led = new SparseIntArray();
        sViewsWithIds = led;
        // tv_got_it is slot 1; the root always takes slot 0.
        led.put(R.id.tv_got_it, 1);
    }

    /**
     * Sets the one dirty bit under the lock, then schedules executeBindings through requestRebind.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until the first executeBindings clears the flag.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    

    public PassCardTipsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds)
        );
    }
    public PassCardTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to LinearLayout, so the layout's root must be a LinearLayout or the
        // constructor throws ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // cardTipsLayout holds slot 0, the root; its tag is cleared before setRootTag records this
        // binding there.
        this.cardTipsLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }
}
