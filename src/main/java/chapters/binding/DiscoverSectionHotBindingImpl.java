/*
 * Builds the hot-section binding by mapping nine id-tagged views and a LinearLayout root from the
 * inflated tree. It hands the views to the parent in parameter order, keeps the root in its own
 * field and tracks one dirty flag. markDirty sets that flag and schedules a rebind;
 * executeBindings only clears it.
 */
package chapters.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.teltavik.chapters.R;

public class DiscoverSectionHotBindingImpl extends DiscoverSectionHotBinding  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Each id gets a fixed slot from 1 to 9, in the order listed here, and slot 0 holds the
        // root.
        VIEW_IDS.put(R.id.layout_title_bar, 1);
        VIEW_IDS.put(R.id.tv_title, 2);
        VIEW_IDS.put(R.id.tv_more, 3);
        VIEW_IDS.put(R.id.iv_more, 4);
        VIEW_IDS.put(R.id.recycler_view, 5);
        VIEW_IDS.put(R.id.ll_recommend, 6);
        VIEW_IDS.put(R.id.tv_recommend_title, 7);
        VIEW_IDS.put(R.id.iv_recommend_cover, 8);
        VIEW_IDS.put(R.id.v_line, 9);
    }

    public final android.widget.LinearLayout rootLayout;

    public DiscoverSectionHotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 10 is nine mapped ids plus the root slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
    }
    public DiscoverSectionHotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4] (R.id.iv_more) becomes moreIcon and bindings[8] (R.id.iv_recommend_cover)
        // becomes recommendCover. Each cast throws if a view in the layout changes type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (com.teltavik.chapters.page_chapters.discover_chapters.widget.HRecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[9]
            );
        // bindings[0] is the root; it is stored here because the parent has no root parameter.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }

    public long dirtyFlags = -1L;

    public void markDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind asks the data binding framework to schedule a binding pass, which ends in
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while the flag is nonzero, so from construction until the first
        // executeBindings.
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
