/*
 * Shows a "hot" column: a two-row horizontal grid of books, plus an optional recommendation card
 * built from the column's first banner. setData switches between two layouts. With banners, the
 * card is shown, the divider is hidden and the title bar is pulled up 8dp. Without banners, the
 * card is hidden, the divider is shown and the title bar's original margin is restored. That
 * original margin is read once in initView, so a view bound again with different data returns to
 * it. Title, book and card taps open the list screen, the book detail screen, or the first
 * banner's deep link.
 */
package com.teltavik.chapters.page_chapters.discover_chapters.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.book_chapters.MkDetailChaptersActivity;
import com.teltavik.chapters.page_chapters.discover_chapters.MkListChaptersActivity;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverBannerBean;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverColumnBean;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverModel;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import app.util.ActivityNavigator;

import app.banner.DiscoverSectionAdapter;

import app.deeplink.DeepLinkRouter;

import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;

import chapters.binding.DiscoverSectionHotBinding;

public class DiscoverIndexSectionHotView extends LinearLayout {
    public DiscoverSectionHotBinding binding;
    public DiscoverSectionAdapter adapter;
    public DiscoverColumnBean.ColumnDetails columnDetails;
    /**
     * The inflated layout's top margin, saved before setData can change it and used to restore it.
     */
    private int titleBarTopMargin;

    /**
     * The same default cover is used while loading and when loading fails.
     */
    public RequestOptions requestOptions = (RequestOptions) ((RequestOptions) new RequestOptions()
            .placeholder(R.drawable.chapters_cover_default_img))
            .error(R.drawable.chapters_cover_default_img);

    public DiscoverIndexSectionHotView(Context context) {
        super(context);
        initView(context);
    }

    public DiscoverIndexSectionHotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DiscoverIndexSectionHotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setData(DiscoverColumnBean.ColumnDetails item) {
        columnDetails = item;
        binding.titleText.setText(item.getName());
        // Books are only replaced for a non-empty list. An empty column keeps whatever the adapter
        // held before.
        if (item.getBookInfoItems() != null && item.getBookInfoItems().size() > 0) {
            adapter.setItems(true, item.getBookInfoItems());
        }
        // The recommendation branch depends only on banners, independent of whether books were
        // present.
        if (item.getBannerBeans() != null && item.getBannerBeans().size() > 0) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.titleBar.getLayoutParams();
            // The negative margin lifts the title bar into the card's space. At density 2.0,
            // dp2px(8) gives 16px, so topMargin becomes -16.
            lp.topMargin = -SizeUtils.dp2px(8.0F);
            binding.titleBar.setLayoutParams(lp);

            List<DiscoverBannerBean> beans = item.getBannerBeans();
            binding.recommendLayout.setVisibility(VISIBLE);
            binding.divider.setVisibility(GONE);
            // Only the first banner is shown, and its title and cover fill the card.
            binding.recommendTitle.setText(beans.get(0).getTitle());
            Glide.with(binding.recommendCover.getContext())
                    .load(beans.get(0).getCover())
                    .apply(requestOptions)
                    .into(binding.recommendCover);

            // The lambda captures this call's banner list. A later setData with banners replaces
            // the listener, so a tap follows the newest data.
            binding.recommendLayout.setOnClickListener((view) -> {
                onBannerClicked(beans, view);
            });
        } else {
            // The same layout params are reused, and the saved margin from initView is written
            // back, undoing the -8dp shift.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) binding.titleBar.getLayoutParams();
            lp.topMargin = titleBarTopMargin;
            binding.titleBar.setLayoutParams(lp);
            binding.recommendLayout.setVisibility(GONE);
            binding.divider.setVisibility(VISIBLE);
        }
    }

    public final void initView(Context context) {
        binding = DiscoverSectionHotBinding.inflate(LayoutInflater.from(context), this, true);
        // Must be read right after inflation, while the margin still holds its layout value.
        titleBarTopMargin = ((ViewGroup.MarginLayoutParams) binding.titleBar.getLayoutParams()).topMargin;
        // A count of 2 gives a horizontal GridLayoutManager with two rows.
        binding.recyclerView.setColumnCount(context, 2);
        adapter = new DiscoverSectionAdapter();
        binding.recyclerView.setAdapter(adapter);
        ChapterImageLoader.loadLocalImage(binding.moreIcon, "chapters_ic_arrow_discover");

        adapter.setOnItemClickListener(this::onItemClicked);
        binding.titleBar.setOnClickListener(this::onMoreClicked);
    }

    /**
     * 更多点击
     */
    private void onMoreClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", columnDetails.getName());
        bundle.putBoolean("is_show_scan", columnDetails.getLayoutType() == 1);
        bundle.putInt("column_place_code", columnDetails.getPlaceCode());
        bundle.putInt("home_page_code", columnDetails.getHomepageCode());
        ActivityNavigator.startActivityWithExtras(getContext(), MkListChaptersActivity.class, bundle);
    }

    /**
     * item点击
     */
    private void onItemClicked(int position, DiscoverModel.Items.InnerItems item) {
        Bundle bundle = new Bundle();
        // The id comes from the adapter's item at the tapped position, not from columnDetails.
        bundle.putInt("book_id", adapter.getItem(position).getBookId());
        ActivityNavigator.startActivityWithExtras(Utils.getApp(), MkDetailChaptersActivity.class, bundle);
    }

    /**
     * 推荐位点击
     */
    public static void onBannerClicked(List list, View view) {
        // Routes the first banner's cmd, the same banner whose title and cover the card shows,
        // through the current top activity. The cast is needed because the list is raw.
        DeepLinkRouter.handleUri(ActivityUtils.getTopActivity(), ((DiscoverBannerBean) list.get(0)).getCmd());
    }
}
