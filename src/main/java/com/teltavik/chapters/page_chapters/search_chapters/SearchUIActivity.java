/*
 * Runs a book search screen with three panels fed by SearchPresenter through the SearchView
 * callbacks: typing hints, recommendations, and paged results. Typing non-empty text shows the
 * hint panel and asks for hints. Submitting text or picking a hint stores mSearchKeyword and
 * mSearchType and requests the first result page. Pull-to-refresh and load-more reuse those two
 * fields. The empty/error view also serves as the loading indicator and is hidden when data
 * arrives. The recommendation list's report action opens a feedback dialog whose text goes to the
 * presenter.
 */
package com.teltavik.chapters.page_chapters.search_chapters;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;
import com.teltavik.chapters.base_chapters.widgets_chapters.ChildLinearLayoutManger;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.book_chapters.MkDetailChaptersActivity;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverModel;
import com.teltavik.chapters.page_chapters.search_chapters.bean.SearchBookBean;
import com.teltavik.chapters.page_chapters.search_chapters.bean.SearchHintBean;
import com.teltavik.chapters.page_chapters.search_chapters.widget.SearchInputView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import app.util.ActivityNavigator;
import app.util.TextHelper;
import app.util.UiUtils;

import app.ui.ErrorViewHelper;

import wd.DiscoverAdapter;
import wd.SearchHintAdapter;
import wd.SearchResultAdapter;

import app.dialog.ReportDialog;

import app.presenter.SearchPresenter;
import app.presenter.SearchPresenterImpl;
import app.presenter.SearchView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

@SuppressLint("NonConstantResourceId")
public class SearchUIActivity extends BaseMvpActivity<SearchPresenter> implements SearchView, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.srl_refresh_hint)
    SmartRefreshLayout mRefreshHintLayout;
    @BindView(R.id.srl_refresh_recommend)
    SmartRefreshLayout mRefreshRecommendLayout;
    @BindView(R.id.srl_refresh_result)
    SmartRefreshLayout mRefreshResultLayout;
    @BindView(R.id.search_input)
    SearchInputView mSearchInput;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    public SearchHintAdapter mHintAdapter;
    public SearchResultAdapter mResultAdapter;
    public DiscoverAdapter mRecommendAdapter;
    public ReportDialog mFeedbackDialog;
    /**
     * Last submitted keyword, trimmed for typed text or "#"-prefixed for hints of type 1 or 2;
     * refresh and load-more send it again.
     */
    public String mSearchKeyword;
    /**
     * Search mode sent with the keyword: 4 for numeric typed text, 0 for other typed text, or the
     * picked hint's own type.
     */
    public int mSearchType;

    @Override
    public void onAfterCreate() {
        // The input callbacks use the three adapters created by the calls below, so all four must
        // run before the user can type.
        initSearchInput();
        initHintList();
        initRecommendList();
        initResultList();
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.chapters_activity_search);
    }

    public final void initHintList() {
        RecyclerView rvHint = findViewById(R.id.rv_hint);
        rvHint.setLayoutManager(new LinearLayoutManager(this));

        mHintAdapter = new SearchHintAdapter();
        // A hint click submits that hint's keyword and type instead of the typed text.
        mHintAdapter.setListener(this::onSearchHintClicked);
        rvHint.setAdapter(mHintAdapter);
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenterImpl(this);
    }

    public final void initRecommendList() {
        RecyclerView recommendList = findViewById(R.id.rv_recommend);
        recommendList.setLayoutManager(new ChildLinearLayoutManger(this));
        mRecommendAdapter = new DiscoverAdapter();
        // Tag and item clicks behave the same, opening the book detail screen with the item's id
        // under "book_id".
        mRecommendAdapter.setListener(new DiscoverAdapter.DiscoverListener() {
            @Override
            public void onTagClick(DiscoverModel.Items.InnerItems items) {
                Bundle bundle = new Bundle();
                bundle.putInt("book_id", items.getBookId());
                ActivityNavigator.startActivityWithExtras(Utils.getApp(), MkDetailChaptersActivity.class, bundle);
            }

            @Override
            public void onItemClick(int position, DiscoverModel.Items.InnerItems items) {
                Bundle bundle = new Bundle();
                bundle.putInt("book_id", items.getBookId());
                ActivityNavigator.startActivityWithExtras(Utils.getApp(), MkDetailChaptersActivity.class, bundle);
            }

            @Override
            public void onReportClick() {
                showReportDialog();
            }
        });
        recommendList.setAdapter(mRecommendAdapter);
    }

    /**
     * 查找空错视图
     *
     * @return 空错视图
     */
    @Override
    public EmptyErrorView getErrorView() {
        return ErrorViewHelper.findErrorView(this);
    }

    public final void initResultList() {
        // Only the result panel pages; the hint and recommendation panels get no refresh or
        // load-more listeners here.
        mRefreshResultLayout.setOnRefreshListener(this);
        mRefreshResultLayout.setOnLoadMoreListener(this);

        RecyclerView rvSearchResult = findViewById(R.id.rv_result);
        rvSearchResult.setLayoutManager(new LinearLayoutManager(this));

        mResultAdapter = new SearchResultAdapter();
        mResultAdapter.setListener(SearchUIActivity::openBookDetail);
        rvSearchResult.setAdapter(mResultAdapter);
    }

    @Override
    public void hideEmptyErrorView() {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏加载对话框
     */
    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.hideErrorViewGone(this);
    }

    public final void initSearchInput() {
        mSearchInput.setSearchMenuAction(new SearchInputView.SearchMenuListener() {
            @Override
            public void onInputChanged(CharSequence content) {
                // Clearing the input goes back to the recommendation view: its empty state is
                // reset and both hints and results are hidden and emptied.
                if(TextUtils.isEmpty(content)){
                    mRecommendAdapter.setEmpty(false);

                    mRefreshHintLayout.setVisibility(View.GONE);
                    mHintAdapter.clear();

                    mRefreshResultLayout.setVisibility(View.GONE);
                    mResultAdapter.clear();
                }else {
                    mRefreshHintLayout.setVisibility(View.VISIBLE);
                    // A lone "#" is the prefix that hint types 1 and 2 add, so it is not sent as a
                    // hint query.
                    if (!"#".equals(content.toString())) {
                        mPresenter.loadSearchHints(content.toString());
                    }
                }
            }

            @Override
            public void onSearch(CharSequence content) {
                // Submitting just "#" does nothing: no loading view, no request.
                if("#".equals(content.toString())){
                    return;
                }
                showLoadingDialog();
                // Text that TextHelper.isNumeric accepts, such as "12345", searches with type 4;
                // any other text, such as "dragon", uses type 0.
                if(TextHelper.isNumeric(content.toString())){
                    mSearchType = 4;
                }else {
                    mSearchType = 0;
                }

                // Non-blank text is trimmed, so "  dragon " is sent as "dragon"; empty or
                // whitespace-only text is sent unchanged.
                if(!TextUtils.isEmpty(content.toString()) && !TextUtils.isEmpty(content.toString().trim())){
                    mSearchKeyword = content.toString().trim();
                    mPresenter.searchBooks(mSearchKeyword,mSearchType);
                }else {
                    mSearchKeyword = content.toString();
                    mPresenter.searchBooks(mSearchKeyword,mSearchType);
                }
                hideSoftKeyBoard();
            }
        });
    }

    private void onSearchHintClicked(int position, SearchHintBean bean) {
        // The hint panel is hidden first so the result panel can take its place when
        // onSearchBookSuccess arrives.
        mRefreshHintLayout.setVisibility(View.GONE);
        showLoadingDialog();
        applySearchKeyword(bean.getKeyWord(), bean.getType());
        hideSoftKeyBoard();
    }

    /**
     * Static, so it can serve as the result adapter's listener without using any activity state;
     * it opens the detail screen for the clicked book.
     */
    public static void openBookDetail(int position, SearchBookBean bean) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", bean.getBookId());
        ActivityNavigator.startActivityWithExtras(Utils.getApp(), MkDetailChaptersActivity.class, bundle);
    }

    public final void applySearchKeyword(String keyword, int type) {
        // Hint types 1 and 2 get a "#" prefix, so keyword "fantasy" with type 1 becomes
        // "#fantasy"; other types keep the keyword as is.
        if (1 == type || 2 == type) {
            keyword = "#" + keyword;
        }
        mSearchType = type;
        mSearchKeyword = keyword;
        // The stored keyword is also written into the input box, so the user sees what was
        // searched.
        mSearchInput.setInputContent(mSearchKeyword);
        mPresenter.searchBooks(mSearchKeyword,mSearchType);
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void onFeedbackSuccess() {
        // The dialog exists only after showReportDialog ran once; otherwise there is nothing to
        // reset.
        if (mFeedbackDialog != null) {
            mFeedbackDialog.clearInput();
            mFeedbackDialog.dismiss();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the next page with the same keyword and type as the current results.
        mPresenter.loadMoreBooks(mSearchKeyword, mSearchType);
    }

    @Override
    public void onLoadMoreSearchBookSuccess(List<SearchBookBean> books, boolean onlyTitle) {
        if (mResultAdapter != null && books != null) {
            mResultAdapter.appendResults(books, onlyTitle);
        }

        if (mRefreshResultLayout != null) {
            // Here onlyTitle decides paging: true ends the load normally so more pages can follow,
            // false shows the no-more-data footer.
            if (onlyTitle) {
                mRefreshResultLayout.finishLoadMore();
            } else {
                mRefreshResultLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-to-refresh reruns the first-page search with the stored keyword and type.
        mPresenter.searchBooks(mSearchKeyword, mSearchType);
    }

    @Override
    public void onSearchBookSuccess(List<SearchBookBean> books, boolean onlyTitle) {
        hideEmptyErrorView();

        if (mRefreshHintLayout != null) {
            mRefreshHintLayout.setVisibility(View.GONE);
        }

        if (mRefreshResultLayout != null) {
            // Results replace the adapter contents along with the keyword and type they belong to.
            // A null or empty list hides the results and marks the recommendation panel as empty.
            if (books != null && books.size() > 0) {
                mRefreshResultLayout.setVisibility(View.VISIBLE);

                if (mResultAdapter != null) {
                    mResultAdapter.setResults(mSearchKeyword, mSearchType, books, onlyTitle);
                }
            } else {
                mRefreshResultLayout.setVisibility(View.GONE);

                if(null != mRecommendAdapter){
                    mRecommendAdapter.setEmpty(true);
                }
            }

            mRefreshResultLayout.finishRefresh();
            // A load-more that the new search dropped would otherwise keep its footer loading.
            mRefreshResultLayout.finishLoadMore();

            // As in load-more, a false onlyTitle closes paging for this result set.
            if (!onlyTitle) {
                mRefreshResultLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    public void onSearchHintSuccess(List<SearchHintBean> hints) {
        // Null or empty hints clear the list and leave the error view as it is.
        if (CollectionUtils.isEmpty(hints)) {
            mHintAdapter.clear();
        } else {
            hideEmptyErrorView();
            // Hints are shown against the input's current text, not the text that requested them.
            mHintAdapter.updateHints(mSearchInput.getInputContent(), hints);
        }
    }

    @Override
    public void onSearchRecommendSuccess(List<DiscoverModel.Items.InnerItems> recommendBooks, List<DiscoverModel.Items.InnerItems> hotBooks) {
        // Nothing changes when both lists are null or empty; otherwise setData takes the hot books
        // first, then the recommended ones.
        if (!CollectionUtils.isEmpty(recommendBooks) || !CollectionUtils.isEmpty(hotBooks)) {
            hideEmptyErrorView();

            mRecommendAdapter.setData(hotBooks, recommendBooks);
        }
    }

    /**
     * 显示空错误视图
     *
     * @param message 消息
     * @param code    代码
     */
    @Override
    public void showEmptyErrorView(String message, String code) {
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView(message, code);
        // The retry button reloads recommendations, not the last search.
        emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
    }

    /**
     * 显示加载对话框
     */
    @Override
    public void showLoadingDialog() {
        // Loading is shown through the empty/error view, on a transparent background.
        if (emptyErrorView == null) {
            return;
        }
        emptyErrorView.setVisibility(View.VISIBLE);
        emptyErrorView.showEmptyView("", EmptyErrorView.SHOW_LOADING_TRANSPARENT);
    }

    /**
     * 显示加载对话
     *
     * @param code 代码
     */
    public void showLoadingDialog(int code) {
        ErrorViewHelper.showErrorCode(this, code);
    }

    private void onRetryClick(View view) {
        // The loading view stays up until a presenter callback hides or replaces it.
        showLoadingDialog();
        mPresenter.loadRecommendList();
    }

    /**
     * 显示消息
     *
     * @param code 代码
     */
    @Override
    public void showMessage(int code) {
        ErrorViewHelper.showMessageCode(this, code);
    }

    /**
     * 显示消息
     *
     * @param msg 消息
     */
    @Override
    public void showMessage(String msg) {
        ErrorViewHelper.showMessageText(this, msg);
    }

    /**
     * 显示消息
     *
     * @param msg  消息
     * @param code 代码
     */
    @Override
    public void showMessage(String msg, int code) {
        ErrorViewHelper.showMessageIfNotNetwork(this, msg, code);
    }

    public void showReportDialog() {
        // The dialog is built once and reused, so its submit listener is attached only on first
        // creation.
        if (mFeedbackDialog == null) {
            mFeedbackDialog = new ReportDialog(this);
            mFeedbackDialog.setOnSubmitListener(this::submitReport);
        }
        UiUtils.showDialogSafely(mFeedbackDialog);
    }

    private void submitReport(String message) {
        // An empty report shows a toast and sends nothing to the presenter.
        if (TextUtils.isEmpty(message)) {
            UiUtils.showToastById(R.string.chapters_content_can_not_be_empty);
            return;
        }
        mPresenter.submitFeedback(message);
    }
}
