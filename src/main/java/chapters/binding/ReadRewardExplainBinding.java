/*
 * Abstract binding for chapters_dialog_read_reward_explain, holding three FrameLayouts, one
 * ConstraintLayout, a dismiss ImageView and two TextViews. All are final and set once by the
 * constructor from views the subclass maps. The static inflate methods create the tree through
 * data binding and cast it to this type, so the layout must be bound to a subclass of it.
 */
package chapters.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavik.chapters.R;

public abstract class ReadRewardExplainBinding extends ViewDataBinding {

    /**
     * btnMore, clReadProgressbarView and rootLayout are all FrameLayouts, so their values come
     * only from the subclass passing the right slots in the right order.
     */
    @NonNull
    public final FrameLayout btnMore;
    @NonNull
    public final FrameLayout clReadProgressbarView;
    @NonNull
    public final ConstraintLayout conContent;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView ivDismiss;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameter order is fixed by the subclass's super call, which casts each argument from a set
     * slot. Reordering the three FrameLayout parameters would compile but bind the wrong views.
     */
    public ReadRewardExplainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout btnMore, FrameLayout clReadProgressbarView,
      ConstraintLayout conContent, FrameLayout rootLayout, ImageView ivDismiss, TextView tvHint,
      TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnMore = btnMore;
        this.clReadProgressbarView = clReadProgressbarView;
        this.conContent = conContent;
        this.rootLayout = rootLayout;
        this.ivDismiss = ivDismiss;
        this.tvHint = tvHint;
        this.tvTitle = tvTitle;
    }



    /**
     * Forwards with a null component.
     */
    @NonNull
    public static ReadRewardExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * Inflates chapters_dialog_read_reward_explain. When attachToRoot is true the tree is added to
     * root; otherwise root only supplies layout params.
     */
    @NonNull
    public static ReadRewardExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ReadRewardExplainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chapters_dialog_read_reward_explain, root, attachToRoot, component);
    }

}
