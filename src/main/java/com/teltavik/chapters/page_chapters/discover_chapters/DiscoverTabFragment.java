/*
 * Top-level discover screen that loads category tabs through a CategoryPresenter. It builds a
 * MagicIndicator tab strip plus a ViewPager with one DiscoverIndexFragment per category. Each
 * showCategories call rebuilds the titles, pages and both adapters. PagerIndicatorHelper keeps the
 * pager and indicator in step, and onTabClick moves the pager to the tapped index. A sticky
 * UserTagRefreshEvent with needRefresh set reloads the categories, and the search text opens
 * SearchUIActivity.
 */
package com.teltavik.chapters.page_chapters.discover_chapters;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.Utils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpFragment;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverTabNameBean;
import com.teltavik.chapters.page_chapters.search_chapters.SearchUIActivity;

import app.ui.ErrorViewHelper;

import app.event.UserTagRefreshEvent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.ActivityNavigator;

import chapters.adapter.OnTabClickListener;
import chapters.adapter.TabPagerAdapter;

import app.banner.DiscoverTabAdapter;

import app.discover.CategoryPresenter;
import app.discover.CategoryPresenterImpl;
import app.discover.CategoryView;

import ui.indicator.PagerIndicatorHelper;

/**
 * 发现页Tab页签
 */
public class DiscoverTabFragment extends BaseMvpFragment<CategoryPresenter> implements CategoryView, OnTabClickListener {

    @BindView(R.id.tab_indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.vp_container)
    ViewPager mVpContainer;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.ll_content)
    View llContent;

    /**
     * Rebuilt on every showCategories call; index i is both the tab label and the page for
     * category i.
     */
    public ArrayList titles;
    public TabPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.chapters_fragment_discover_tab;
    }

    @Override
    public void initView(View view) {
        int statusBarHeight = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(getActivity());
        // Top padding equal to the status bar height keeps the content below the status bar.
        llContent.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    public boolean shouldRegisterEventBus() {
        return true;
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public CategoryPresenter createPresenter() {
        return new CategoryPresenterImpl(this);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    @Override
    public void showMessage(String msg) {
        ErrorViewHelper.showMessageText(this, msg);
    }

    @Override
    public void showMessage(int codeStringRes) {
        ErrorViewHelper.showMessageCode(this, codeStringRes);
    }

    @Override
    public void showMessage(String message, int code) {
        ErrorViewHelper.showMessageIfNotNetwork(this, message, code);
    }

    @Override
    public void showEmptyErrorView(String msg, String code) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(msg, code);


            emptyErrorView.getBtnAction().setOnClickListener(this::retryLoadCategories);

        }
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    @Override
    public void showLoadingDialog() {
        // Unlike the retry overlay, loading is delegated entirely to
        // ErrorViewHelper.showEmptyError.
        ErrorViewHelper.showEmptyError(this);
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.hideErrorViewGone(this);

    }

    /**
     * Switches to the loading state, then asks the presenter for the categories again.
     */
    private void retryLoadCategories(View view) {
        showLoadingDialog();
        presenter.loadCategories();
    }

    @Override
    public void showCategories(List discoverTabNameBeans) {
        //更新回来的Category列表转换为titles
        titles = new ArrayList();
        List<DiscoverIndexFragment> fragments = new ArrayList<>();
        for (int i = 0; i < discoverTabNameBeans.size(); i++) {
            DiscoverTabNameBean discoverTabNameBean = (DiscoverTabNameBean) discoverTabNameBeans.get(i);
            titles.add(discoverTabNameBean.getHomepageName());
            fragments.add(DiscoverIndexFragment.newInstance(discoverTabNameBean.getHomepageCode()));
        }

        CommonNavigator commonNavigator = new CommonNavigator(Utils.getApp());
        commonNavigator.setAdapter(new DiscoverTabAdapter(titles, this));
        mIndicator.setNavigator(commonNavigator);
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
        mVpContainer.setAdapter(pagerAdapter);
        //设置indicator, ViewPager, Fragment绑定一起
        mVpContainer.setOffscreenPageLimit(fragments.size());
        PagerIndicatorHelper.bind(mIndicator, mVpContainer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTabClick(View view, int index) {
        mVpContainer.setCurrentItem(index);
    }

    /**
     * Because the subscription is sticky, an event posted before registration is still delivered,
     * on the main thread. Only events with needRefresh set trigger a reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserTagRefresh(UserTagRefreshEvent refreshEvent) {
        if (refreshEvent.needRefresh) {
           presenter.loadCategories();
        }
    }

    @OnClick({R.id.tv_search})
    public void onViewClicked(View view) {
        //快速点击
        if (antiShakeUtils.checkKey(view)) {
            return;
        }
        if (view.getId() == R.id.tv_search) {
            ActivityNavigator.startActivity(this.getContext(), SearchUIActivity.class);
        }
    }
}
