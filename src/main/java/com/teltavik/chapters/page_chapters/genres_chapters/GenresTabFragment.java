/*
 * Genre browser: a vertical list of genre tabs on the left side of the layout and a ViewPager
 * holding one GenresIndexFragment per tab. The presenter delivers the tag list to showItems, which
 * fills the tab adapter and builds the pages in the same order, so a tab's index is also its page
 * index. currentCid is the state shared by tab taps, setCurrentTab and showItems to keep the
 * highlighted tab and the visible page in step. The same presenter also takes feedback text from
 * the report dialog and reloads tags when a UserTagRefreshEvent asks for it.
 */
package com.teltavik.chapters.page_chapters.genres_chapters;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpFragment;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.genres_chapters.bean.GenresTagBean;

import app.ui.ErrorViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.UiUtils;

import app.chapters.mvp.FeedbackPresenter;
import app.chapters.mvp.FeedbackPresenterImpl;
import app.chapters.mvp.FeedbackView;

import app.event.UserTagRefreshEvent;

import app.dialog.ReportDialog;

import chapters.adapter.TabAdapter;

import chapters.adapter.TabPagerAdapter;

public class GenresTabFragment extends BaseMvpFragment<FeedbackPresenter> implements FeedbackView {

    @BindView(R.id.tab_recycler)
    RecyclerView mTabRecycler;
    @BindView(R.id.vp_container)
    ViewPager mVPContainer;
    @BindView(R.id.ll_content)
    View llContent;
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;

    public TabAdapter tabAdapter;

    public ReportDialog reportDialog;
    public int currentCid;

    @Override
    public int getLayoutId() {
        return R.layout.chapters_fragment_genres_tab;
    }

    @Override
    public void initView(View view) {
        // The top padding equals the status bar height, so content starts below the status bar.
        int statusBarHeight = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(getActivity());
        llContent.setPadding(0, statusBarHeight, 0, 0);

        mTabRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        tabAdapter = new TabAdapter();
        mTabRecycler.setAdapter(tabAdapter);
        // Each tap goes to onTabSelected, which moves the highlight and the pager together.
        tabAdapter.setOnItemClickListener(this::onTabSelected);
    }

    @Override
    public boolean shouldRegisterEventBus() {
        return true;
    }

    @Override
    public FeedbackPresenter createPresenter() {
        return new FeedbackPresenterImpl(this);
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    /**
     * Storing the cid lets a later showItems call restore this selection after the tags reload.
     */
    private void onTabSelected(int position, GenresTagBean tabBean) {
       currentCid = tabBean.getCid();
        tabAdapter.setSelectedPosition(position);
        mVPContainer.setCurrentItem(position);
    }


    /**
     * Takes a cid, not an index: the adapter maps it to a position, and that position is used for
     * both the scroll and the pager. The cid is stored even before the views exist, so a later
     * showItems can apply it.
     */
    public void setCurrentTab(int currentTab) {
        this.currentCid = currentTab;
        if (tabAdapter != null) {
            tabAdapter.setSelectedCid(currentCid);
        }

        if (mTabRecycler != null) {
            mTabRecycler.scrollToPosition(tabAdapter.getSelectedPosition());
        }
        if (mVPContainer != null) {
            mVPContainer.setCurrentItem(tabAdapter.getSelectedPosition());
        }
    }

    @OnClick({R.id.tv_wish})
    public void onReportClick(View view) {
        showReportDialog();
    }

    public void showReportDialog() {
        // The dialog is built once and reused, so the submit listener is attached only once.
        if (reportDialog == null) {
            reportDialog = new ReportDialog(getContext());
            reportDialog.setOnSubmitListener(this::onReportSubmit);
        }
        UiUtils.showDialogSafely(reportDialog);
    }

    private void onReportSubmit(String content) {
        // TextUtils.isEmpty is true for null and for "", so neither is ever sent to the presenter.
        if (TextUtils.isEmpty(content)) {
            UiUtils.showToastById(R.string.chapters_content_can_not_be_empty);
        } else {
            presenter.submitFeedback(content);
        }
    }


    @Override
    public void showItems(List list) {
        if (tabAdapter != null) {
            // Passing currentCid lets the adapter select the previously chosen genre in the new
            // data.
            tabAdapter.setData(currentCid,list);
        }

        if (mTabRecycler != null) {
            mTabRecycler.scrollToPosition(tabAdapter.getSelectedPosition());
        }

    if (mVPContainer == null) {
        return;
    }
    // One page per tag, in list order. For example, tags [A, B, C] give pages 0 to 2, so tapping
    // tab 1 shows B's page.
    List fragments = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
        GenresTagBean item = (GenresTagBean) list.get(i);
        fragments.add(GenresIndexFragment.newInstance(item.getCid(),item.getName(),item.getType()));
    }
    TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragments);
    mVPContainer.setAdapter(adapter);
    // The limit equals the page count, so every genre page stays alive while switching. With 8
    // tags, up to 8 pages on each side are retained.
    mVPContainer.setOffscreenPageLimit(fragments.size());

    mVPContainer.setCurrentItem(tabAdapter.getSelectedPosition());
    }

    @Override
    public void onFeedbackSuccess() {
        if (reportDialog != null) {
            reportDialog.dismiss();
        }
    }

    /**
     * With sticky set, EventBus also delivers the last UserTagRefreshEvent posted before this
     * subscriber registered, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onUserTagRefresh(UserTagRefreshEvent event) {
        if (event.needRefresh) {
            presenter.loadFeedbackTypes();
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

    @Override
    public void showLoadingDialog() {
        ErrorViewHelper.showEmptyError(this);
    }

    @Override
    public void showEmptyErrorView(String errorMsg, String nextStep) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.showEmptyView(errorMsg, nextStep);
            emptyErrorView.getBtnAction().setOnClickListener(this::onRetryClick);
        }
    }


    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }


    /**
     * The retry shows the loading state first, then asks the presenter for the tags again.
     */
    private void onRetryClick(View view) {
        showLoadingDialog();
        presenter.loadFeedbackTypes();
    }
}
