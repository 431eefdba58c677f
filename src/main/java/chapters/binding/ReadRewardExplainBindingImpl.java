/*
 * Concrete read reward explain binding. It maps six ids into slots 1 to 6, puts the root
 * FrameLayout at slot 0, and passes all seven views to the parent in field order. The constructor
 * tags the root and marks itself dirty. executeBindings only clears that flag, so rebinding
 * changes no view.
 */
package chapters.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavik.chapters.R;

public class ReadRewardExplainBindingImpl extends ReadRewardExplainBinding {

    public static final SparseIntArray sViewsWithIds;
    
    /**
     * Starts at -1, so a binding counts as pending before markDirty first sets it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray led = new SparseIntArray();
        sViewsWithIds = led;
        // cons_content goes to slot 1, iv_dismiss to 2, tv_title to 3, tv_hint to 4,
        // cl_read_progressbar_view to 5 and btn_more to 6.
        led.put(R.id.cons_content, 1);
        led.put(R.id.iv_dismiss, 2);
        led.put(R.id.tv_title, 3);
        led.put(R.id.tv_hint, 4);
        led.put(R.id.cl_read_progressbar_view, 5);
        led.put(R.id.btn_more, 6);
    }

    /**
     * Sets the one dirty bit under the lock, then schedules executeBindings.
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

    

    public ReadRewardExplainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 is six mapped ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds)
        );
    }
    public ReadRewardExplainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 (btn_more) becomes btnMore and slot 5 clReadProgressbarView. Slot 1 becomes
        // conContent and slot 0, the root, becomes rootLayout. Slot 2 becomes ivDismiss, and slots
        // 4 and 3 fill tvHint and tvTitle.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[5]
            , (ConstraintLayout) bindings[1]
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // rootLayout is the root, so this clears its layout tag before setRootTag records this
        // binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }
}
