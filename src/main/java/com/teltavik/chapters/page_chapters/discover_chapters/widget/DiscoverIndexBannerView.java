/*
 * Wraps an inflated banner layout in a FrameLayout. initView wires the indicator, the lifecycle
 * observer and the adapter once per constructor. setData hands a banner list to the carousel, and
 * onBannerClick reads the tapped page back as its DiscoverBannerBean.
 */
package com.teltavik.chapters.page_chapters.discover_chapters.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverBannerBean;

import java.util.List;

import app.banner.DiscoverBannerAdapter;
import app.deeplink.DeepLinkRouter;
import app.util.ActivityNavigator;
import chapters.binding.ItemDiscoverBannerBinding;

/**
 * Banner carousel at the top of a discover page. A tap opens the banner's deep link, after the
 * force-login check.
 */
public class DiscoverIndexBannerView extends FrameLayout {
    public ItemDiscoverBannerBinding binding;

    public DiscoverIndexBannerView(Context context) {
        super(context);
        initView(context);
    }

    public DiscoverIndexBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        // Attaching to this view makes the inflated layout its child. The binding is kept public
        // so holders can reach the inner views.
        binding = ItemDiscoverBannerBinding.inflate(LayoutInflater.from(context), this, true);
        binding.bannerIndicator
                .setIndicatorDrawable(R.drawable.chapters_ic_discover_indicator_normal, R.drawable.chapters_ic_discover_indicator_selected)
                .setIndicatorGap(SizeUtils.dp2px(4f));
        // A lifecycle observer is registered only when the context is itself a LifecycleOwner.
        // Otherwise none is registered.
        if (context instanceof LifecycleOwner) {
            binding.banner.registerLifecycleObserver(((LifecycleOwner) context).getLifecycle());
        }
        // The indicator, adapter and click listener are set in one chain that ends in create().
        binding.banner.setIndicatorView(binding.bannerIndicator)
                .setAdapter(new DiscoverBannerAdapter(8))
                .setOnPageClickListener(this::onBannerClick)
                .create();
    }

    public void setData(List<DiscoverBannerBean> banners) {
        // The list replaces whatever the carousel showed before. onBannerClick later reads its
        // entries back by position.
        binding.banner.refreshData(banners);
    }

    private void onBannerClick(View view, int position) {
        // The carousel's data is the list given to setData. The cast recovers the bean at the
        // tapped position.
        DiscoverBannerBean item = (DiscoverBannerBean) binding.banner.getData().get(position);
        // When the force-login check returns true for this path, the tap stops here and the deep
        // link is not opened.
        if (ActivityNavigator.checkForceLoginForPath(getContext(), item.getCmd())) {
            return;
        }
        // The banner's cmd string is passed unchanged as the URI to route.
        DeepLinkRouter.handleUri(getContext(), item.getCmd());
    }
}
