/*
 * Concrete recommendation binding. It maps nine ids into slots 1 to 9, puts the root
 * ConstraintLayout at slot 0, and passes all ten views to the parent in field order. The
 * constructor then clears the root's tag, records this binding on it and marks itself dirty. Its
 * rebind cycle only sets and clears one flag.
 */
package chapters.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;

public class RecommendQuitBindingImpl extends RecommendQuitBinding {

    public static final SparseIntArray sViewsWithIds;
    
    /**
     * Starts at -1, so hasPendingBindings is true before markDirty runs.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray led = new SparseIntArray();
        sViewsWithIds = led;
        // tv_title goes to slot 1, tv_recommend_descriptions to 2, recycler_recommend to 3,
        // empty_error_view to 4 and con_bottom to 5. view_line goes to 6, tv_quit to 7, view_line2
        // to 8 and tv_keep_reading to 9.
        led.put(R.id.tv_title, 1);
        led.put(R.id.tv_recommend_descriptions, 2);
        led.put(R.id.recycler_recommend, 3);
        led.put(R.id.empty_error_view, 4);
        led.put(R.id.con_bottom, 5);
        led.put(R.id.view_line, 6);
        led.put(R.id.tv_quit, 7);
        led.put(R.id.view_line2, 8);
        led.put(R.id.tv_keep_reading, 9);
    }

    /**
     * Sets the single dirty bit under the lock and asks for a rebind.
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

    

    public RecommendQuitBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is the nine mapped ids plus the root at index 0; with a smaller count, slot 9
        // (tv_keep_reading) would not fit.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds)
        );
    }
    public RecommendQuitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 (con_bottom) becomes bottomLayout and slot 0 rootLayout. Slot 4 becomes
        // emptyErrorView and slot 3 recommendRecyclerView. Slots 9, 7, 2 and 1 fill tvKeepReading,
        // tvQuit, tvRecommendDescriptions and tvTitle. Slots 6 and 8 fill viewLine and viewLine2.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (EmptyErrorView) bindings[4]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[6]
            , (View) bindings[8]
            );
        // rootLayout is slot 0, the root, so its layout tag is cleared before setRootTag records
        // this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }
}
