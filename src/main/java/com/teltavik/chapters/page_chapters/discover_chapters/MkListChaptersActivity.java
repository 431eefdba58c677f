/*
 * Shows a paged, pull-to-refresh list of books for one column, with the column codes, title and
 * scan flag taken from the launch extras. createPresenter reads the extras and builds the
 * presenter, and onAfterCreate then sets up the adapter and starts the first refresh. Swipe
 * gestures call the presenter's refresh or loadMore. Results come back through onRefreshSuccess
 * and onLoadMoreSuccess, which replace or append adapter items and end the refresh layout's
 * animations. The shared EmptyErrorView serves as loading indicator, empty state and error state,
 * and its action button retries a refresh.
 */
package com.teltavik.chapters.page_chapters.discover_chapters;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.base_chapters.widgets_chapters.SimpleTitleView;
import com.teltavik.chapters.page_chapters.book_chapters.MkDetailChaptersActivity;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.ColumnBookInfo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import app.banner.BookListAdapter;
import app.discover.BookListPresenter;
import app.discover.BookListPresenterImpl;
import app.discover.BookListView;
import app.ui.ErrorViewHelper;
import app.util.ActivityNavigator;

public class MkListChaptersActivity extends BaseMvpActivity<BookListPresenter> implements BookListView, com.scwang.smart.refresh.layout.listener.OnRefreshListener, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView rvList;
    @BindView(R.id.title_view)
    SimpleTitleView mTitleView;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    /**
     * title and isShowScan are filled in createPresenter and read in onAfterCreate, so they hold
     * launch values only if the presenter is created first.
     */
    public String title;
    public boolean isShowScan;
    public BookListAdapter adapter;

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();

        mTitleView.setTitle(title);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        adapter = new BookListAdapter(isShowScan);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);

        // A tapped row opens the detail screen for that item's book.
        adapter.setOnItemClickListener((pos, item) -> {
            openBookDetail(pos, item);
        });

        // The loading state shows inside emptyErrorView until onRefreshSuccess replaces it with
        // the list or an error view.
        showLoadingDialog();
        mPresenter.refresh();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.chapters_activity_discover_list);
    }

    private void openBookDetail(int pos, ColumnBookInfo.ColumnBookItem item) {
        Bundle bundle = new Bundle();
        // The id is cast to int because it travels as an int extra named "book_id".
        bundle.putInt("book_id", (int) item.getBookId());
        ActivityNavigator.startActivityWithExtras(getApplicationContext(), MkDetailChaptersActivity.class, bundle);
    }

    @Override
    public BookListPresenterImpl createPresenter() {
        // The activity must be launched with extras, because a null bundle throws on the next
        // line; absent keys give null, false or 0.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        isShowScan = bundle.getBoolean("is_show_scan");

        int currColumnCode = bundle.getInt("home_page_code");
        int currentPlaceCode = bundle.getInt("column_place_code");
        return new BookListPresenterImpl(this, currColumnCode, currentPlaceCode);
    }

    /**
     * The null check covers calls that arrive after the views are unbound.
     */
    public void finishRefresh() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public EmptyErrorView getErrorView() {
        return ErrorViewHelper.findErrorView(this);
    }

    @Override
    public void hideEmptyErrorView() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.GONE);
    }

    /**
     * Loading is shown inside emptyErrorView, so ending it hides that view.
     */
    @Override
    public void hideLoadingDialog() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibilityGone();
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        mPresenter.loadMore();
    }

    @Override
    public void onLoadMoreSuccess(List<ColumnBookInfo.ColumnBookItem> items, boolean isHasMore) {
        // Late presenter callbacks after the views or adapter are gone are ignored.
        if (mRefreshLayout == null || adapter == null) return;
        // A null page still ends the load-more animation below.
        if (items != null) {
            adapter.appendItems(items, isHasMore);
        }
        // For example, a page of 20 with isHasMore false appends the 20 items and then locks
        // load-more with the no-more-data footer.
        if (isHasMore) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        mPresenter.refresh();
    }

    @Override
    public void onRefreshSuccess(List<ColumnBookInfo.ColumnBookItem> items, boolean isHasMore) {
        if (mRefreshLayout == null || adapter == null) return;
        // An empty or null first page shows the error view with an empty hint instead of clearing
        // the list.
        if (items != null && items.size() > 0) {
            hideEmptyErrorView();
            adapter.replaceItems(items, isHasMore);
        } else {
            showEmptyErrorView("", EmptyErrorView.SHOW_ERROR_VIEW);
        }
        mRefreshLayout.finishRefresh();
        // Refreshing to the last page also stops further load-more attempts.
        if (!isHasMore) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * A retry shows the loading state again and restarts from the first page.
     */
    private void onRetryClick(View v) {
        showLoadingDialog();
        mPresenter.refresh();
    }

    @Override
    public void showEmptyErrorView(String hintMsg, String type) {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(hintMsg, type);
        // The retry listener is set again each time the view is shown; it replaces the earlier
        // one, so only one retry runs per tap.
        emptyErrorView.getBtnAction().setOnClickListener(v -> onRetryClick(v));
    }

    /**
     * This is an overload rather than an override, and it shows a coded error through
     * ErrorViewHelper instead of the loading view.
     */
    public void showLoadingDialog(int msgCode) {
        ErrorViewHelper.showErrorCode(this, msgCode);
    }

    @Override
    public void showMessage(int msgCode) {
        ErrorViewHelper.showMessageCode(this, msgCode);
    }

    @Override
    public void showLoadingDialog() {
        if (emptyErrorView == null) return;
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView("", EmptyErrorView.SHOW_LOADING);
    }

    @Override
    public void showMessage(String message) {
        ErrorViewHelper.showMessageText(this, message);
    }

    @Override
    public void showMessage(String message, int msgCode) {
        // The helper receives both the text and the code and decides what to show.
        ErrorViewHelper.showMessageIfNotNetwork(this, message, msgCode);
    }

}
