/*
 * Abstract binding for a recommendation layout, holding two ConstraintLayouts, an EmptyErrorView,
 * a RecyclerView, four TextViews and two plain Views. Each field is final and assigned once by the
 * constructor from the views that the subclass selects from its mapped array.
 */
package chapters.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;

public abstract class RecommendQuitBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * EmptyErrorView is a widget type from the base_chapters package; this binding only holds it.
     */
    @NonNull
    public final EmptyErrorView emptyErrorView;
    @NonNull
    public final RecyclerView recommendRecyclerView;
    @NonNull
    public final TextView tvKeepReading;
    @NonNull
    public final TextView tvQuit;
    @NonNull
    public final TextView tvRecommendDescriptions;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewLine;
    @NonNull
    public final View viewLine2;

    /**
     * Arguments follow field order, and the subclass takes each one from a fixed slot. Same-typed
     * parameters, such as the four TextViews or the two plain Views, must keep their positions or
     * the fields get crossed.
     */
    public RecommendQuitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout bottomLayout, ConstraintLayout rootLayout,
      EmptyErrorView emptyErrorView, RecyclerView recommendRecyclerView, TextView tvKeepReading,
      TextView tvQuit, TextView tvRecommendDescriptions, TextView tvTitle, View viewLine,
      View viewLine2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.rootLayout = rootLayout;
        this.emptyErrorView = emptyErrorView;
        this.recommendRecyclerView = recommendRecyclerView;
        this.tvKeepReading = tvKeepReading;
        this.tvQuit = tvQuit;
        this.tvRecommendDescriptions = tvRecommendDescriptions;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
        this.viewLine2 = viewLine2;
    }

}
