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

    /**
     * Returns the five tabs in a fixed order. Each TabBean's index equals its list position, which
     * TabFactory and MainTabView rely on.
     */
    public static List<TabBean> createTabBeanByChannel() {
        // The capacity of 3 is only a starting size; the list grows to hold all five tabs.
        List<TabBean> tabBeanList = new ArrayList<>(3);

        // The text and icon arrays must stay in index order. Entry i of each goes into the tab
        // with index i.
        String[] text_strings = {
                Utils.getApp().getString(R.string.chapters_app_tab_library),
                Utils.getApp().getString(R.string.chapters_app_tab_discover),
                Utils.getApp().getString(R.string.chapters_app_tab_rewards),
                Utils.getApp().getString(R.string.chapters_app_tab_genres),
                Utils.getApp().getString(R.string.chapters_app_tab_me),};

        int[] image_ints = {R.drawable.chapters_app_tab_bookshelf_selector,
                R.drawable.chapters_app_tab_discover_selector,
                R.drawable.chapters_app_tab_rewards_selector,
                R.drawable.chapters_app_tab_genres_selector,
                R.drawable.chapters_app_tab_me_selector};

        TabBean tabBean0 = new TabBean(text_strings[0], image_ints[0], TabBean.TabIndex.TAB_LIBRARY);
        TabBean tabBean1 = new TabBean(text_strings[1], image_ints[1], TabBean.TabIndex.TAB_DISCOVER);
        TabBean tabBean2 = new TabBean(text_strings[2], image_ints[2], TabBean.TabIndex.TAB_REWARDS);
        TabBean tabBean3 = new TabBean(text_strings[3], image_ints[3], TabBean.TabIndex.TAB_GENRES);
        TabBean tabBean4 = new TabBean(text_strings[4], image_ints[4], TabBean.TabIndex.TAB_ME);

        tabBeanList.add(tabBean0);
        tabBeanList.add(tabBean1);
        tabBeanList.add(tabBean2);
        tabBeanList.add(tabBean3);
        tabBeanList.add(tabBean4);

        return tabBeanList;
    }


}
