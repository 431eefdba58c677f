/*
 * Concrete tab bar binding: it finds seventeen views by id, places them in an 18-slot array with
 * the root ConstraintLayout at slot 0, and passes each slot to the parent constructor in that
 * constructor's parameter order. Binding state is a single dirty flag, which the constructor sets,
 * executeBindings clears and hasPendingBindings reports. No view property is written during
 * rebinding.
 */
package chapters.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.teltavik.chapters.R;
import com.teltavik.chapters.kotlin_chapters.widget_chapters.URLSVGAImageView;

public class MainTabBindingImpl extends MainTabBinding {
    /**
     * Table from view id to slot in the array built by mapBindings. For example, cons_lib goes to
     * slot 1, iv_lib to 2 and tv_lib to 3, and each tab takes consecutive slots.
     */
    public static final SparseIntArray sViewsWithIds;
    
    /**
     * Starts at -1, so a binding counts as pending even before markDirty runs.
     */
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    static {
        SparseIntArray led = new SparseIntArray();
        sViewsWithIds = led;
        led.put(R.id.cons_lib, 1);
        led.put(R.id.iv_lib, 2);
        led.put(R.id.tv_lib, 3);
        led.put(R.id.cons_dis, 4);
        led.put(R.id.iv_dis, 5);
        led.put(R.id.tv_dis, 6);
        led.put(R.id.cons_rewards, 7);
        led.put(R.id.iv_rewards, 8);
        led.put(R.id.iv_svg_rewards, 9);
        led.put(R.id.tv_rewards, 10);
        led.put(R.id.v_signed_in_red_dot, 11);
        led.put(R.id.cons_genres, 12);
        led.put(R.id.iv_genres, 13);
        led.put(R.id.tv_genres, 14);
        led.put(R.id.cons_me, 15);
        led.put(R.id.iv_me, 16);
        led.put(R.id.tv_me, 17);
    }

    /**
     * Sets the one dirty bit under the lock; requestRebind then schedules executeBindings.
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

    

    public MainTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 slots are the 17 mapped ids plus the root at index 0. With a smaller count, slot 17
        // (tv_me) would not fit in the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds)
        );
    }
    public MainTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in field order, not slot order. Slot 4 (cons_dis) becomes disContainer,
        // slot 12 genresContainer, slot 1 libContainer, slot 15 meContainer and slot 7
        // rewardsContainer. Icons (5, 13, 2, 16, 8) and labels (6, 14, 3, 17, 10) follow the same
        // pattern.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[13]
            , (ImageView) bindings[2]
            , (ImageView) bindings[16]
            , (ImageView) bindings[8]
            , (URLSVGAImageView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[14]
            , (TextView) bindings[3]
            , (TextView) bindings[17]
            , (TextView) bindings[10]
            , (View) bindings[11]
            );
        // Slot 0 is the root view itself, which has no entry in the id table.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag before setRootTag records this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        markDirty();
    }
}
