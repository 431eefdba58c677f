/*
 * Shows the user's bookshelf in a pull-to-refresh list and lets them enter an edit mode to select
 * and remove books. A LibraryPresenter loads, refreshes and removes books, and reports back
 * through showLibraryData, showEmptyErrorView and onRemoveSuccess. The adapter holds edit mode and
 * the selection. The fragment mirrors edit mode by hiding the top bar, showing the edit bar and
 * remove row, and turning off pull-to-refresh. Cancel, back, becoming invisible and a successful
 * removal each restore those views.
 */
package com.teltavik.chapters.page_chapters.library_chapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.account_chapters.IAccountState;
import com.teltavik.chapters.base_chapters.account_chapters.LoginResultBean;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpFragment;
import com.teltavik.chapters.base_chapters.widgets_chapters.DialogEditView;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.base_chapters.widgets_chapters.MyCustomDialog;
import com.teltavik.chapters.page_chapters.book_chapters.ReadUIActivity;
import com.teltavik.chapters.page_chapters.library_chapters.bean.DailySignTaskInfo;
import com.teltavik.chapters.page_chapters.library_chapters.bean.LibraryData;
import com.teltavik.chapters.page_chapters.library_chapters.bean.LibraryItem;
import com.teltavik.chapters.page_chapters.library_chapters.widget.nestrecycler.NestedRecyclerView;
import com.teltavik.chapters.page_chapters.me_chapters.MkHistoryChaptersActivity;
import com.teltavik.chapters.page_chapters.search_chapters.SearchUIActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.account.AccountHelper;
import app.event.MainBackPressEvent;
import app.event.UserTagRefreshEvent;
import org.greenrobot.eventbus.Subscribe;
import app.chapters.mvp.LibraryPresenter;
import app.chapters.mvp.LibraryView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import chapters.guess.LibraryShelfAdapter;
import app.ui.ErrorViewHelper;
import app.util.ActivityNavigator;
import app.util.AppFlags;
import app.util.UiUtils;

import org.greenrobot.eventbus.ThreadMode;

public class LibraryFragment extends BaseMvpFragment<LibraryPresenter> implements LibraryView, IAccountState {
    @BindView(R.id.ll_content)
    View llContent;
    @BindView(R.id.cl_shelf_top)
    ConstraintLayout clShelfTop;
    @BindView(R.id.cl_shelf_edit)
    ConstraintLayout clShelfEdit;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_remove)
    TextView tvRemove;
    @BindView(R.id.ll_remove)
    LinearLayout clRemove;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    NestedRecyclerView rvList;

    public LibraryShelfAdapter adapter;
    public MyCustomDialog deleteDialog;
    public DialogEditView moreMenu;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    @Override
    public int getLayoutId() {
        return R.layout.chapters_fragment_book_library;
    }

    @Override
    public void initView(View rootView) {
        // Order matters: initViews creates the adapter, and bindAdapterListeners would throw a
        // NullPointerException if it ran first.
        initViews();
        bindAdapterListeners();
    }


    @Override
    public boolean shouldRegisterEventBus() {
        // Opts in to event bus delivery, which the two sticky @Subscribe handlers further down
        // rely on.
        return true;
    }

    @Override
    public void onInvisible() {
        super.onInvisible();
        // Leaving the screen while editing ends edit mode and clears the selection, so the user
        // never comes back to a half-finished edit with refresh still off.
        if (adapter != null && adapter.isEditMode()) {
            clShelfTop.setVisibility(View.VISIBLE);
            clShelfEdit.setVisibility(View.GONE);
            clRemove.setVisibility(View.GONE);
            tvRemove.setEnabled(false);
            adapter.setEditMode(false);
            adapter.selectAll(false);
            refreshLayout.setEnableRefresh(true);
        }
    }

    public final void bindAdapterListeners() {
        // The adapter reports long presses, taps and selection changes here. A long press enters
        // edit mode, and a tap opens the reader at the book's saved progress.
        adapter.setListener(new LibraryShelfAdapter.OnShelfActionListener() {
            @Override
            public void onItemLongClick(int position, LibraryItem item) {
                startEditMode();
            }

            @Override
            public void onItemClick(View view, int position, LibraryItem item) {
                ReadUIActivity.start(getActivity(), item.bookId, item.getProgress());
            }

            @Override
            public void onSelectedCountChanged(int selectedCount) {
                // Remove is enabled only while at least one book is selected. The label flips to
                // deselect all once every item is selected: 3 of 3 selected shows deselect all, 2
                // of 3 shows select all.
                tvRemove.setEnabled(selectedCount > 0);
                if (selectedCount == adapter.getDataCount()) {
                    tvSelectAll.setText(R.string.chapters_shelf_deselect_all);
                } else {
                    tvSelectAll.setText(R.string.chapters_shelf_select_all);
                }
            }
        });
    }

    public final void initViews() {
        // Pads the content by the status bar height so the layout starts below the status bar.
        int statusPadding = ImmersionBar.getStatusBarHeight(getActivity());
        llContent.setPadding(0, statusPadding, 0, 0);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        adapter = new LibraryShelfAdapter(requireActivity());
        rvList.setAdapter(adapter);
        rvList.setNestedScrollingEnabled(true);
        moreMenu = new DialogEditView(getActivity());
        // The outer list asks this provider for the adapter's inner paging RecyclerView so nested
        // scrolling can pass to it; it returns null while the adapter has none.
        rvList.setChildRecyclerViewHelper(new NestedRecyclerView.ChildRecyclerViewProvider() {
            @Override
            public RecyclerView getChildRecyclerView() {
                if (adapter != null && adapter.getPagerRecyclerView() != null) {
                    return adapter.getPagerRecyclerView();
                }
                return null;
            }
        });
    }


    @Override
    public LibraryPresenter createPresenter() {
        return new LibraryPresenter(this);
    }

    /**
     * Pull-to-refresh asks the presenter to reload; the spinner is stopped later in
     * showLibraryData or showEmptyErrorView.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        presenter.refreshLibrary();
    }


    /**
     * The retry button on the error view shows the loading state and runs a full load rather than
     * a refresh.
     */
    private void onRetryClick(View v) {
        showLoadingDialog();
        presenter.loadLibrary();
    }


    @Override
    public void showLibraryData(LibraryData dataBean) {
        // Stops the refresh spinner and hides any error view before handing the new data to the
        // adapter.
        refreshLayout.finishRefresh();
        hideEmptyErrorView();
        adapter.setData(dataBean);
    }

    /**
     * The daily sign task result is ignored on this screen.
     */
    @Override
    public void onDailySignTask(DailySignTaskInfo signTaskInfo) {
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    @Override
    public void showLoadingDialog() {
        ErrorViewHelper.showEmptyError(this);
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.hideErrorViewGone(this);
    }

    @Override
    public void showEmptyErrorView(String title, String content) {
        // Does nothing when the error view is not bound. Otherwise it also ends any running
        // refresh and sets the action button to retry through onRetryClick.
        if (emptyErrorView != null) {
            refreshLayout.finishRefresh();
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.setActionText(R.string.chapters_txt_net_reload);
            emptyErrorView.showEmptyView(title, content);
            emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
        }
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    @Override
    public void showMessage(String text) {
        ErrorViewHelper.showMessageText(this, text);
    }

    @Override
    public void showMessage(int resourceId) {
        ErrorViewHelper.showMessageCode(this, resourceId);
    }

    @Override
    public void showMessage(String text, int requestCode) {
        ErrorViewHelper.showMessageIfNotNetwork(this, text, requestCode);
    }

    @Override
    public void saveAccountInfo(LoginResultBean loginResultBean, boolean isReplace) {
        AccountHelper.saveAccountInfo(this, loginResultBean, isReplace);
    }

    @Override
    public boolean isLogin() {
        return AccountHelper.isLogin(this);
    }

    @Override
    public String getUserToken() {
        return AccountHelper.getUserToken(this);
    }

    // --- 编辑模式切换 ---
    @OnClick(R.id.iv_lib_history)
    public void onHistoryClick(View v) {
        // Shows a small menu at position 10, 42: its first entry opens reading history and its
        // second starts edit mode.
        moreMenu.setX(10).setY(42).setCallBack(new DialogEditView.CatalogViewInterface() {

            @Override
            public void clickOne() {//历史
                ActivityNavigator.startActivityWithExtras(getContext(), MkHistoryChaptersActivity.class, null);
            }

            @Override
            public void clickTwo() {// 编辑
                startEditMode();
            }

        }).show();
    }

    // --- 编辑模式切换 ---

    public final void startEditMode() {
        // The flag is set even when the shelf is empty and edit mode is refused.
        AppFlags.setLibraryEditStarted(true);
        // Edit mode needs at least one book; with an empty shelf only a toast is shown. Remove
        // starts disabled until something is selected, and pull-to-refresh stays off while
        // editing.
        if (adapter != null && adapter.getDataCount() > 0) {
            clShelfTop.setVisibility(View.GONE);
            clShelfEdit.setVisibility(View.VISIBLE);
            clRemove.setVisibility(View.VISIBLE);
            tvRemove.setEnabled(false);
            adapter.setEditMode(true);
            refreshLayout.setEnableRefresh(false);
        } else {
            UiUtils.showToastById(R.string.chapters_library_is_empty);
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick(View v) {
        // Restores the normal bar and clears every selection before leaving edit mode.
        if (adapter != null) {
            clShelfTop.setVisibility(View.VISIBLE);
            clShelfEdit.setVisibility(View.GONE);
            clRemove.setVisibility(View.GONE);
            tvRemove.setEnabled(false);
            adapter.setEditMode(false);
            adapter.selectAll(false);
            refreshLayout.setEnableRefresh(true);
        }
    }

    @OnClick(R.id.tv_select_all)
    public void onSelectAllClick(View v) {
        if (adapter != null) {
            // Decides from the adapter's selection state rather than the label text, then sets the
            // label to match.
            if (adapter.isAllSelected()) {
                adapter.selectAll(false);
                tvSelectAll.setText(R.string.chapters_shelf_select_all);
            } else {
                adapter.selectAll(true);
                tvSelectAll.setText(R.string.chapters_shelf_deselect_all);
            }
        }
    }

    @OnClick(R.id.tv_remove)
    public void onRemoveClick(View v) {
        // The dialog appears only when something is selected, even though the button is already
        // disabled otherwise.
        if (adapter != null && adapter.getSelectedCount() > 0) {
            showDeleteDialog();
        }
    }

    @OnClick(R.id.iv_lib_search)
    public void onSearchClick(View v) {
        ActivityNavigator.startActivity(getContext(), SearchUIActivity.class);
    }


    // --- 弹窗 ---
    public void showDeleteDialog() {
        // Picks the wording from selected versus total counts. With one book selected it uses the
        // single-book text. With every book selected it uses the all text. With some but not all
        // selected it uses the selected text, but only on shelves of more than two books.
        // Examples: 2 of 5 gives selected, 2 of 2 gives all, 1 of 2 gives one.
        String dialogCopy;

        // 书架上的书不超过 2 本
        if (adapter.getDataCount() <= 2) {
            if (adapter.getSelectedCount() == 1) {
                dialogCopy = getString(R.string.chapters_delete_from_shelf_one);
            } else {
                dialogCopy = getString(R.string.chapters_delete_from_shelf_all);
            }
        } else {
            if (adapter.getSelectedCount() == 1) {
                dialogCopy = getString(R.string.chapters_delete_from_shelf_one);
            } else if (adapter.getSelectedCount() < adapter.getDataCount()) {
                dialogCopy = getString(R.string.chapters_delete_from_shelf_selected);
            } else {
                dialogCopy = getString(R.string.chapters_delete_from_shelf_all);
            }
        }
        // Cancel runs an empty handler, and confirm asks the presenter to remove the selected ids.
        deleteDialog = new MyCustomDialog.Builder(getContext(), R.style.translate_no_tittle_dialog)
                .setContentResId(R.layout.chapters_dialog_library_remove)
                .setText(R.id.tv_title, dialogCopy)
                .setText(R.id.tv_left, getString(R.string.chapters_app_cancel))
                .setText(R.id.tv_understand, getString(R.string.chapters_delete))
                .setViewClick(R.id.tv_left, LibraryFragment::onDeleteCancel)
                .setViewClick(R.id.tv_understand, this::onDeleteConfirm)
                .setWidth(305)
                .setHeight(0)
                .build();
        UiUtils.showDialogSafely(deleteDialog);
    }

    public static void onDeleteCancel(View v, View dialogOrView) {
    }

    private void onDeleteConfirm(View v, View dialogOrView) {
        // The selection is not cleared here; onRemoveSuccess reads it afterwards to choose the
        // toast wording.
        presenter.removeBooks(adapter.getSelectedIds());
    }

    @Override
    public void onRemoveSuccess() {
        // --- 移除完成回调 ---
        clShelfTop.setVisibility(View.VISIBLE);
        clShelfEdit.setVisibility(View.GONE);
        clRemove.setVisibility(View.GONE);
        tvRemove.setEnabled(false);
        // Restores the normal bar while the adapter still holds the selection, whose size picks
        // the toast below: more than one id gives the n-novels message, otherwise the single-book
        // one.
        refreshLayout.setEnableRefresh(true);

        // --- 结束后 Toast 提示 ---
        if (adapter.getSelectedIds().size() > 1) {
            UiUtils.showToastById(R.string.chapters_removed_n_novel_success);
        } else {
            UiUtils.showToastById(R.string.chapters_removed_1_novel_success);
        }
        // 彻底退出编辑模式
        if (adapter != null) {
            adapter.exitEditMode();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUserTagRefresh(UserTagRefreshEvent refreshEvent) {
        // Because the event is sticky, a refresh request posted before this fragment registered is
        // still delivered; only events with needRefresh set reload the shelf.
        if (refreshEvent.needRefresh) {
            presenter.refreshLibrary();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainBackPress(MainBackPressEvent event) {
        // A back press forwarded from the main screen resets edit mode; the boolean result is not
        // used here.
        onBackPressed();
    }

    public boolean onBackPressed() {
        // Resets the edit UI even when edit mode is not active, and reports the press as handled
        // in every case.
        if (adapter != null) {
            clShelfTop.setVisibility(View.VISIBLE);
            clShelfEdit.setVisibility(View.GONE);
            clRemove.setVisibility(View.GONE);
            tvRemove.setEnabled(false);
            adapter.setEditMode(false);
            adapter.selectAll(false);
            refreshLayout.setEnableRefresh(true);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the menu so it does not stay on screen past the fragment, then drops the
        // reference.
        if (moreMenu != null) {
            moreMenu.dismiss();
            moreMenu = null;
        }
    }
}
