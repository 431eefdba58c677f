/*
 * One discover page, chosen by homepageCode, that lists column sections below a banner header and
 * acts as the ColumnView for a ColumnPresenter. initView registers with EventBus, disables
 * load-more, and installs the column adapter with the banner as its header. The first visible
 * display with no data triggers autoRefresh, whose onRefresh asks the presenter for column
 * details. Presenter callbacks use showColumns to replace the column list, showColumnDetails to
 * copy fetched content into a matching column, showBanners and showAllDetailsLoaded. Adapter
 * positions run one ahead of data indices because of the header.
 */
package com.teltavik.chapters.page_chapters.discover_chapters;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpFragment;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverColumnBean;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverColumnMultiItem;
import com.teltavik.chapters.page_chapters.discover_chapters.widget.DiscoverIndexBannerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.ui.ErrorViewHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.event.DiscoverLoadedEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.banner.DiscoverColumnAdapter;
import app.discover.ColumnPresenter;
import app.discover.ColumnPresenterImpl;
import app.discover.ColumnView;

/**
 * 发现页底部tab 子页
 */
public class DiscoverIndexFragment extends BaseMvpFragment<ColumnPresenter> implements ColumnView, OnRefreshListener {

    @BindView(R.id.srl_refresh)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.ll_content)
    FrameLayout llContent;

    public DiscoverColumnAdapter columnAdapter;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    public int homepageCode;
    public DiscoverIndexBannerView bannerView;
    /**
     * Set once per fragment instance and never reset, so later refreshes do not post the event
     * again.
     */
    public boolean eventPosted = false; // 标记是否已经发送过完成事件

    public static DiscoverIndexFragment newInstance(int homepageCode) {
        DiscoverIndexFragment discoverIndexFragment = new DiscoverIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("homepageCode", homepageCode);
        discoverIndexFragment.setArguments(bundle);
        return discoverIndexFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chapters_fragment_discover_index;
    }

    @Override
    public void initView(View view) {
        // The isRegistered check keeps a repeated initView from registering twice, which EventBus
        // would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        //设置刷新控件
        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is available on this page.
        mRefreshLayout.setEnableLoadMore(false);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        columnAdapter = new DiscoverColumnAdapter();
        //设置bannerview
        bannerView = new DiscoverIndexBannerView(requireContext());
        // Stays hidden until showBanners receives a non-empty list.
        bannerView.setVisibility(View.GONE);
        columnAdapter.addHeaderView(bannerView);
        recyclerView.setAdapter(columnAdapter);
        // With no item animator, notifyItemChanged rebinds rows without the default change
        // cross-fade.
        recyclerView.setItemAnimator(null);

        //设置滚动监听：滚到图片板块时刷新一次该项
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // When the scroll state changes, it maps the last visible adapter position to data
            // index lastVisibleItem - 1. If that item's layout type is 3 and no notify has
            // happened since the last showColumns, it rebinds that row once. For example, with the
            // header at 0, last visible position 4 means data index 3, which leads to
            // notifyItemChanged(4). Positions 0 (header only) or -1 give a negative index and are
            // skipped. Exceptions such as missing column details are caught and printed.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int firstVisibleItem, lastVisibleItem;
                try {
                    firstVisibleItem = manager.findFirstVisibleItemPosition();
                    lastVisibleItem = manager.findLastVisibleItemPosition();
                    // 列表项下标比适配器位置少一个头部
                    if (columnAdapter.getData().size() > (lastVisibleItem - 1) && ((lastVisibleItem - 1) >= 0)
                            && columnAdapter.getItem(lastVisibleItem - 1).getColumnDetails().getLayoutType() == 3
                            && !scrollNotified
                    )
                    {
                        columnAdapter.notifyItemChanged(lastVisibleItem);
                        scrollNotified = true;

                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}

        });
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();

        // Only an empty adapter triggers loading, so pages that already hold columns are not
        // reloaded.
        if(columnAdapter.getData().isEmpty()) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public ColumnPresenter createPresenter() {
        if (getArguments() != null) {
            homepageCode = getArguments().getInt("homepageCode");
        }
        return new ColumnPresenterImpl(this, homepageCode);
    }

    /**
     * Shared with the scroll listener above; showColumns resets it to false.
     */
    public boolean scrollNotified = false;

    @Override
    public void showError() {
        showEmptyErrorView(Utils.getApp().getString(R.string.chapters_txt_net_is_error),EmptyErrorView.SHOW_ERROR_VIEW);
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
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


            // The retry button reloads column details, not banners or the column list itself.
            emptyErrorView.getBtnAction().setOnClickListener(this::retryLoadColumns);

        }
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView("", EmptyErrorView.SHOW_LOADING);
        }
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.hideErrorViewGone(this);
    }


    /**
     * Calls the presenter directly instead of autoRefresh, so progress shows in the EmptyErrorView
     * and not in the refresh header.
     */
    private void retryLoadColumns(View view) {
        showLoadingDialog();
        presenter.loadColumnDetails();
    }
    @Override
    public void showColumns(List columnInfos) {
        // Resetting scrollNotified lets the new list trigger one more layout-type-3 rebind.
        hideEmptyErrorView();
        scrollNotified=false;

        if (columnAdapter != null) {
            columnAdapter.setColumns(columnInfos);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.loadColumnDetails();
    }

    @Override
    public void showColumnDetails(DiscoverColumnBean.ColumnDetails columnDetails) {
        if (columnAdapter == null) {
            return;
        }
        // Matches entries by both placeCode and name. The loop does not break, so every matching
        // entry is updated. A match at data index 2 is redrawn at adapter position 3 because of
        // the header. A null placeCode or name throws inside the try, which ends the loop early.
        try {
            //获取数据刷新对应的视图
            for (int i = 0; i < columnAdapter.getData().size(); i++) {
                DiscoverColumnBean.ColumnDetails columnDetails1 = columnAdapter.getItem(i).getColumnDetails();
                // 定位到对应专区并刷新
                if (columnDetails1.getPlaceCode().equals(columnDetails.getPlaceCode()) &&
                        columnDetails1.getName().equals(columnDetails.getName())) {

                    columnDetails1.setOffset(columnDetails.getOffset());
                    columnDetails1.setBookInfoItems(columnDetails.getBookInfoItems());
                    columnDetails1.setTopicList(columnDetails.getTopicList());

                    columnDetails1.setGenresList(columnDetails.getGenresList());
                    columnDetails1.setBannerBeans(columnDetails.getBannerBeans());

                    columnAdapter.notifyItemChanged(i + 1);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showBanners(List banners) {
        // A null or empty list hides the banner header instead of leaving stale banners visible.
        if (CollectionUtils.isNotEmpty(banners)) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setData(banners);
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAllDetailsLoaded() {
        // Ends the pull-to-refresh started by onRefresh or autoRefresh.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }

        // 这里确保只发送一次事件
        if (!eventPosted &&
                homepageCode == 200 &&
                this.getActivity() != null &&
                llContent != null) {

            // Posted only once, for the page with homepageCode 200, while the fragment is attached
            // to an activity and its views are still bound.
            EventBus.getDefault().post(new DiscoverLoadedEvent());
            eventPosted = true; // 标记事件已经发送
        }
    }
}
