/*
 * Supplies the tab strip for a MagicIndicator CommonNavigator. The tab count comes from the
 * adapter's own copy of the titles, each tab is a centered DiscoverTabTitleView, and one line
 * indicator marks the selected tab. A tab click goes through dispatchTabClick to the
 * OnTabClickListener given to the constructor, with the clicked view and its index.
 */
package app.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.discover_chapters.widget.DiscoverTabTitleView;

import chapters.adapter.OnTabClickListener;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class DiscoverTabAdapter extends CommonNavigatorAdapter {

    public List<String> titles;
    // 点击监听
    public OnTabClickListener tabClickListener;
    public int normalColor;
    public int selectedColor;

    public DiscoverTabAdapter(List<String> titleList,
                              OnTabClickListener onTabClickListener) {
        // The titles are copied into a new list, so changes the caller later makes to its own list
        // do not reach the tabs.
        titles = new ArrayList<>();
        titles.addAll(titleList);
        tabClickListener = onTabClickListener;
        normalColor =
                Color.parseColor("#00000A");
        // The selected color uses the same resource as the indicator line.
        selectedColor = ColorUtils.getColor(R.color.chapters_tab_text_main);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // The accelerating start and decelerating end make the line's leading and trailing edges
        // move at different speeds as it slides between tabs.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
        // MODE_EXACTLY keeps the line at the fixed 16 dp width set below instead of following the
        // title width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(ContextCompat.getColor(context, R.color.chapters_tab_text_main));
        indicator.setLineWidth(SizeUtils.dp2px(16));
        indicator.setLineHeight(SizeUtils.dp2px(2));
        indicator.setRoundRadius(SizeUtils.dp2px(1.5f));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int index) {
        DiscoverTabTitleView tabTitleView =
                new DiscoverTabTitleView(context);
        tabTitleView.setText(titles.get(index));
        tabTitleView.setGravity(Gravity.CENTER);
        // The final index captured here is the tab position reported on click.
        tabTitleView.setOnClickListener(view -> dispatchTabClick(index, view));
        return tabTitleView;
    }

    private void dispatchTabClick(final int index, View view) {
        if (tabClickListener != null) {
            tabClickListener.onTabClick(view, index);
        }
    }
}
