/*
 * Abstract binding for chapters_dialog_pass_card_tips_night, holding a LinearLayout and a TextView
 * tvGotIt. Its inflate factories never take a parent view. The subclass supplies both views, and
 * the final fields keep them for the binding's lifetime.
 */
package chapters.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavik.chapters.R;

public abstract class PassCardTipsNightBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout cardTipsLayout;
    @NonNull
    public final TextView tvGotIt;

    public PassCardTipsNightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout cardTipsLayout, TextView tvGotIt) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardTipsLayout = cardTipsLayout;
        this.tvGotIt = tvGotIt;
    }

    

    /**
     * Forwards with a null component.
     */
    @NonNull
    public static PassCardTipsNightBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }
    /**
     * Always inflates with a null parent and attachToRoot false, so the returned tree is detached
     * and gets no layout params from a parent. The caller must add it to a window or container
     * itself.
     */
    @NonNull
    public static PassCardTipsNightBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PassCardTipsNightBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chapters_dialog_pass_card_tips_night, null, false, component);
    }

}
