/*
 * Exposes the views of the chapters_activity_not_found_book layout as final fields and inflates
 * that layout into a binding. The constructor copies each view argument into the matching field,
 * and a concrete subclass supplies them. The two-argument inflate calls
 * ViewDataBinding.inflateInternal with no parent and attachToRoot false, then casts the result to
 * this type.
 */
package chapters.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.ExpandableTextView;
import com.teltavik.chapters.base_chapters.widgets_chapters.SimpleTitleView;
import com.teltavik.chapters.page_chapters.discover_chapters.widget.ScaleInRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityNotFoundBookBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrowUp;

  @NonNull
  public final ScaleInRecyclerView recyclerRecommend;

  @NonNull
  public final RecyclerView recyclerTag;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final SimpleTitleView titleView;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvDiscoverMore;

  @NonNull
  public final ExpandableTextView tvIntro;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvSimilarBooks;

  /**
   * The eleven view arguments must keep this order, because a subclass passes them positionally
   * from slots of its bindings array. _localFieldCount goes unchanged to ViewDataBinding.
   */
  public ActivityNotFoundBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrowUp, ScaleInRecyclerView recyclerRecommend, RecyclerView recyclerTag,
      SmartRefreshLayout smartRefreshLayout, View statusBarView, SimpleTitleView titleView,
      TextView tvBookName, TextView tvDiscoverMore, ExpandableTextView tvIntro, TextView tvNote,
      TextView tvSimilarBooks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrowUp = ivArrowUp;
    this.recyclerRecommend = recyclerRecommend;
    this.recyclerTag = recyclerTag;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusBarView = statusBarView;
    this.titleView = titleView;
    this.tvBookName = tvBookName;
    this.tvDiscoverMore = tvDiscoverMore;
    this.tvIntro = tvIntro;
    this.tvNote = tvNote;
    this.tvSimilarBooks = tvSimilarBooks;
  }

  /**
   * passes the default binding component to the overload below
   */
  @NonNull
  public static ActivityNotFoundBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNotFoundBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root is built without a parent's layout params and is not attached.
    // The caller adds it, for instance as an activity's content view.
    return (ActivityNotFoundBookBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chapters_activity_not_found_book, null, false, component);
  }
}
