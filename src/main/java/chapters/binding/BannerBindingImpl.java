/*
 * Builds the banner binding from an inflated view tree by finding its views by id, handing them to
 * the parent and keeping one dirty flag for the data binding framework. Construction first maps
 * the tree, then untags the root, registers the binding on it and marks itself dirty.
 * executeBindings only clears that flag, since no values are bound here.
 */
package chapters.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.teltavik.chapters.R;

public class BannerBindingImpl extends BannerBinding {

    /**
     * Maps each layout id to its slot in the bindings array, with slot 0 kept for the root:
     * R.id.iv_banner lands in bindings[1] and becomes bannerImage.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.iv_banner, 1);
        VIEW_IDS.put(R.id.iv_banner_close, 2);
    }

    public BannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 3 is the two mapped ids plus the root slot; mapBindings walks the tree under
        // root and fills the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    public BannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
        );
        // The root's layout tag is only needed while mapping, so it is cleared before setRootTag
        // stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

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

    /**
     * The initial -1 is replaced by 1 when the constructor calls markDirty; any nonzero value
     * means a rebind is pending.
     */
    public long dirtyFlags = -1L;
}
