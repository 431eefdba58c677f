/*
 * Builds the button and the fragment for one tab from a `TabBean`. The button is inflated from one
 * of two layouts without attaching it to `container`, then given the bean's drawable and text. The
 * fragment is chosen by the bean's index. The caller receives both in a `Pair` and must attach the
 * button and host the fragment itself.
 */
package com.teltavik.chapters.page_chapters.core_chapters.datasource;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpFragment;
import com.teltavik.chapters.page_chapters.core_chapters.widget.TabButton;
import com.teltavik.chapters.page_chapters.core_chapters.widget.TabRewardButton;
import com.teltavik.chapters.page_chapters.discover_chapters.DiscoverTabFragment;
import com.teltavik.chapters.page_chapters.genres_chapters.GenresTabFragment;
import com.teltavik.chapters.page_chapters.library_chapters.LibraryFragment;
import com.teltavik.chapters.page_chapters.me_chapters.MineFragment;
import com.teltavik.chapters.page_chapters.rewards_chapters.RewardsFragment;

import android.util.Pair;

/**
 * tab factory
 *
 */
public class TabFactory {

    public static Pair<TabButton, BaseMvpFragment> createTabButtonAndFragment(LayoutInflater inflater, TabBean tabBean, ViewGroup container) {

        TabButton tabButton;

        // TAB_REWARDS uses its own layout. Its root is cast to TabRewardButton, so that layout must
        // have that class as its root.
        if (tabBean.getTabIndex() == TabBean.TabIndex.TAB_REWARDS) {
            TabRewardButton tabRewardButton = (TabRewardButton) inflater.inflate(R.layout.chapters_layouy_tab_rewards_button, container, false);
            tabRewardButton.setTabImage(tabBean.getTabImage());
            tabRewardButton.setTabText(tabBean.getTabText());
            tabButton = tabRewardButton;
        } else {
            // Every other index uses the shared tab layout, whose root must be a `TabButton` or
            // this cast throws.
            tabButton = (TabButton) inflater.inflate(R.layout.chapters_layouy_tab_button, container, false);
            tabButton.setTabImage(tabBean.getTabImage());
            tabButton.setTabText(tabBean.getTabText());
        }

        // Stays null for any index outside the five `TabIndex` values, so the `Pair`'s second
        // element can be null.
        BaseMvpFragment baseFragment = null;

        // Each call creates a new fragment instance, so calling this twice for the same bean gives
        // two separate fragments.
        if (tabBean.getTabIndex() == TabBean.TabIndex.TAB_LIBRARY) {
            baseFragment = new LibraryFragment();
        } else if (tabBean.getTabIndex() == TabBean.TabIndex.TAB_DISCOVER) {
            baseFragment = new DiscoverTabFragment();
        } else if (tabBean.getTabIndex() == TabBean.TabIndex.TAB_REWARDS) {
            baseFragment = new RewardsFragment();
        } else if (tabBean.getTabIndex() == TabBean.TabIndex.TAB_GENRES) {
            baseFragment = new GenresTabFragment();
        } else if (tabBean.getTabIndex() == TabBean.TabIndex.TAB_ME) {
            baseFragment = new MineFragment();
        }

        // fragment 和 tab 一一对应
        return new Pair<>(tabButton, baseFragment);
    }
}
