/*
 * Builds the order-verification-failure dialog binding by mapping seven id-tagged views and the
 * root, then passing all eight to the parent in parameter order. It untags the root, registers the
 * binding on it and marks itself dirty. hasPendingBindings reads the single flag, and
 * executeBindings clears it.
 */
package chapters.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.teltavik.chapters.R;

public class OrderVerifyFailDialogBindingImpl extends OrderVerifyFailDialogBinding  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slots run 1 to 7 in listing order, leaving 0 for the root.
        VIEW_IDS.put(R.id.cons_content, 1);
        VIEW_IDS.put(R.id.iv_hint, 2);
        VIEW_IDS.put(R.id.tv_hint, 3);
        VIEW_IDS.put(R.id.btn_sync_now, 4);
        VIEW_IDS.put(R.id.ll_feedback, 5);
        VIEW_IDS.put(R.id.tv_feedback, 6);
        VIEW_IDS.put(R.id.iv_arrow, 7);
    }


    public OrderVerifyFailDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 8 is seven ids plus the root slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }
    public OrderVerifyFailDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // [1] cons_content becomes contentLayout and [0] the root becomes rootLayout; both are
        // ConstraintLayouts, so their slot numbers alone keep them apart.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // The parent has already stored the root, so its layout tag can be cleared now.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    /**
     * Nonzero means a binding pass is pending; it is 1 after construction and 0 after
     * executeBindings.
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
