/*
 * Abstract data binding type for the main tab bar layout, holding five tabs (dis, genres, lib, me
 * and rewards), each with a ConstraintLayout container, an ImageView icon and a TextView label. It
 * also holds a second rewards image of type URLSVGAImageView and a plain View red dot. Every field
 * is final and set once by the constructor from views the subclass maps. The static inflate
 * methods build the tree through data binding and return that subclass.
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
import com.teltavik.chapters.kotlin_chapters.widget_chapters.URLSVGAImageView;

public abstract class MainTabBinding extends ViewDataBinding {

    /**
     * Containers, icons and labels are grouped by widget type, with the five tabs in the same
     * order (dis, genres, lib, me, rewards) within each group.
     */
    @NonNull
    public final ConstraintLayout disContainer;
    @NonNull
    public final ConstraintLayout genresContainer;
    @NonNull
    public final ConstraintLayout libContainer;
    @NonNull
    public final ConstraintLayout meContainer;
    @NonNull
    public final ConstraintLayout rewardsContainer;
    @NonNull
    public final ImageView disIcon;
    @NonNull
    public final ImageView genresIcon;
    @NonNull
    public final ImageView libIcon;
    @NonNull
    public final ImageView meIcon;
    @NonNull
    public final ImageView rewardsIcon;
    /**
     * Held apart from rewardsIcon, so the rewards tab has two image views in the layout.
     */
    @NonNull
    public final URLSVGAImageView rewardsSvgIcon;
    @NonNull
    public final TextView disLabel;
    @NonNull
    public final TextView genresLabel;
    @NonNull
    public final TextView libLabel;
    @NonNull
    public final TextView meLabel;
    @NonNull
    public final TextView rewardsLabel;
    /**
     * Typed as a plain View, so any widget class in the layout can fill this slot.
     */
    @NonNull
    public final View signedInRedDot;

    /**
     * Parameter order must match the subclass's super call exactly, because each argument is cast
     * from a fixed slot of the mapped array. Swapping two parameters of the same type, such as two
     * labels, would still compile but bind the wrong view to the field.
     */
    public MainTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout disContainer, ConstraintLayout genresContainer,
      ConstraintLayout libContainer, ConstraintLayout meContainer, ConstraintLayout rewardsContainer,
      ImageView disIcon, ImageView genresIcon, ImageView libIcon, ImageView meIcon,
      ImageView rewardsIcon, URLSVGAImageView rewardsSvgIcon, TextView disLabel,
      TextView genresLabel, TextView libLabel, TextView meLabel, TextView rewardsLabel,
      View signedInRedDot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.disContainer = disContainer;
        this.genresContainer = genresContainer;
        this.libContainer = libContainer;
        this.meContainer = meContainer;
        this.rewardsContainer = rewardsContainer;
        this.disIcon = disIcon;
        this.genresIcon = genresIcon;
        this.libIcon = libIcon;
        this.meIcon = meIcon;
        this.rewardsIcon = rewardsIcon;
        this.rewardsSvgIcon = rewardsSvgIcon;
        this.disLabel = disLabel;
        this.genresLabel = genresLabel;
        this.libLabel = libLabel;
        this.meLabel = meLabel;
        this.rewardsLabel = rewardsLabel;
        this.signedInRedDot = signedInRedDot;
    }



    /**
     * Forwards to the four-argument overload with a null component.
     */
    @NonNull
    public static MainTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Inflates chapters_view_main_tab and casts the result to this type. When attachToRoot is true
     * the tree is added to root; otherwise root only supplies layout params.
     */
    @NonNull
    public static MainTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MainTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chapters_view_main_tab, root, attachToRoot, component);
    }

    

}
