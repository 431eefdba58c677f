/*
 * Builds the tab strip for a MagicIndicator CommonNavigator from a list of titles. Each tab
 * inflates a small layout and shows its title. The title switches between the selected color and
 * grey as the navigator reports selection changes. Clicks pass the tab index to an optional
 * OnTabClickListener.
 */
package chapters.guess;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.app_chapters.ChaptersApp;

import java.util.ArrayList;
import java.util.List;

import chapters.adapter.OnTabClickListener;
import androidx.core.content.res.ResourcesCompat;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class GuessTabAdapter extends CommonNavigatorAdapter {
    /**
     * A copy of the constructor's list, so the tab count and titles stay as they were even if the
     * caller's list changes later. Entries must be CharSequence because getTitleView casts them.
     */
    public List titles;
    public OnTabClickListener tabClickListener;
    public int unselectedColor;
    public int selectedColor;

    public GuessTabAdapter(List titles, OnTabClickListener tabClickListener) {
        this.titles = new ArrayList<>();
        this.titles.addAll(titles);
        this.tabClickListener = tabClickListener;
        // Both colors are resolved once here. The selected one is read through
        // ChaptersApp.getAppContext(), so that context must exist before the adapter is built.
        unselectedColor= Color.parseColor("#C0C0C0");
        selectedColor= ChaptersApp.getAppContext().getResources().getColor(R.color.chapters_tab_text_main);
    }

    /**
     * Static accessors that the title listeners use to read this adapter's colors.
     */
    public static int getUnselectedColor(GuessTabAdapter adapter) {
        return adapter.unselectedColor;
    }

    public static int getSelectedColor(GuessTabAdapter adapter) {
        return adapter.selectedColor;
    }


    @Override
    public int getCount() {
        // The navigator asks getTitleView for each index from 0 to getCount() minus 1.
        return titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setYOffset(UIUtil.dip2px(context, 3));
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(ChaptersApp.getAppContext().getResources().getColor(R.color.chapters_tab_text_main));
        indicator.setLineWidth(SizeUtils.dp2px(15));
        indicator.setLineHeight(SizeUtils.dp2px(2));
        indicator.setRoundRadius(SizeUtils.dp2px(2));
        // the configured indicator is not shown
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Wraps the inflated tab layout and keeps a final reference to its tv_name text, so the
        // listeners below can restyle it.
        final CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.chapters_item_gusee_tab);
        final TextView nameView=commonPagerTitleView.findViewById(R.id.tv_name);
        nameView.setText((CharSequence) titles.get(index));
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                // Size and font are set the same way in both callbacks, so only the color marks
                // the selected tab.
                nameView.setTextColor(getSelectedColor(GuessTabAdapter.this));
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                nameView.setTypeface(ResourcesCompat.getFont(context,R.font.akrobat_bold));
            }
            @Override
            public void onDeselected(int index, int totalCount) {

                nameView.setTextColor(getUnselectedColor(GuessTabAdapter.this));
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                nameView.setTypeface(ResourcesCompat.getFont(context,R.font.akrobat_bold));
            }
            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }
            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });

        // The lambda captures the final index, so each tab reports its own position.
        commonPagerTitleView.setOnClickListener(view -> onTabClicked(index, view));
        return commonPagerTitleView;
    }

    private void onTabClicked(int index, View view) {
        // With no listener, clicks do nothing. The callback receives the view first and the index
        // second.
        if (tabClickListener != null) {
            tabClickListener.onTabClick(view, index);
        }

    }
}
