/*
 * Holds final references to five views of the chapters_item_discover_index layout, among them a
 * plain RecyclerView, and inflates that layout. Each field is set once in the constructor. inflate
 * goes through ViewDataBinding.inflateInternal with the caller's parent and attach flag, then
 * casts to this type.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.chapters.R;

public abstract class ItemDiscoverIndexBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ConstraintLayout layoutTitleBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are matched by position, so a subclass must keep this order of the five views.
   */
  public ItemDiscoverIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMore, ConstraintLayout layoutTitleBar, RecyclerView recyclerView, TextView tvMore,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMore = ivMore;
    this.layoutTitleBar = layoutTitleBar;
    this.recyclerView = recyclerView;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  /**
   * Convenience form that passes a null component to the overload below.
   */
  @NonNull
  public static ItemDiscoverIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemDiscoverIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemDiscoverIndexBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chapters_item_discover_index, root, attachToRoot, component);
  }
}
