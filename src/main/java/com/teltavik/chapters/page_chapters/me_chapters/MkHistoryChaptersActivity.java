/*
 * Shows the reader's reading history as a paged list with pull-to-refresh and load-more, backed by
 * ReadHistoryPresenter. The presenter is asked to refresh in onResume, on retry, and when a sticky
 * UploadRecordEvent arrives. It reports back through onRefreshSuccess and onLoadMoreSuccess, which
 * swap or append adapter items and manage an end-of-list footer. Deleting runs in two steps: a
 * swipe menu item, or the title's menu for deleting everything, opens a confirmation dialog. Only
 * the dialog's delete button calls the presenter, whose success callbacks then update the list. A
 * single EmptyErrorView is reused for the loading, empty and error states, and its action button
 * is rebound each time the state changes.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.db_chapters.beans.ReadHistoryBean;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.base_chapters.widgets_chapters.MyCustomDialog;
import com.teltavik.chapters.base_chapters.widgets_chapters.SimpleTitleView;
import com.teltavik.chapters.page_chapters.book_chapters.ReadUIActivity;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.chapters.recharge.ReadHistoryAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import androidx.core.content.ContextCompat;
import app.event.UploadRecordEvent;
import app.ui.ErrorViewHelper;
import app.presenter.ReadHistoryPresenter;
import app.presenter.ReadHistoryView;
import androidx.core.content.res.ResourcesCompat;
import app.util.UiUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.ThreadMode;

import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

/**
 * Desc:阅读历史
 */
public class MkHistoryChaptersActivity extends BaseMvpActivity<ReadHistoryPresenter> implements ReadHistoryView, OnRefreshListener, OnLoadMoreListener {
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.title_view)
    SimpleTitleView mTitleView;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout mRefreshLayout;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.recycler_view)
    SwipeRecyclerView mRecyclerView;
    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    public ReadHistoryAdapter historyAdapter;
    /**
     * Marks the end of the list; it is appended only when the presenter reports no next page, and
     * it is removed again before every refresh or load-more result is applied.
     */
    public View footerView;
    public MyCustomDialog deleteDialog;

    @Override
    public boolean isSupportEventBus() {
        return true;
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        // 点击清空数据
        mTitleView.setOnMenuClickListener(this::onDeleteAllClick);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeMenuCreator(this::createSwipeMenu);
        mRecyclerView.setOnItemMenuClickListener(this::onItemMenuClick);
        historyAdapter = new ReadHistoryAdapter();
        mRecyclerView.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(this::openHistoryItem);

        // Inflated against the recycler view so it gets matching layout params, but not attached;
        // the success callbacks add and remove it.
        footerView = getLayoutInflater().inflate(R.layout.chapters_layout_common_recycler_end, mRecyclerView, false);
    }

    /**
     * 清空全部阅读历史
     */
    private void onDeleteAllClick() {
        // With nothing in the list, a toast replaces the dialog; otherwise the dialog asks to
        // delete all, and the record id 0 is ignored in that mode.
        if (historyAdapter.getItemCount() == 0) {
            UiUtils.showToastById(R.string.chapters_txt_no_history_content);
        } else {
            showDeleteDialog(true, 0);
        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.chapters_activity_read_history);
    }

    @Override
    public ReadHistoryPresenter createPresenter() {
        return new ReadHistoryPresenter(this);
    }

    @Override
    public EmptyErrorView getErrorView() {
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

    /**
     * 创建侧滑菜单
     */
    private void createSwipeMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
        // Converts 83 dp to pixels for the current screen; at density 2.0 this gives 166 px.
        int width = SizeUtils.dp2px(83.0F);
        //创建右滑菜单
        SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                .setBackground(R.drawable.chapters_bg_history_delete)
                .setText(R.string.chapters_delete)
                .setTextColor(ContextCompat.getColor(this, R.color.chapters_color_btn_text))
                .setTextSize(18)
                .setTextTypeface(ResourcesCompat.getFont(Utils.getApp(), R.font.akrobat_bold))
                .setWidth(width)
                .setHeight(-1);
        // Only the right menu is filled, so only a right swipe on a row shows the delete item.
        rightMenu.addMenuItem(deleteItem);
    }

    /**
     * 侧滑菜单点击
     */
    private void onItemMenuClick(SwipeMenuBridge menuBridge, int position) {
        // The menu closes before the dialog opens, so the row does not stay swiped open behind it.
        menuBridge.closeMenu();
        if (historyAdapter != null) {
            int direction = menuBridge.getDirection();
            // -1 is the library's value for the right menu, the only side createSwipeMenu fills;
            // any other direction is ignored.
            if (-1 == direction) {
                ReadHistoryBean bean = historyAdapter.getItem(position);
                if (bean != null) {
                    showDeleteDialog(false, bean.getId());
                }
            }
        }
    }

    /**
     * 删除阅读记录弹窗
     */
    public final void showDeleteDialog(boolean isAllStories, int recordId) {
        String title;
        if (isAllStories) {
            title = getString(R.string.chapters_delete_all_stories_title);
        } else {
            title = getString(R.string.chapters_delete_this_stories_title);
        }

        // Each call builds a new dialog and replaces the deleteDialog reference. The confirm
        // lambda captures isAllStories and recordId, so the presenter call matches the row or the
        // menu that opened the dialog.
        deleteDialog = new MyCustomDialog.Builder(this, R.style.translate_no_tittle_dialog)
                .setContentResId(R.layout.chapters_dialog_library_remove)
                .setText(R.id.tv_title, title)
                .setText(R.id.tv_left, getString(R.string.chapters_app_cancel))
                .setText(R.id.tv_understand, getString(R.string.chapters_delete))
                .setViewClick(R.id.tv_left, MkHistoryChaptersActivity::onCancelClick)
                .setViewClick(R.id.tv_understand, (v, clickedView) -> onConfirmDeleteClick(isAllStories, recordId, v, clickedView))
                .setWidth(305)
                .setHeight(0)
                .build();
        UiUtils.showDialogSafely(deleteDialog);
    }

    public static void onCancelClick(View v, View clickedView) {

    }

    /**
     * Nothing changes in the list here; the list is updated only by onClearReadHistorySuccess or
     * onDelReadHistorySuccess once the presenter reports success.
     */
    private void onConfirmDeleteClick(boolean isAllStories, int recordId, View v, View clickedView) {
        if (isAllStories) {
            mPresenter.clearReadHistory();
        } else {
            mPresenter.deleteReadHistory(recordId);
        }
    }

    @Override
    public void onClearReadHistorySuccess() {
        //清除所有数据
        mRecyclerView.removeFooterView(footerView);
        // The footer is removed before the adapter is cleared, so an emptied list does not keep
        // its end marker.
        historyAdapter.clear();
        showEmptyHisToryView();
    }

    @Override
    public void onDelReadHistorySuccess(int position) {
        //删除一条阅读记录
        historyAdapter.remove(position);
        // Removing the last row leaves nothing to mark the end of, so the footer goes and the
        // empty-history view takes its place.
        if (historyAdapter.getItemCount() == 0) {
            mRecyclerView.removeFooterView(footerView);
            showEmptyHisToryView();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view lookups run after super.onCreate and throw if any bound id is missing from the
        // window's content.
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadNextPage();
    }

    @Override
    public void onRefreshSuccess(List<ReadHistoryBean> data, boolean hasNextPage) {
        // A result that arrives after the views or adapter are gone is dropped rather than
        // touching null fields.
        if (mRefreshLayout == null || historyAdapter == null) {
            return;
        }
        mRecyclerView.removeFooterView(footerView);
        // For example, 10 items with hasNextPage false replace the list, get the footer once, and
        // load-more is closed with no more data. A null or empty result shows the empty-history
        // view instead.
        if (data != null && data.size() > 0) {
            hideEmptyErrorView();
            historyAdapter.replaceItems(data);
            if (!hasNextPage) {
                mRecyclerView.addFooterView(footerView);
            }
        } else {
            showEmptyHisToryView();
        }
        mRefreshLayout.finishRefresh();
        // Without this, a refresh that returns the last page would leave load-more enabled and let
        // the user pull for a page that does not exist.
        if (!hasNextPage) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onLoadMoreSuccess(List<ReadHistoryBean> data, boolean hasNextPage) {
        // Same early return as onRefreshSuccess, for results that arrive after the views or
        // adapter are gone.
        if (mRefreshLayout == null || historyAdapter == null) {
            return;
        }
        mRecyclerView.removeFooterView(footerView);
        // A null page adds nothing, but load-more is still finished below, so the loading
        // indicator does not spin forever.
        if (data != null) {
            historyAdapter.addItems(data);
            if (!hasNextPage) {
                mRecyclerView.addFooterView(footerView);
            }
        }
        if (hasNextPage) {
            mRefreshLayout.finishLoadMore();
        } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUploadRecord(UploadRecordEvent event) {
        // An uploaded record changes the history, so the list is loaded again.
        mPresenter.refresh();
    }

    @Override
    public void onResume() {
        // The loading state appears first and the list is reloaded from the first page each time
        // the activity returns to the foreground, for example after leaving the reader.
        super.onResume();
        showLoadingDialog();
        if (null != mPresenter) {
            ((ReadHistoryPresenter) mPresenter).refresh();
        }
    }
    /**
     * Shows the empty state and rebinds the shared action button so it opens
     * RkMainChaptersActivity with 1 instead of retrying.
     */
    public void showEmptyHisToryView() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.setEmptyImageResource(R.drawable.chapters_ic_history_empty);
        emptyErrorView.setActionText(R.string.chapters_read_now);
        emptyErrorView.showEmptyView(getString(R.string.chapters_txt_no_history_content), EmptyErrorView.SHOW_EMPTY_VIEW);
        emptyErrorView.getBtnAction().setOnClickListener(this::onBrowseClick);
    }

    /**
     * The same action button is rebound to retry here, replacing any handler set by
     * showEmptyHisToryView.
     */
    @Override
    public void showEmptyErrorView(String errorType, String op) {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(errorType, op);
        emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
    }

    /**
     * Puts the shared EmptyErrorView into its loading mode; hideEmptyErrorView or a later state
     * change replaces it.
     */
    @Override
    public void showLoadingDialog() {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView("", EmptyErrorView.SHOW_LOADING);
    }

    @Override
    public void showMessage(int textResId) {
        ErrorViewHelper.showMessageCode(this, textResId);
    }

    @Override
    public void showMessage(String text) {
        ErrorViewHelper.showMessageText(this, text);
    }

    @Override
    public void showMessage(String text, int code) {
        ErrorViewHelper.showMessageIfNotNetwork(this, text, code);
    }

    public void showLoadingDialog(int textResId) {
        ErrorViewHelper.showErrorCode(this, textResId);
    }

    /**
     * 加载失败的操作
     */
    private void onRetryClick(View view) {
        showLoadingDialog();
        mPresenter.refresh();
    }

    private void onBrowseClick(View view) {
        RkMainChaptersActivity.start(this, 1);
    }

    /**
     * 跳转到阅读界面
     */
    private void openHistoryItem(int position, ReadHistoryBean bean) {
        ReadUIActivity.start(this, bean.getBookId(), bean.getProgress());
    }
}
