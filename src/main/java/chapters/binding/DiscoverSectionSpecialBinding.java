/*
 * Exposes the eleven views of a special discover section: a title bar with title, more text and
 * icon, a ScaleInRecyclerView, and text views for name, intro, count with its icon, state and
 * types. The constructor only stores what its subclass passes in. The static inflate pair creates
 * the layout through the data binding framework, and the shorter form passes a null binding
 * component.
 */
package chapters.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.discover_chapters.widget.ScaleInRecyclerView;

public abstract class DiscoverSectionSpecialBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView countIcon;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final ConstraintLayout titleBar;
    @NonNull
    public final ScaleInRecyclerView recyclerView;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView introText;
    @NonNull
    public final TextView moreText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView stateText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView typesText;

    /**
     * Parameters must arrive in this exact order. Seven are TextViews, so a caller that passes
     * them in the wrong order still compiles but shows each text in the wrong view.
     */
    public DiscoverSectionSpecialBinding(Object component, View root, int localFieldCount,
        ImageView countIcon, ImageView moreIcon, ConstraintLayout titleBar, 
        ScaleInRecyclerView recyclerView, TextView countText, TextView introText, 
        TextView moreText, TextView nameText, TextView stateText, TextView titleText,
        TextView typesText) {
        super(component, root, localFieldCount);
        this.countIcon = countIcon;
        this.moreIcon = moreIcon;
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
        this.countText = countText;
        this.introText = introText;
        this.moreText = moreText;
        this.nameText = nameText;
        this.stateText = stateText;
        this.titleText = titleText;
        this.typesText = typesText;
    }

    @NonNull
    public static DiscoverSectionSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with a null binding component; the four-argument form does the inflation.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static DiscoverSectionSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout resource and returns its binding; attachToRoot true
        // adds the view to root, false uses root only for layout parameters.
        return (DiscoverSectionSpecialBinding) inflateInternal(inflater, R.layout.chapters_item_discover_section_special, root, attachToRoot, bindingComponent);
    }
}
