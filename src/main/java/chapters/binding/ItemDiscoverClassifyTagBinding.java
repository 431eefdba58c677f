/*
 * Holds final references to five views of the chapters_item_discover_classify_tag layout, among
 * them an HRecyclerView, and inflates that layout. The constructor copies each view argument into
 * its field. Inflation goes through ViewDataBinding.inflateInternal with the caller's parent and
 * attach flag, followed by a cast to this type.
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

import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.discover_chapters.widget.HRecyclerView;

public abstract class ItemDiscoverClassifyTagBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ConstraintLayout layoutTitleBar;

  @NonNull
  public final HRecyclerView recyclerView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Positional: a subclass must pass its five views in this parameter order, and _localFieldCount
   * goes unchanged to ViewDataBinding.
   */
  public ItemDiscoverClassifyTagBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivMore, ConstraintLayout layoutTitleBar,
      HRecyclerView recyclerView, TextView tvMore, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMore = ivMore;
    this.layoutTitleBar = layoutTitleBar;
    this.recyclerView = recyclerView;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  /**
   * The three-argument form passes a null component on to the overload below.
   */
  @NonNull
  public static ItemDiscoverClassifyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemDiscoverClassifyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the view is added to root during inflation; the binding is
    // returned either way.
    return (ItemDiscoverClassifyTagBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chapters_item_discover_classify_tag, root, attachToRoot, component);
  }
}
