/*
 * Shows one page per category tag in a view pager, with a tab strip and a title bar that names the
 * selected tag. createPresenter reads the start position, title and tag list from the launch
 * extras, and onAfterCreate builds the pages and tabs from that list. Tab taps and pager swipes
 * both go through selectTab, which updates the title, so both paths keep currentPosition and
 * currentTitle in step.
 */
package com.teltavik.chapters.page_chapters.discover_chapters;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.Utils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;
import com.teltavik.chapters.base_chapters.widgets_chapters.SimpleTitleView;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.CategoryTagBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import app.banner.CategoryTabAdapter;
import app.discover.BookListPresenter;
import app.ui.MvpPresenter;
import chapters.adapter.OnTabClickListener;
import chapters.adapter.TabPagerAdapter;
import ui.indicator.PagerIndicatorHelper;

public class RkClassInfoChaptersActivity extends BaseMvpActivity<MvpPresenter> implements OnTabClickListener {

    @BindView(R.id.title_view)
    SimpleTitleView mTitleView;
    @BindView(R.id.tab_indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.vp_container)
    ViewPager mViewPagerContainer;

    /**
     * These start from the launch extras and then follow the selected page.
     */
    public int currentPosition;
    public String currentTitle;
    public List<CategoryTagBean> categoryTags;

    @Override
    public void onAfterCreate() {
        mTitleView.setTitle(currentTitle);
        // With no tags nothing beyond the title is set up, and the pager stays empty.
        if (categoryTags == null || categoryTags.isEmpty()) return;

        // Fragments are built in tag order, so tab index, page index and list index all match.
        List fragments = new ArrayList<>();
        for (int i = 0; i < categoryTags.size(); i++) {
            CategoryTagBean fragment = categoryTags.get(i);
            fragments.add(ClassifyDetailFragment.newInstance(fragment.getCid(), fragment.getType()));
        }

        CommonNavigator commonNavigator = new CommonNavigator(Utils.getApp());
        commonNavigator.setAdapter(new CategoryTabAdapter(categoryTags,this));
        mIndicator.setNavigator(commonNavigator);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPagerContainer.setAdapter(adapter);
        // Setting the limit to the page count keeps every category page alive instead of
        // recreating it on swipe.
        mViewPagerContainer.setOffscreenPageLimit(fragments.size());
        PagerIndicatorHelper.bind(mIndicator, mViewPagerContainer);
        // This opens on the tapped category; for example, a position of 2 opens the third tag's
        // page.
        mViewPagerContainer.setCurrentItem(currentPosition);
        // Swipes update the title through the same path as tab taps.
        mViewPagerContainer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.chapters_activity_classify_detail);
    }

    @Override
    public BookListPresenter createPresenter() {
        Bundle bundle = getIntent().getExtras();
        currentPosition = bundle.getInt("position");
        currentTitle = bundle.getString("title");
        categoryTags = bundle.getParcelableArrayList("discover_classify_index");
        return null;
    }

    /**
     * position must index categoryTags; the title becomes that tag's name.
     */
    public final void selectTab(int position) {
        currentPosition = position;
        currentTitle = categoryTags.get(position).getName();
        mTitleView.setTitle(currentTitle);
    }

    @Override
    public void onTabClick(View view, int index) {
        selectTab(index);
        mViewPagerContainer.setCurrentItem(index);
    }
}
