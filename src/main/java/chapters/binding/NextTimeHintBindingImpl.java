/*
 * Concrete hint binding: it maps six ids plus the root into a 7-slot array and passes the slots to
 * the parent, with the root ConstraintLayout stored as rootLayout. The constructor tags the root
 * and marks the binding dirty. Its rebind cycle only sets and clears one flag.
 */
package chapters.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavik.chapters.R;

public class NextTimeHintBindingImpl extends NextTimeHintBinding {

    public static final SparseIntArray sViewsWithIds;
    
    /**
     * Starts at -1, so hasPendingBindings returns true before the first markDirty.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray led = new SparseIntArray();
        sViewsWithIds = led;
        // tv_hint goes to slot 1, con_bottom to 2, view_line to 3, tv_next_time to 4, view_line2
        // to 5 and tv_add to 6; slot 0 is reserved for the root.
        led.put(R.id.tv_hint, 1);
        led.put(R.id.con_bottom, 2);
        led.put(R.id.view_line, 3);
        led.put(R.id.tv_next_time, 4);
        led.put(R.id.view_line2, 5);
        led.put(R.id.tv_add, 6);
    }

    /**
     * Sets the single dirty bit under the lock, then requests a rebind, whose executeBindings only
     * clears it.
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
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    

    public NextTimeHintBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is the six mapped ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds)
        );
    }
    public NextTimeHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (con_bottom) becomes bottomLayout and slot 0 becomes rootLayout, so rootLayout is
        // the same view as root. Slots 6, 1 and 4 fill tvAdd, tvHint and tvNextTime.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (View) bindings[3]
            , (View) bindings[5]
            );
        // Uses the inherited rootLayout field, already set by the super call, to clear the root's
        // layout tag before setRootTag records this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }



}
