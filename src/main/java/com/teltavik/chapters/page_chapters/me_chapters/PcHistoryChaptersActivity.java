/*
 * Shows a paged list of purchase history records with pull-to-refresh and load-more. onAfterCreate
 * registers the activity as both SmartRefreshLayout listeners and sets up the adapter. Each
 * gesture goes to the presenter as resetAndLoad or loadNext, and results come back through
 * onRefreshSuccess and onLoadMoreSuccess, which fill the PurchaseHistoryAdapter and close the
 * matching refresh state. One EmptyErrorView is shared by the loading, empty and error states, and
 * its action button asks the presenter to load again.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.me_chapters.bean.PurchaseHistoryBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import app.chapters.recharge.PurchaseHistoryAdapter;
import app.ui.ErrorViewHelper;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.presenter.RefreshablePresenter;
import app.presenter.RefreshablePresenterImpl;
import app.presenter.RefreshableView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

@SuppressLint("NonConstantResourceId")
public class PcHistoryChaptersActivity extends BaseMvpActivity<RefreshablePresenter> implements RefreshableView,
        OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;


    /**
     * Created in onAfterCreate and null until then, which is why both success callbacks check it
     * before use.
     */
    public PurchaseHistoryAdapter adapter;

    @Override
    public void initContentView() {
        setContentView(R.layout.chapters_activity_purchase_history);
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();

        mRefreshLayout.setOnRefreshListener( this);
        mRefreshLayout.setOnLoadMoreListener(this);

        adapter = new PurchaseHistoryAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public RefreshablePresenter createPresenter() {
        return new RefreshablePresenterImpl(this);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.resetAndLoad();
    }

    @Override
    public void onRefreshSuccess(List<PurchaseHistoryBean> newList, boolean isEmpty) {
        // unbind in the binding class sets the views to null, and the adapter exists only after
        // onAfterCreate, so a result that arrives outside that window is dropped.
        if (mRefreshLayout == null || adapter == null) {
            return;
        }
        // A non-empty list replaces the adapter's items; a null or empty one shows the no-records
        // view and leaves the adapter untouched.
        if (newList != null && newList.size() > 0) {
            hideEmptyErrorView();
            adapter.replaceItems(newList, isEmpty);
        } else {

            showEmptyHisToryView();

        }
        // The refresh spinner is always closed; when isEmpty is false, load-more is also closed
        // and marked as having no more data.
        mRefreshLayout.finishRefresh();
        if(!isEmpty){
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadNext();
    }

    @Override
    public void onLoadMoreSuccess(List<PurchaseHistoryBean> appendList, boolean isEmpty) {
        if (mRefreshLayout == null || adapter == null) {
            return;
        }
        // A null list adds nothing, but the load-more state below is still closed.
        if (appendList != null) {
            adapter.appendItems(appendList, isEmpty);
        }
        // When isEmpty is true, this load ends and load-more stays open for the next call to
        // loadNext; when it is false, the list is marked complete.
        if (isEmpty) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    /**
     * Attached to the empty view's action button by showEmptyErrorView; it shows the loading
     * state, then asks the presenter to reset and load.
     */
    private void onRetryClicked(View view) {
        showLoadingDialog();
        mPresenter.resetAndLoad();
    }

    @Override
    public void showMessage(int messageCode) {
        ErrorViewHelper.showMessageCode(this, messageCode);
    }

    @Override
    public void showMessage(String messageCode, int errorCode) {
        ErrorViewHelper.showMessageIfNotNetwork(this, messageCode, errorCode);
    }

    @Override
    public void showMessage(String message) {
        ErrorViewHelper.showMessageText(this, message);

    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.hideErrorViewGone(this);
    }

    /**
     * The loading state is shown in the empty/error view with an empty message.
     */
    @Override
    public void showLoadingDialog() {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView("", EmptyErrorView.SHOW_LOADING);
        }
    }

    /**
     * An overload outside the view interface that passes an error code to ErrorViewHelper and does
     * not show the loading state.
     */
    public void showLoadingDialog(int errorCode) {
        ErrorViewHelper.showErrorCode(this, errorCode);
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    @Override
    public void showEmptyErrorView(String msg, String errorCode) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(msg, errorCode);
            // Set on every call, which replaces any earlier listener, so repeated errors leave a
            // single retry handler on the button.
            emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClicked);
        }
    }

    public void showEmptyHisToryView() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        // The image is set before showEmptyView, which shows the no-records text.
        emptyErrorView.setEmptyImageResource(R.drawable.chapters_ic_history_empty);
        emptyErrorView.showEmptyView(getString(R.string.chapters_no_purchase_records), EmptyErrorView.SHOW_EMPTY_VIEW);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate returns, so the @BindView fields are filled only once
        // the base class's onCreate has finished.
        ButterKnife.bind(this);
    }
}
