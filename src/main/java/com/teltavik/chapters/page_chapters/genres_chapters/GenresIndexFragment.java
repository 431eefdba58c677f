/*
 * Shows one genre's books in a pull-to-refresh, load-more list and opens a book's detail screen
 * when a row is tapped. The tag id, tag name and type id travel in the arguments bundle from
 * newInstance to createPresenter, which hands the tag and type ids to the presenter. Swipe
 * gestures call the presenter's refresh and loadMore. The presenter holds this fragment as its
 * DiscoverView and reports back through onRefreshSuccess, onLoadMoreSuccess and the message and
 * loading methods. Those callbacks fill the adapter, settle the refresh layout's header and
 * footer, and switch the shared empty/error view.
 */
package com.teltavik.chapters.page_chapters.genres_chapters;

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

import app.ui.ErrorViewHelper;
import app.util.ActivityNavigator;
import app.chapters.mvp.DiscoverPresenter;
import app.chapters.mvp.DiscoverPresenterImpl;
import app.chapters.mvp.DiscoverView;
import app.banner.DiscoverChapterAdapter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Page for one genre tag: a refreshable list of books. It implements OnRefreshListener and
 * OnLoadMoreListener so it can be passed to the refresh layout in initView.
 */
public class GenresIndexFragment extends BaseMvpFragment<DiscoverPresenter> implements DiscoverView, OnRefreshListener,
        OnLoadMoreListener {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }
    public DiscoverChapterAdapter adapter;
    /**
     * Filled from the arguments in createPresenter. They stay 0 and null until then, or for good
     * if no bundle was set.
     */
    public int tagId;
    public String tagName;
    public int typeId;


    /**
     * The keys written here must match the ones createPresenter reads back. A mismatch would
     * silently give tag 0 and type 0.
     */
    public static GenresIndexFragment newInstance(int tagId,String tagName, int typeId) {
        GenresIndexFragment fragment = new GenresIndexFragment();
        Bundle args = new Bundle();
        args.putInt("tag_id", tagId);
        args.putString("tag_name", tagName);
        args.putInt("type_id", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chapters_fragment_genres_index;
    }

    @Override
    public void initView(View view) {
        // One object handles both gestures, so a pull-down ends in presenter.refresh and a pull-up
        // in presenter.loadMore.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DiscoverChapterAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::openBookChapters);
    }

    @Override
    public DiscoverPresenter createPresenter() {
        // Without arguments the fields keep their defaults, so the presenter is built with tag 0
        // and type 0.
        Bundle args = getArguments();
        if (args != null) {
            tagId = args.getInt("tag_id");
            tagName = args.getString("tag_name");
            typeId = args.getInt("type_id");
        }
        return new DiscoverPresenterImpl(this,tagId,typeId);
    }

    /**
     * Only the book id from the tapped bean is passed on. The position is ignored.
     */
    private void openBookChapters(int position, DiscoverItemBean itemBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", itemBean.getBookId());
        ActivityNavigator.startActivityWithExtras(getContext(),MkDetailChaptersActivity.class,bundle);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        presenter.loadMore();
    }

    @Override
    public void onRefreshSuccess(List itemBean, boolean isMore) {
        // Both guards make a late result a no-op once the binding's unbind has nulled the view
        // fields.
        if (mRefreshLayout != null && adapter != null) {
            if (itemBean != null) {
                hideEmptyErrorView();
                adapter.setItems(itemBean, isMore);
                // The view is hidden first and shown again for an empty list. So setItems with 0
                // items and isMore false ends with the empty message shown, the header finished
                // and the footer marked as having no more data.
                if (itemBean.size() <= 0) {
                    showEmptyErrorView("Oops, no books available under this genre right now",EmptyErrorView.SHOW_ERROR_VIEW);
                }
            } else {
                // A null list is treated as a failure: the error view is shown with an empty
                // message, and the adapter keeps its old items.
                showEmptyErrorView("",EmptyErrorView.SHOW_ERROR_VIEW);
            }
            mRefreshLayout.finishRefresh();
            // With isMore true the footer is left alone, so a later pull-up can still load the
            // next page.
            if (!isMore) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onLoadMoreSuccess(List itemBean, boolean isMore) {
        // A null page appends nothing but still closes the footer, so the load-more spinner never
        // stays stuck.
        if (mRefreshLayout != null && adapter != null) {
            if (itemBean != null) {
                adapter.appendItems(itemBean, isMore);
            }
            if (isMore) {
                mRefreshLayout.finishLoadMore();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void showMessage(String message) {
        ErrorViewHelper.showMessageText(this, message);
    }

    @Override
    public void showMessage(String message, int code) {
        ErrorViewHelper.showMessageIfNotNetwork(this, message, code);
    }

    @Override
    public void showMessage(int code) {
        ErrorViewHelper.showMessageCode(this, code);
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.hideErrorViewGone(this);
    }

    /**
     * Loading reuses the empty/error view in its loading state rather than a separate dialog.
     */
    @Override
    public void showLoadingDialog() {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView("", EmptyErrorView.SHOW_LOADING);
        }
    }


    @Override
    public void showEmptyErrorView(String errorMsg, String nextStep) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(errorMsg, nextStep);
            // The retry listener is reattached each time the view is shown, so the button works
            // whichever message is on screen.
            emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
        }
    }
    @Override
    public void hideEmptyErrorView() {
       ErrorViewHelper.hideErrorView(this);
    }

    /**
     * The loading state is shown before refreshing, so the user sees progress until
     * onRefreshSuccess hides or replaces it.
     */
    private void onRetryClick(View view) {
        showLoadingDialog();
        presenter.refresh();
    }


}
