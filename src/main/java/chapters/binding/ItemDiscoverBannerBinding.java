/*
 * Holds the BannerViewPager and DrawableIndicator of the chapters_item_discover_banner layout and
 * inflates that layout, optionally into a parent. The constructor assigns both views once. The
 * four-argument inflate calls ViewDataBinding.inflateInternal with the caller's parent and attach
 * flag and casts the result to this type.
 */
package chapters.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.teltavik.chapters.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.indicator.DrawableIndicator;

public abstract class ItemDiscoverBannerBinding extends ViewDataBinding {
  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final DrawableIndicator bannerIndicator;

  public ItemDiscoverBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerViewPager banner, DrawableIndicator bannerIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.bannerIndicator = bannerIndicator;
  }

  /**
   * Takes a parent so its layout params can be applied, as list items usually need. The component
   * passed on to the overload below is null.
   */
  @NonNull
  public static ItemDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ItemDiscoverBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemDiscoverBannerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.chapters_item_discover_banner, root, attachToRoot, component);
  }
}
