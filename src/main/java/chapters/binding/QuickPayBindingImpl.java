/*
 * Concrete quick pay binding: it finds ten views by id, puts them with the root FrameLayout into
 * an 11-slot array, and passes them to the parent in field order. The constructor then tags the
 * root and marks itself dirty. The flag cycle of markDirty, executeBindings and hasPendingBindings
 * only sets, clears and reads one value.
 */
package chapters.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.teltavik.chapters.R;
import com.teltavik.chapters.kotlin_chapters.widget_chapters.BaseLoadingDialogView;

public class QuickPayBindingImpl extends QuickPayBinding{
    public static final SparseIntArray sViewsWithIds;
    
    /**
     * Starts at -1, so hasPendingBindings reports true even before markDirty.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray led = new SparseIntArray();
        sViewsWithIds = led;
        // Ids map to slots 1 to 10 in declaration order, from content_container at 1 to
        // loading_view at 10; slot 0 holds the root.
        led.put(R.id.content_container, 1);
        led.put(R.id.tv_user_coins, 2);
        led.put(R.id.coins_msg, 3);
        led.put(R.id.ll_payment_methods, 4);
        led.put(R.id.payment_by, 5);
        led.put(R.id.rv_payment_list, 6);
        led.put(R.id.recyclerView, 7);
        led.put(R.id.moreGoods, 8);
        led.put(R.id.close, 9);
        led.put(R.id.loading_view, 10);
    }

    /**
     * Sets the single dirty bit under the lock and requests a rebind.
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

    

    public QuickPayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the ten mapped ids plus the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds)
        );
    }
    public QuickPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9 (close) becomes close, slot 3 (coins_msg) coinsMsg, slot 1 contentContainer and
        // slot 0 flContainer. Slot 7 (id recyclerView) fills recyclerView, and slot 6
        // (rv_payment_list) fills rvPaymentList.
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (TextView) bindings[3]
            , (ShapeConstraintLayout) bindings[1]
            , (FrameLayout) bindings[0]
            , (LinearLayout) bindings[4]
            , (BaseLoadingDialogView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[2]
            );
        // flContainer is slot 0, the root, so this clears the root's layout tag before setRootTag
        // records this binding.
        this.flContainer.setTag(null);
        setRootTag(root);
        markDirty();
    }
}
