/*
 * Abstract binding that holds the views of a hint layout: two ConstraintLayouts, three TextViews
 * and two plain Views. Each is final and assigned once by the constructor from the views the
 * subclass picks out of its mapped array.
 */
package chapters.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class NextTimeHintBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView tvAdd;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvNextTime;
    @NonNull
    public final View viewLine;
    @NonNull
    public final View viewLine2;

    /**
     * Arguments arrive in field order, and the subclass takes each one from a fixed slot.
     * Parameters of the same type, such as tvAdd, tvHint and tvNextTime, must therefore keep their
     * positions.
     */
    public NextTimeHintBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout bottomLayout, ConstraintLayout rootLayout, TextView tvAdd,
      TextView tvHint, TextView tvNextTime, View viewLine, View viewLine2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout = bottomLayout;
        this.rootLayout = rootLayout;
        this.tvAdd = tvAdd;
        this.tvHint = tvHint;
        this.tvNextTime = tvNextTime;
        this.viewLine = viewLine;
        this.viewLine2 = viewLine2;
    }

}
