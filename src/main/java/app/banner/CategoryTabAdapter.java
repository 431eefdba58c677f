/*
 * Feeds a MagicIndicator common navigator with one tab per category bean and a colored line
 * indicator under the selected tab. The constructor copies the given list and fills one indicator
 * color per tab by cycling a five-color palette. getTitleView gives each tab's label background
 * the same palette entry, so the line and the label always match. Each title view scales its
 * inflated content between 1 and 1.1 as the pager scrolls, shows the category name and cover, and
 * forwards clicks to the OnTabClickListener with the view and position.
 */
package app.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.CategoryTagBean;

import chapters.adapter.OnTabClickListener;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 分类 - tab
 */
public class CategoryTabAdapter extends CommonNavigatorAdapter {

    public OnTabClickListener tabClickListener;
    /**
     * Holds its own copy of the constructor's list, so later changes to the caller's list do not
     * reach the tabs; getCount and getTitleView read from it.
     */
    public List categories = new ArrayList<>();
    /**
     * One color per tab, filled once in the constructor, so its length is fixed at construction.
     */
    public Integer[] indicatorColors;
    /**
     * Five-entry palette; the indicator and the tab labels both index it with position % 5, which
     * stays in range only while it keeps exactly five entries.
     */
    public int[] tabColors = new int[]{
            Color.parseColor("#C99C2727"),
            Color.parseColor("#C988279C"),
            Color.parseColor("#C9185E41"),
            Color.parseColor("#C927519C"),
            Color.parseColor("#C9784217")
    };

    public CategoryTabAdapter(List categories, OnTabClickListener listener) {
        this.categories.addAll(categories);
        this.tabClickListener = listener;

        indicatorColors = new Integer[this.categories.size()];
        for (int i = 0; i < indicatorColors.length; i++) {
            // Cycles the palette: with 7 categories the colors are entries 0, 1, 2, 3, 4, 0, 1.
            indicatorColors[i] = tabColors[i % 5];
        }
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setColors(indicatorColors);
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
        // MODE_EXACTLY draws the line at the fixed 16dp width set below instead of the tab's
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(com.blankj.utilcode.util.SizeUtils.dp2px(16.0f));
        indicator.setLineHeight(com.blankj.utilcode.util.SizeUtils.dp2px(2.0f));
        indicator.setRoundRadius(1.5f);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int position) {
        final View inflate = LayoutInflater.from(context).inflate(R.layout.chapters_item_classify_tab, null);
        final TextView tvName = inflate.findViewById(R.id.tv_name);
        final ImageView ivCover = inflate.findViewById(R.id.iv_cover);

        CommonPagerTitleView title = new CommonPagerTitleView(context);
        title.setContentView(inflate, (FrameLayout.LayoutParams) inflate.getLayoutParams());
        // Scale follows scroll progress linearly: onEnter turns enterPercent 0.5 into 1.05 and 1
        // into 1.1, and onLeave turns leavePercent 0.5 back into 1.05 and 1 into 1.0; selection
        // and deselection change nothing else.
        title.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                // 缩放 1 -> 1.1
                inflate.setScaleX(1 + enterPercent * (1.1f - 1.0f));
                inflate.setScaleY(1 + enterPercent * (1.1f - 1.0f));
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                // 缩放 1.1 -> 1
                inflate.setScaleX(1.1f - leavePercent * (1.1f - 1.0f));
                inflate.setScaleY(1.1f - leavePercent * (1.1f - 1.0f));
            }

            @Override
            public void onSelected(int index, int totalCount) {
            }

            @Override
            public void onDeselected(int index, int totalCount) {
            }
        });

        // Every element must be a CategoryTagBean, or this cast throws ClassCastException.
        CategoryTagBean data = (CategoryTagBean) categories.get(position);
        tvName.setText(data.getName());
        // Same palette index as indicatorColors[position], so the label background matches the
        // indicator line.
        tvName.setBackgroundColor(tabColors[position % 5]);

        com.bumptech.glide.Glide.with(ivCover.getContext())
                .load(data.getCover())
                .into(ivCover);

        title.setOnClickListener(v -> onTabClick(position, v));
        return title;
    }

    /**
     * 点击Item
     *
     * @param position
     * @param v
     */
    private void onTabClick(int position, View v) {
        // With no listener set, clicks are dropped.
        if (tabClickListener != null) {
            tabClickListener.onTabClick(v, position);
        }
    }
}
