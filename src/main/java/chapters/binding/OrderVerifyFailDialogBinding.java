/*
 * Exposes the views of an order-verification-failure dialog: a syncNowButton, a hint icon and
 * text, and a feedback row with its text and arrow icon. These sit inside contentLayout under a
 * ConstraintLayout root. The constructor stores the views its subclass finds. The inflate pair
 * builds the layout through the data binding framework, and the shorter form passes a null binding
 * component.
 */
package chapters.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavik.chapters.R;

public abstract class OrderVerifyFailDialogBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button syncNowButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * The root is held in this abstract type, so subclasses pass it in with the other views.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final ImageView hintIcon;
    @NonNull
    public final LinearLayout feedbackLayout;
    @NonNull
    public final TextView feedbackText;
    @NonNull
    public final TextView hintText;

    /**
     * contentLayout and rootLayout are both ConstraintLayouts and arrowIcon and hintIcon are both
     * ImageViews, so only position keeps each pair apart.
     */
    public OrderVerifyFailDialogBinding(Object component, View root, int localFieldCount,
        Button syncNowButton, ConstraintLayout contentLayout, ConstraintLayout rootLayout,
        ImageView arrowIcon, ImageView hintIcon, LinearLayout feedbackLayout, 
        TextView feedbackText, TextView hintText) {
        super(component, root, localFieldCount);
        this.syncNowButton = syncNowButton;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.arrowIcon = arrowIcon;
        this.hintIcon = hintIcon;
        this.feedbackLayout = feedbackLayout;
        this.feedbackText = feedbackText;
        this.hintText = hintText;
    }

    @NonNull
    public static OrderVerifyFailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with a null binding component to the four-argument form.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static OrderVerifyFailDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Returns the binding for the order-verify-fail layout; attachToRoot decides whether the
        // inflated view joins root.
        return (OrderVerifyFailDialogBinding) inflateInternal(inflater, R.layout.chapters_dialog_order_verify_fail, root, attachToRoot, bindingComponent);
    }
}
