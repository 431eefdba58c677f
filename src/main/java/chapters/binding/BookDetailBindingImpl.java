/*
 * Binds a detail screen made of eleven id-mapped views and a ConstraintLayout root. It maps the
 * views by id and passes them to its parent constructor in a fixed order, then tracks a single
 * dirty flag. Construction must map the tree, store and untag the root, register the binding on
 * the root, and only then mark itself dirty so the framework schedules a pass. executeBindings
 * clears the flag and does nothing else.
 */
package chapters.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.teltavik.chapters.R;

public class BookDetailBindingImpl extends ActivityReadLastBinding  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slot numbers run 1 to 11 in the order the ids are listed, leaving slot 0 for the root.
        VIEW_IDS.put(R.id.status_bar_view, 1);
        VIEW_IDS.put(R.id.title_view, 2);
        VIEW_IDS.put(R.id.smartRefreshLayout, 3);
        VIEW_IDS.put(R.id.tv_note, 4);
        VIEW_IDS.put(R.id.tv_to_library, 5);
        VIEW_IDS.put(R.id.tv_similar_books, 6);
        VIEW_IDS.put(R.id.recycler_last_read_recommend, 7);
        VIEW_IDS.put(R.id.tv_book_name, 8);
        VIEW_IDS.put(R.id.recycler_tag, 9);
        VIEW_IDS.put(R.id.tvIntro, 10);
        VIEW_IDS.put(R.id.iv_tail_up, 11);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public BookDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 slots: index 0 for the root and 1 to 11 for the ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, VIEW_IDS));
    }
    public BookDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. bindings[11]
        // (R.id.iv_tail_up) comes first and bindings[5] (R.id.tv_to_library) last. The four
        // TextView slots 8, 4, 6 and 5 share a type, so swapping two of them would compile but
        // wire the wrong views.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (com.teltavik.chapters.page_chapters.discover_chapters.widget.ScaleInRecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (android.view.View) bindings[1]
            , (com.teltavik.chapters.base_chapters.widgets_chapters.SimpleTitleView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.teltavik.chapters.base_chapters.widgets_chapters.ExpandableTextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // The root is kept here because the parent constructor takes no root argument.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so the rebind request sees a fully built binding.
        markDirty();
    }

    /**
     * Any nonzero value marks a pending rebind; the constructor sets it to 1.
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
        // The long flag is written under the instance lock so other threads see a whole, current
        // value; 0 makes hasPendingBindings return false until markDirty runs again.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
