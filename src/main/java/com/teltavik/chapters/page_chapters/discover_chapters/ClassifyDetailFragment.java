/*
 * Shows a paged list of items for one tag and type pair, with pull-to-refresh and load-more,
 * acting as the FeedView for a FeedPresenter. newInstance stores the two ids in the arguments, and
 * createPresenter reads them back into FeedPresenterImpl. initView wires both gestures and the
 * adapter. Gestures call presenter.refresh or presenter.loadMore, and results return through
 * onRefreshSuccess and onLoadMoreSuccess. Those callbacks fill the adapter and end the refresh
 * layout's animations. The EmptyErrorView covers the loading and empty or error states, and its
 * action button runs retry.
 */
package com.teltavik.chapters.page_chapters.discover_chapters;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpFragment;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.book_chapters.MkDetailChaptersActivity;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverItemBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.ui.ErrorViewHelper;
import app.util.ActivityNavigator;
import app.banner.DiscoverChapterAdapter;
import app.discover.FeedPresenter;
import app.discover.FeedPresenterImpl;
import app.discover.FeedView;

/**
 * 分类详情 vp 子类
 */
public class ClassifyDetailFragment extends BaseMvpFragment<FeedPresenter> implements FeedView,
        OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    /**
     * Created in initView; the success callbacks return early while it is still null.
     */
    public DiscoverChapterAdapter adapter;
    /**
     * Both stay 0 when the fragment has no arguments.
     */
    public int tagId, typeId;

    /**
     * The keys "tag_id" and "type_id" must match the ones createPresenter reads.
     */
    public static ClassifyDetailFragment newInstance(int tagId, int typeId) {
        ClassifyDetailFragment classifyDetailFragment = new ClassifyDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tag_id", tagId);
        bundle.putInt("type_id", typeId);
        classifyDetailFragment.setArguments(bundle);
        return classifyDetailFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chapters_fragment_classify_detail;
    }

    @Override
    public void initView(View view) {
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DiscoverChapterAdapter();
        recyclerView.setAdapter(adapter);

        // A tap opens the book detail screen for the tapped item.
        adapter.setOnItemClickListener((position, itemBean) -> {
            openBookDetail(position, itemBean);
        });
    }

    @Override
    public FeedPresenter createPresenter() {
        // If the arguments are missing, the presenter is built with tagId and typeId both 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            tagId = bundle.getInt("tag_id");
            typeId = bundle.getInt("type_id");
        }
        return new FeedPresenterImpl(this, tagId, typeId);
    }
    /**
     * 跳转到书详情
     */
    private void openBookDetail(int pos, DiscoverItemBean DiscoverItemBeans) {
        // Only the item's book id is passed to MkDetailChaptersActivity, under the key "book_id".
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", DiscoverItemBeans.getBookId());
        ActivityNavigator.startActivityWithExtras(getContext(), MkDetailChaptersActivity.class, bundle);

    }
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //调用presenter层的刷新
        presenter.refresh();
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadMore();

    }

    @Override
    public void onRefreshSuccess(List newBooks, boolean hasMore) {
        // The binding's unbind nulls mRefreshLayout, so a result arriving after the views are
        // released is dropped here.
        if (mRefreshLayout == null || adapter == null) {
            return;
        }
        // A null or empty result shows the error view and does not clear the adapter, so earlier
        // items remain underneath it.
        if (newBooks != null && newBooks.size() > 0) {
            hideEmptyErrorView();
            adapter.setItems(newBooks, hasMore);
        } else {
            showEmptyErrorView("", EmptyErrorView.SHOW_ERROR_VIEW);
        }

        // This runs in both branches, so the refresh spinner always stops. For example, 0 items
        // with hasMore false shows the error view, stops the refresh and marks load-more as
        // exhausted.
        mRefreshLayout.finishRefresh();
        if (!hasMore) {
            //没有更多数据了
            mRefreshLayout.finishLoadMoreWithNoMoreData();

        }
    }

    @Override
    public void onLoadMoreSuccess(List newBooks, boolean hasMore) {
        if (mRefreshLayout == null || adapter == null) {
            return;
        }
        //显示新的数据到adapter
        if (newBooks != null) {
            // A null page appends nothing but still ends the load-more state below.
            adapter.appendItems(newBooks, hasMore);
        }
        // When hasMore is false, further load-more gestures are disabled until a refresh resets
        // the state.
        if (hasMore) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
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

    /**
     * The retry handler is attached again each time the view is shown, replacing the previous
     * listener.
     */
    @Override
    public void showEmptyErrorView(String msg, String code) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(msg, code);


            emptyErrorView.getBtnAction().setOnClickListener(this::retry);

        }
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    @Override
    public void showLoadingDialog() {
        // Loading reuses the same EmptyErrorView in SHOW_LOADING mode instead of opening a dialog.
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
     * Switches the overlay to loading, then reruns the same refresh that pull-to-refresh uses.
     */
    private void retry(View v) {
        showLoadingDialog();
        presenter.refresh();
    }
}
