/*
 * Exposes a LinearLayout and a tips TextView for a pass-card tips dialog layout and inflates that
 * layout. The one-argument inflate forwards with a null binding component. The other form inflates
 * without a parent and casts the result to this type.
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

public abstract class PassCardTipsDialogBinding extends ViewDataBinding {

    // views
    @NonNull
    public final LinearLayout cardTipsLayout;
    @NonNull
    public final TextView tipsText;

    public PassCardTipsDialogBinding(Object component, View root, int localFieldCount,
        LinearLayout cardTipsLayout, TextView tipsText) {
        super(component, root, localFieldCount);
        this.cardTipsLayout = cardTipsLayout;
        this.tipsText = tipsText;
    }

    /**
     * Takes no parent, since the dialog content is inflated on its own.
     */
    @NonNull
    public static PassCardTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @NonNull
    public static PassCardTipsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false inflates the view detached and without parent
        // layout parameters; the caller must attach it wherever it is shown.
        return (PassCardTipsDialogBinding) inflateInternal(inflater, R.layout.chapters_dialog_pass_card_tips, null, false, bindingComponent);
    }
}
