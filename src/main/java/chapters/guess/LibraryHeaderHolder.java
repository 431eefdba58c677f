/*
 * Shows two tabs of book-recommendation fragments inside one list row, with a tab indicator and a
 * refresh control. The constructor builds the tab titles and two fragments in matching order,
 * wires a CommonNavigator whose tab adapter calls back into onTabClick, and forwards the pager's
 * scroll callbacks to the indicator. tabIndex is updated by both tab clicks and page swipes, and
 * it picks the fragment that the refresh control and getFragmentRecycler act on. Each fragment
 * reports back through startRefresh and finishRefresh, which start and stop the icon's animation.
 */
package chapters.guess;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.Utils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.library_chapters.PreferenceBookFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import chapters.adapter.OnTabClickListener;

public class LibraryHeaderHolder extends RecyclerView.ViewHolder implements PreferenceBookFragment.RefreshListener, OnTabClickListener {

    private MagicIndicator indicator;// 指示器

    private ViewPager2 pager;       // Fragment 选择项列表

    private ImageView refreshIcon;  // 刷新按钮
    private TextView refreshText;  // 刷新的文字
    /**
     * Loaded once and reused for every refresh. Its linear interpolator keeps the animation at a
     * constant rate.
     */
    private Animation refreshAnimation;

    /**
     * Kept in the same order as titles, so tabIndex indexes both lists. The raw list makes the
     * casts to PreferenceBookFragment necessary.
     */
    private List fragments = new ArrayList<PreferenceBookFragment>(); //fragment列表
    private List titles = new ArrayList<String>();  //tab文字列表
    private GuessPagerAdapter pagerAdapter; //适配器
    /**
     * Starts at 0 and is set only from onTabClick and onPageSelected.
     */
    private int tabIndex;

    public LibraryHeaderHolder(View itemView, FragmentActivity activity) {
        super(itemView);
        String appName = itemView.getContext().getString(R.string.chapters_app_name);

        // Tab order is fixed here and must line up with the fragments added below: index 0 is this
        // title and fragments.get(0) is newInstance(1).
        titles.add("May you like");
        titles.add(appName + " Best");

        indicator = itemView.findViewById(R.id.rg_title);
        refreshAnimation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.chapters_anim_book_refresh);
        LinearInterpolator interpolator = new LinearInterpolator();
        refreshAnimation.setInterpolator(interpolator);

        pager = itemView.findViewById(R.id.vp_fragments);
        refreshIcon = itemView.findViewById(R.id.iv_refresh);
        // The icon and the text share one listener, so either of them refreshes the current tab.
        refreshIcon.setOnClickListener(refreshClickListener);


        //如果点击的是Text，则触发相同的点击操作
        refreshText = itemView.findViewById(R.id.tv_refresh);
        refreshText.setOnClickListener(refreshClickListener);

        // What setRefreshListener returns is what goes into the list, and it is later cast back to
        // PreferenceBookFragment.
        fragments.add(PreferenceBookFragment.newInstance(1).setRefreshListener(this));
        fragments.add(PreferenceBookFragment.newInstance(2).setRefreshListener(this));


        CommonNavigator commonNavigator = new CommonNavigator(Utils.getApp());
        commonNavigator.setAdapter(new GuessTabAdapter(titles, this));
        indicator.setNavigator(commonNavigator);

        //初始化适配器
        pagerAdapter = new GuessPagerAdapter(activity, fragments);
        pager.setAdapter(pagerAdapter);
        // With the limit set to the tab count (2), both fragments are kept alive, so switching
        // tabs does not rebuild them.
        pager.setOffscreenPageLimit(titles.size());

        // All three callbacks are forwarded, so the indicator follows swipes as well as clicks.
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
                // Only positions 0 and 1 change tabIndex; any other position leaves it as it was.
                switch (position) {
                    case 0:
                        tabIndex = 0;
                        break;
                    case 1:
                        tabIndex = 1;
                        break;
                }
            }
        });
    }

    @Override
    public void startRefresh() {
        refreshAnimation.start();
        refreshIcon.startAnimation(refreshAnimation);
    }

    @Override
    public void finishRefresh() {

        // Cancelling the shared animation stops the icon that startRefresh set it on.
        refreshAnimation.cancel();
    }

    private View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only the fragment of the current tab is refreshed.
            PreferenceBookFragment fragment = (PreferenceBookFragment) fragments.get(tabIndex);
            fragment.refresh();
        }
    };

    /**
     * 获取正在显示的fragment的recyclerview
     *
     */
    public RecyclerView getFragmentRecycler() {
        // Returns the list of the fragment for the current tab, or null when that fragment has
        // none.
        if (((PreferenceBookFragment) fragments.get(tabIndex)).getRecyclerView() != null)
            return ((PreferenceBookFragment) fragments.get(tabIndex)).getRecyclerView();
        return null;
    }

    @Override
    public void onTabClick(View v, int index) {
        // tabIndex is set right here as well as in onPageSelected.
        pager.setCurrentItem(index);
        tabIndex = index;
    }
}
