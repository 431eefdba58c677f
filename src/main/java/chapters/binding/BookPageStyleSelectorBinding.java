/*
 * Abstract data binding type for the book page style selector layout, holding its one RecyclerView
 * and offering static factories that inflate that layout. The concrete subclass finds the
 * RecyclerView in the inflated tree and passes it to the constructor, which stores it once in a
 * final field.
 */
package chapters.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.chapters.R;

public abstract class BookPageStyleSelectorBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;


    /**
     * Hands the component, root and local field count to ViewDataBinding first. It then keeps the
     * RecyclerView chosen by the subclass from its mapped views.
     */
    public BookPageStyleSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }





    /**
     * Forwards to the four-argument overload with a null component, so the inflated binding gets
     * no custom binding component.
     */
    @NonNull
    public static BookPageStyleSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    /**
     * The result of inflateInternal is cast to this type, so the layout must be bound to a
     * subclass of it or the cast throws ClassCastException. When attachToRoot is true the new tree
     * is added to root.
     */
    @NonNull
    public static BookPageStyleSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BookPageStyleSelectorBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chapters_layout_book_page_style_selector, root, attachToRoot, component);
    }

}
