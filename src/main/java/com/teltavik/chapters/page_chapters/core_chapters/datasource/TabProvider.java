/*
 * Builds the fixed list of five tabs in display order: library, discover, rewards, genres and me.
 * Labels are read from string resources through the application context, and each icon is a
 * selector drawable.
 */
package com.teltavik.chapters.page_chapters.core_chapters.datasource;

import com.blankj.utilcode.util.Utils;
import com.teltavik.chapters.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 提供Tab列表
 *
 */
public class TabProvider {

    private static final String TAG = "TabProvider";

    public static List<TabBean> createTabBeanByChannel() {
        List<TabBean> tabBeanList = new ArrayList<>(3);

        // `tabTexts` and `tabImages` are parallel arrays: position i in each belongs to the same
        // tab.
        String[] tabTexts = {
                Utils.getApp().getString(R.string.chapters_app_tab_library),
                Utils.getApp().getString(R.string.chapters_app_tab_discover),
                Utils.getApp().getString(R.string.chapters_app_tab_rewards),
                Utils.getApp().getString(R.string.chapters_app_tab_genres),
                Utils.getApp().getString(R.string.chapters_app_tab_me),};

        int[] tabImages = {R.drawable.chapters_app_tab_bookshelf_selector,
                R.drawable.chapters_app_tab_discover_selector,
                R.drawable.chapters_app_tab_rewards_selector,
                R.drawable.chapters_app_tab_genres_selector,
                R.drawable.chapters_app_tab_me_selector};

        // Each tab's list position equals its `TabIndex` value, from 0 to 4, so for this list the
        // index and the position are the same number.
        tabBeanList.add(new TabBean(tabTexts[0], tabImages[0], TabBean.TabIndex.TAB_LIBRARY));
        tabBeanList.add(new TabBean(tabTexts[1], tabImages[1], TabBean.TabIndex.TAB_DISCOVER));
        tabBeanList.add(new TabBean(tabTexts[2], tabImages[2], TabBean.TabIndex.TAB_REWARDS));
        tabBeanList.add(new TabBean(tabTexts[3], tabImages[3], TabBean.TabIndex.TAB_GENRES));
        tabBeanList.add(new TabBean(tabTexts[4], tabImages[4], TabBean.TabIndex.TAB_ME));

        return tabBeanList;
    }


}
