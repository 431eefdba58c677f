/*
 * Holds final references to five views, flBack, ivBack, statusBarView, a MagicIndicator and a
 * ViewPager2, which a concrete subclass passes to the constructor. No inflate method is declared
 * here, so instances come from that subclass.
 */
package chapters.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityTabPagerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Views are assigned by position, so a subclass must pass them in this order.
   */
  public ActivityTabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flBack, ImageView ivBack, View statusBarView, MagicIndicator tabIndicator,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flBack = flBack;
    this.ivBack = ivBack;
    this.statusBarView = statusBarView;
    this.tabIndicator = tabIndicator;
    this.viewPager = viewPager;
  }
}
