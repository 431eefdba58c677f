/*
 * Builds the forced-login dialog binding by mapping eight id-tagged views and the root. The root
 * goes into the parent's rootLayout parameter rather than into a field here. After untagging the
 * root and registering the binding on it, the constructor marks itself dirty. executeBindings only
 * clears that single flag.
 */
package chapters.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.teltavik.chapters.R;

public class ForceLoginDialogBindingImpl extends ForceLoginDialogBinding  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slots 1 to 8 follow this listing order, with slot 0 reserved for the root.
        VIEW_IDS.put(R.id.iv_dismiss, 1);
        VIEW_IDS.put(R.id.tv_title, 2);
        VIEW_IDS.put(R.id.btn_email_login, 3);
        VIEW_IDS.put(R.id.vr_layout, 4);
        VIEW_IDS.put(R.id.iv_facebook, 5);
        VIEW_IDS.put(R.id.view_spacer, 6);
        VIEW_IDS.put(R.id.iv_google, 7);
        VIEW_IDS.put(R.id.loading_view, 8);
    }


    public ForceLoginDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 9 is eight mapped ids plus the root slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }
    public ForceLoginDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[0], the root, fills the rootLayout parameter, so no root field is declared
        // here. [3] btn_email_login becomes loginEmailButton and [8] loading_view becomes
        // loadingView.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (com.teltavik.chapters.kotlin_chapters.widget_chapters.BaseLoadingDialogView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            );
        // rootLayout is already set by the parent constructor, so it can be untagged here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    /**
     * Set to 1 by markDirty at construction; executeBindings returns it to 0.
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
