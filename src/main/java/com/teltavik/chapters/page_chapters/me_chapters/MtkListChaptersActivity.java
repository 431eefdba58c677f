/*
 * Shows a paged list of auto-unlock settings with pull-to-refresh and load-more. Swipe and scroll
 * events from the refresh layout go to the presenter. Its results return through onRefreshSuccess
 * and onLoadMoreSuccess and either replace or extend the AutoUnlockAdapter contents. Every resume
 * shows the loading state and refreshes from the first page. An empty first page shows a
 * placeholder, and an error placeholder's action button triggers another refresh.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.me_chapters.bean.AutoUnlockConfigBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import app.chapters.recharge.AutoUnlockAdapter;
import app.ui.ErrorViewHelper;
import app.presenter.ChapterListPresenter;
import app.presenter.ChapterListPresenterImpl;
import app.presenter.ChapterListView;
import app.util.ActivityNavigator;

@SuppressLint("NonConstantResourceId")
public class MtkListChaptersActivity extends BaseMvpActivity<ChapterListPresenter> implements ChapterListView, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    /**
     * Created in onAfterCreate; the success callbacks return early while it is null.
     */
    public AutoUnlockAdapter listAdapter;

    /**
     * Opens this screen with no extras.
     */
    public static void start(Context context) {
        ActivityNavigator.startActivityWithExtras(context, MtkListChaptersActivity.class, null);
    }

    /**
     * Retry action for the error placeholder: it shows loading, then asks the presenter for a
     * fresh first page.
     */
    private void onEmptyRetryClick(View view) {
        showLoadingDialog();
        mPresenter.refresh();
    }


    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        listAdapter = new AutoUnlockAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(listAdapter);
        // Item taps do nothing; only switch toggles reach the presenter.
        listAdapter.setListener(new AutoUnlockAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, AutoUnlockConfigBean item) {

            }

            @Override
            public void onSwitch(int position, AutoUnlockConfigBean item, boolean on) {
                // Passes the row position and book id; the third argument is 0 whatever state the
                // switch reports.
                mPresenter.setAutoUnlock(position, item.getBookId(), 0);
            }
        });

    }

    @Override
    public void initContentView() {
        setContentView(R.layout.chapters_activity_auto_unlock_list);
    }

    @Override
    public ChapterListPresenter createPresenter() {
        return new ChapterListPresenterImpl(this);
    }


    @Override
    public EmptyErrorView getErrorView() {
        // Returns the view found by the helper, not the bound field.
        return ErrorViewHelper.findErrorView(this);
    }

    @Override
    public void hideEmptyErrorView() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.hideErrorViewGone(this);
    }

    @Override
    public boolean isSupportEventBus() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields after the base class's onCreate has finished.
        ButterKnife.bind(this);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadMore();
    }


    @Override
    public void onLoadMoreSuccess(List<AutoUnlockConfigBean> itemList, boolean hasMore) {
        // Results can arrive after the views are unbound; in that case nothing is touched.
        if (mRefreshLayout == null || listAdapter == null) {
            return;
        }
        // A null page is skipped, but the load-more indicator is still finished below.
        if (itemList != null) {
            listAdapter.appendItems(itemList, hasMore);
        }

        // When the presenter reports no further pages, the footer switches to its no-more-data
        // state.
        if (hasMore) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh();
    }


    @Override
    public void onRefreshSuccess(List<AutoUnlockConfigBean> itemList, boolean hasMore) {
        if (mRefreshLayout == null || listAdapter == null) {
            return;
        }
        // Only a non-empty first page replaces the adapter contents; a null or empty page shows
        // the placeholder and leaves the earlier items in the adapter.
        if (itemList != null && itemList.size() > 0) {
            hideEmptyErrorView();
            listAdapter.replaceItems(itemList, hasMore);
        } else {
            showEmptyView();
        }
        // The refresh indicator is finished in both cases.
        mRefreshLayout.finishRefresh();
        if (!hasMore) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first, so the list is reloaded each
        // time; the refresh is skipped while no presenter exists.
        showLoadingDialog();
        if (mPresenter != null) {
            mPresenter.refresh();
        }
    }


    @Override
    public void showEmptyErrorView(String title, String text) {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(title, text);
        // The action button's listener is replaced on each call, so only one retry handler is
        // active.
        emptyErrorView.getBtnAction().setOnClickListener((view) -> onEmptyRetryClick(view));
    }


    public void showEmptyView() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        // Uses the empty-history image and the no-auto-unlock text in the plain empty mode, unlike
        // the transparent loading mode used by showLoadingDialog.
        emptyErrorView.setEmptyImageResource(R.drawable.chapters_ic_history_empty);
        emptyErrorView.showEmptyView(getString(R.string.chapters_no_auto_unlock_novels), EmptyErrorView.SHOW_EMPTY_VIEW);
    }


    @Override
    public void onSwitchAutoUnlockSuccess(int position) {
    }

    public void showLoadingDialog(int resTextId) {
        ErrorViewHelper.showErrorCode(this, resTextId);
    }

    @Override
    public void showMessage(int res) {
        ErrorViewHelper.showMessageCode(this, res);
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView("", EmptyErrorView.SHOW_LOADING_TRANSPARENT);
    }

    @Override
    public void showMessage(String msg) {
        ErrorViewHelper.showMessageText(this, msg);
    }

    @Override
    public void showMessage(String msg, int code) {
        ErrorViewHelper.showMessageIfNotNetwork(this, msg, code);
    }
}
