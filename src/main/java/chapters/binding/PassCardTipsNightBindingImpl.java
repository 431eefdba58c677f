/*
 * Concrete night tips binding. It maps the root LinearLayout to slot 0 and tv_got_it to slot 1 and
 * passes both to the parent. It tracks one dirty flag, which the constructor sets and
 * executeBindings clears, with no view changes.
 */
package chapters.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavik.chapters.R;

public class PassCardTipsNightBindingImpl extends PassCardTipsNightBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray led = new SparseIntArray();
        sViewsWithIds = led;
        led.put(R.id.tv_got_it, 1);
    }
    
    /**
     * Starts at -1, so a binding counts as pending before markDirty first sets it to 1.
     */
    public long mDirtyFlags = -1L;

    /**
     * Sets the bit under the lock, then asks the framework to schedule executeBindings.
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
        // Returns true from construction until the first executeBindings, because the flag holds
        // -1 and then 1 until it is cleared.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    

    public PassCardTipsNightBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array length 2 is one mapped id plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds)
        );
    }
    public PassCardTipsNightBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the root LinearLayout's layout tag before setRootTag records this binding on it.
        this.cardTipsLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }
}
