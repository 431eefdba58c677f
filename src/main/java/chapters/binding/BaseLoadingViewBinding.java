/*
 * Exposes the single ProgressBar of a loading layout and provides static factories that inflate
 * that layout. The three-argument inflate forwards to the four-argument form with a null binding
 * component. That form calls inflateInternal with the layout resource and casts the result to this
 * type.
 */
package chapters.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teltavik.chapters.R;

public abstract class BaseLoadingViewBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ProgressBar progressBar;

    public BaseLoadingViewBinding(Object component, View root, int localFieldCount,
        ProgressBar progressBar) {
        super(component, root, localFieldCount);
        this.progressBar = progressBar;
    }

    @NonNull
    public static BaseLoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static BaseLoadingViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates through the data binding framework and returns the binding for
        // this layout; with attachToRoot true the view is added to root, otherwise root only
        // supplies layout parameters.
        return (BaseLoadingViewBinding) inflateInternal(inflater, R.layout.chapters_layout_base_loading_view, root, attachToRoot, bindingComponent);
    }
}
