/*
 * Exposes the nine views of a hot discover section: a title bar with titleText, moreText and
 * moreIcon, an HRecyclerView list, a recommendLayout holding recommendTitle and a RoundedImageView
 * cover, and a divider. The constructor stores the views its subclass finds. The static inflate
 * pair creates the layout through the data binding framework, and the shorter form passes a null
 * binding component.
 */
package chapters.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.discover_chapters.widget.HRecyclerView;

public abstract class DiscoverSectionHotBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final RoundedImageView recommendCover;
    @NonNull
    public final ConstraintLayout titleBar;
    @NonNull
    public final LinearLayout recommendLayout;
    @NonNull
    public final HRecyclerView recyclerView;
    @NonNull
    public final TextView moreText;
    @NonNull
    public final TextView recommendTitle;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;

    /**
     * The parameter order is the contract with the subclass, which passes views by slot.
     * Same-typed parameters such as the three TextViews are not told apart, so reordering them
     * would swap views silently.
     */
    public DiscoverSectionHotBinding(Object component, View root, int localFieldCount,
        ImageView moreIcon, RoundedImageView recommendCover, ConstraintLayout titleBar, 
        LinearLayout recommendLayout, HRecyclerView recyclerView, TextView moreText, 
        TextView recommendTitle, TextView titleText, View divider) {
        super(component, root, localFieldCount);
        this.moreIcon = moreIcon;
        this.recommendCover = recommendCover;
        this.titleBar = titleBar;
        this.recommendLayout = recommendLayout;
        this.recyclerView = recyclerView;
        this.moreText = moreText;
        this.recommendTitle = recommendTitle;
        this.titleText = titleText;
        this.divider = divider;
    }

    @NonNull
    public static DiscoverSectionHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with a null binding component, so inflateInternal receives no custom
        // component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static DiscoverSectionHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Returns the binding the framework creates for this layout; the cast fails with
        // ClassCastException if the layout maps to another binding type.
        return (DiscoverSectionHotBinding) inflateInternal(inflater, R.layout.chapters_item_discover_section_hot, root, attachToRoot, bindingComponent);
    }
}
