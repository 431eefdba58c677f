/*
 * Exposes the views of a forced-login dialog: an email login button, Facebook and Google icons, a
 * dismiss icon, a title, a spacer, a vertical LinearLayout and a BaseLoadingDialogView, along with
 * the FrameLayout root. The constructor stores the nine views its subclass supplies. The inflate
 * pair creates the dialog layout through the data binding framework, and the shorter form passes a
 * null binding component.
 */
package chapters.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavik.chapters.R;
import com.teltavik.chapters.kotlin_chapters.widget_chapters.BaseLoadingDialogView;

public abstract class ForceLoginDialogBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Button loginEmailButton;
    /**
     * Unlike most bindings here, the root is a field of this abstract type, so subclasses fill it
     * through the constructor.
     */
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView dismissIcon;
    @NonNull
    public final ImageView facebookIcon;
    @NonNull
    public final ImageView googleIcon;
    @NonNull
    public final BaseLoadingDialogView loadingView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View spacerView;
    @NonNull
    public final LinearLayout verticalLayout;

    /**
     * The order of the parameters is what the subclass relies on. The three ImageViews are only
     * told apart by position, so reordering them would swap dismiss, Facebook and Google icons.
     */
    public ForceLoginDialogBinding(Object component, View root, int localFieldCount,
        Button loginEmailButton, FrameLayout rootLayout, ImageView dismissIcon, 
        ImageView facebookIcon, ImageView googleIcon, BaseLoadingDialogView loadingView, 
        TextView titleText, View spacerView, LinearLayout verticalLayout) {
        super(component, root, localFieldCount);
        this.loginEmailButton = loginEmailButton;
        this.rootLayout = rootLayout;
        this.dismissIcon = dismissIcon;
        this.facebookIcon = facebookIcon;
        this.googleIcon = googleIcon;
        this.loadingView = loadingView;
        this.titleText = titleText;
        this.spacerView = spacerView;
        this.verticalLayout = verticalLayout;
    }

    @NonNull
    public static ForceLoginDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with a null binding component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ForceLoginDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Returns the binding produced for the force-login layout; the cast fails if that layout
        // maps to a different binding type.
        return (ForceLoginDialogBinding) inflateInternal(inflater, R.layout.chapters_dialog_force_login, root, attachToRoot, bindingComponent);
    }
}
