/*
 * Shows a book's chapter catalogue as a vertical list, plus a four-column grid of chapter ranges
 * that jumps the list to a chosen range. start packs the book id and current chapter into extras.
 * onAfterCreate reads them, builds both lists and asks the presenter to load. The presenter
 * answers through bookCatalogData, which fills the adapters and installs the click handlers. The
 * range panel, the order toggle and range selection share orderReversed, selectedPosition and
 * catalogueStatusList, so scroll targets depend on the current order.
 */
package com.teltavik.chapters.page_chapters.book_chapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BookDetailCataloguesBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.CatalogueStatusVOSBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.CataloguesBean;

import java.util.Collections;
import java.util.List;

import app.reader.chapters.CatalogueLoader;
import app.reader.chapters.CatalogueView;
import app.reader.chapters.CataloguePresenter;

import app.util.ActivityNavigator;
import app.util.DensityUtil;

import app.chapters.grid.GridSpacingItemDecoration;

import app.chapters.list.ChapterAdapter;

import chapters.adapter.LoadMoreAdapter;

import app.ui.ErrorViewHelper;

/**
 * Implements CatalogueView so that the CataloguePresenter built in createPresenter can deliver
 * catalogue data and loading or error states back to this screen.
 */
@SuppressLint("NonConstantResourceId")
public class MkCatalogListChaptersActivity extends BaseMvpActivity<CatalogueLoader> implements CatalogueView {
    @BindView(R.id.empty_error_view)
    EmptyErrorView emptyErrorView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_range_menu)
    RecyclerView rvRangeMenu;
    @BindView(R.id.fl_range_menu)
    FrameLayout flRangeMenu;
    @BindView(R.id.tv_chapters_total)
    TextView tvChaptersTotal;
    @BindView(R.id.iv_arrow_down)
    ImageView ivArrowDown;
    @BindView(R.id.v_line)
    View vLine;

    /**
     * True while the chapter list is in reversed order. It is flipped by the order button and read
     * when a range is picked to compute the scroll target.
     */
    public boolean orderReversed = false;
    public boolean orderChanged;
    public boolean rangeMenuShown = false;
    /**
     * Index in catalogueStatusList of the range last marked selected; clearSelectedItem unmarks it
     * before a new pick.
     */
    public int selectedPosition = 0;
    /**
     * Range entries from the last result; elements are cast to CatalogueStatusVOSBean when a
     * selection is cleared.
     */
    public List<?> catalogueStatusList;

    /**
     * listAdapter holds the chapters. catalogAdapter wraps it with a footer and is the adapter set
     * on the RecyclerView, so list changes are notified through catalogAdapter.
     */
    public ChapterAdapter listAdapter;
    public  ChapterAdapter rangeAdapter;
    public LoadMoreAdapter catalogAdapter;

    public int bookId;
    public int chapterIndex;

    /**
     * Action for the error view's retry button: shows the loading state and requests the same book
     * again.
     */
    private void onRetryClick(View v) {
        showLoadingDialog();
        mPresenter.loadBookDetailCatalogues(bookId);
    }
    
    public static void start(Context context, int bookId, int chapter) {
        Bundle bundle = new Bundle();
        bundle.putInt("book_id", bookId);
        bundle.putInt("book_chapter", chapter);
        ActivityNavigator.startActivityWithExtras(
                context,
                MkCatalogListChaptersActivity.class,
                bundle
        );
    }

    @Override
    public void onAfterCreate() {

        // A missing extra reads as 0, which still passes the bookId >= 0 check below, so only a
        // negative id skips loading.
        bookId = getIntent().getIntExtra("book_id", 0);
        chapterIndex = getIntent().getIntExtra("book_chapter", 0);
        // The adapters are created before loading starts because bookCatalogData writes into
        // listAdapter and rangeAdapter.
        initCatalogList();
        initRangeMenu();
        initArrowIcon();

        if (bookId >= 0) {
            showLoadingDialog();
            mPresenter.loadBookDetailCatalogues(bookId);
        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.chapters_activity_catalog_list);
    }


    public final void initCatalogList() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        if (this.listAdapter == null) {
            this.listAdapter = new ChapterAdapter(R.layout.chapters_item_view_catalog, this);
        }
        this.catalogAdapter = new LoadMoreAdapter(listAdapter);
        this.catalogAdapter.setShowFooter(true);
        mRecyclerView.setAdapter(catalogAdapter);
    }

    public final void initRangeMenu() {
        // The spacing decoration uses the same span count of 4 as the GridLayoutManager, with 5dp
        // gaps converted to pixels.
        rvRangeMenu.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dp2px(this, 5.0F), false));
        rvRangeMenu.setLayoutManager(new GridLayoutManager(this, 4));
        if (this.rangeAdapter == null) {
            this.rangeAdapter = new ChapterAdapter(R.layout.chapters_item_view_range_catalog, this);
        }
        rvRangeMenu.setAdapter(rangeAdapter);
    }

    public final void initArrowIcon() {
        ChapterImageLoader.loadLocalImage(ivArrowDown, "chapters_ic_arrow_right_white");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void bookCatalogData(final BookDetailCataloguesBean result) {
        if (result != null) {
            catalogueStatusList = result.getCatalogueStatusS();
            if (result.getCatalogues() != null && result.getCatalogues().size() > 0) {
                // Marks the chapter matching chapterIndex as checked before adding the list to the
                // adapter.
                listAdapter.addItems(getCataloguesWithChecked(this.chapterIndex, result.getCatalogues()));
                catalogAdapter.notifyDataSetChanged();
                // Counts the chapters in this result; for example, 500 entries give "500 "
                // followed by the localized word for chapters.
                tvChaptersTotal.setText(result.getCatalogues().size() + " " + getString(R.string.chapters_txt_chapters));

                this.listAdapter.setItemClickListener( new ChapterAdapter.ItemClickListener<CataloguesBean>() {
                    @Override
                    public void onItemClick(View view, RecyclerView parent, int position, CataloguesBean item) {
                        // The chapter already open needs no new reader.
                        if (item.chapter == chapterIndex) {
                            return;
                        }
                        ReadUIActivity.start(MkCatalogListChaptersActivity.this, bookId, item.chapter);
                    }
                });
            }

            rangeAdapter.setItems(result.getCatalogueStatusS());
            this.rangeAdapter.setItemClickListener( new ChapterAdapter.ItemClickListener<CatalogueStatusVOSBean>() {
                @Override
                public void onItemClick(View view, RecyclerView parent, int position, CatalogueStatusVOSBean item) {
                    // The handler reads the result captured when it was installed, so a pick on an
                    // empty or missing range list is ignored.
                    if (result.getCatalogueStatusS() == null || result.getCatalogueStatusS().size() == 0) {
                        return;
                    }
                    // The old selection is unmarked and redrawn before the new one is marked, so
                    // the previous range no longer shows as selected.
                    clearSelectedItem(catalogueStatusList);
                    result.getCatalogueStatusS().get(position).setSelect(true);
                    rangeAdapter.notifyItemChanged(position);
                    selectedPosition = position;
                    // In normal order, startIndex 101 scrolls to position 100. In reversed order,
                    // with 500 items chapter 200 sits at 500 - 200 = 300.
                    if (orderReversed) {
                        scrollToPosition(listAdapter.getItemCount() - item.getEndIndex());
                    } else {
                        scrollToPosition(item.getStartIndex() - 1);
                    }
                    // Posting defers hiding the panel to a later pass of the UI thread, after the
                    // selection update and scroll request above.
                    rvRangeMenu.post(this::hideRangeMenuDelayed);
                }

                private void hideRangeMenuDelayed() {
                    hideRangeMenuView();
                }
            });
        }
    }

    /**
     * Does nothing for a null or empty list, or when selectedPosition is past its end, as after a
     * reload with fewer ranges. Otherwise it unmarks that entry and redraws it in the grid.
     */
    public final void clearSelectedItem(List<?> catalogueStatusList) {
        if (catalogueStatusList != null && catalogueStatusList.size() > 0) {
            if (selectedPosition >= catalogueStatusList.size()) {
                return;
            }
            CatalogueStatusVOSBean statusVOSBean = (CatalogueStatusVOSBean) catalogueStatusList.get(selectedPosition);
            statusVOSBean.setSelect(false);
            rangeAdapter.notifyItemChanged(selectedPosition);
        }
    }

    /**
     * Inverse of showRangeMenu: shows the divider, hides the panel and turns the arrow to -90
     * degrees.
     */
    public final void hideRangeMenuView() {
        rangeMenuShown = false;
        vLine.setVisibility(View.VISIBLE);
        flRangeMenu.setVisibility(View.GONE);
        ivArrowDown.setRotation(-90);
    }

    /**
     * Returns null for null or empty input, and returns the list untouched when currentChapterId
     * is below 1, as with a missing extra of 0. Otherwise it sets checked on each entry to whether
     * its chapter equals currentChapterId. With 3, only chapter 3 ends up checked, and any earlier
     * marks are cleared. The same list object is returned.
     */
    public List<CataloguesBean> getCataloguesWithChecked(int currentChapterId, List<CataloguesBean> data) {
        if (data == null || data.size() == 0) {
            return null;
        }
        if (currentChapterId < 1) {
            return data;
        }
        for (CataloguesBean bean : data) {
            bean.setChecked(bean.getChapter() == currentChapterId);
        }
        return data;
    }

    @Override
    public EmptyErrorView getErrorView() {
        return ErrorViewHelper.findErrorView(this);
    }

    @Override
    public CataloguePresenter createPresenter() {
        return new CataloguePresenter(this);
    }

    /**
     * The retry listener is reinstalled on every call, replacing the previous one.
     */
    @Override
    public void showEmptyErrorView(String loading, String data) {
        if (this.emptyErrorView == null) {
            return;
        }
        this.emptyErrorView.setVisibility(View.VISIBLE);
        this.emptyErrorView.showEmptyView(loading, data);

        emptyErrorView.getBtnAction().setOnClickListener( (view)  -> {
            onRetryClick(view);
        });
    }

    @Override
    public void showMessage(String msg) {
        ErrorViewHelper.showMessageText(this, msg);
    }

    @Override
    public void showMessage(String msg, int errorCode) {
        ErrorViewHelper.showMessageIfNotNetwork(this, msg, errorCode);
    }

    @Override
    public void showMessage(int resLoading) {
        ErrorViewHelper.showMessageCode(this, resLoading);
    }

    public void showLoadingDialog(int resLoading) {
        ErrorViewHelper.showErrorCode(this, resLoading);
    }

    /**
     * Uses the empty view in loading mode with an empty message; this is skipped when the view is
     * not bound.
     */
    @Override
    public void showLoadingDialog() {
        if (this.emptyErrorView == null) {
            return;
        }

        this.emptyErrorView.setVisibility(View.VISIBLE);
        this.emptyErrorView.showEmptyView("", EmptyErrorView.SHOW_LOADING);
    }

    @Override
    public void hideLoadingDialog() {
        if (this.emptyErrorView == null) {
            return;
        }
        this.emptyErrorView.setVisibilityGone();
    }

    @Override
    public void hideEmptyErrorView() {
        if (this.emptyErrorView == null) {
            return;
        }
        this.emptyErrorView.setVisibility(View.GONE);
    }

    public final void showRangeMenu() {
        rangeMenuShown = true;
        vLine.setVisibility(View.GONE);
        flRangeMenu.setVisibility(View.VISIBLE);
        ivArrowDown.setRotation(90);
    }

    /**
     * Header taps toggle the panel, and taps on the panel frame close it. The order button
     * reverses the adapter's list in place, refreshes through the wrapper, returns to the top and
     * clears the range selection.
     */
    @OnClick({R.id.cl_catalog, R.id.fl_range_menu, R.id.iv_list_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_catalog:
                if (rangeMenuShown) {
                    hideRangeMenuView();
                } else {
                    showRangeMenu();
                }
                break;
            case R.id.fl_range_menu:
            {
                hideRangeMenuView();
                break;
            }
            case R.id.iv_list_order:
            {
                orderChanged = true;
                orderReversed = !orderReversed;
                Collections.reverse(listAdapter.getItems());
                catalogAdapter.notifyDataSetChanged();
                mRecyclerView.scrollToPosition(0);
                clearSelectedItem(catalogueStatusList);
                hideRangeMenuView();
                break;
            }
            default:
                break;
        }
    }


    /**
     * Ignores -1, which a range with startIndex 0 produces, and pins the target item to the top
     * edge with offset 0. This relies on the LinearLayoutManager set in initCatalogList.
     */
    public final void scrollToPosition(int position) {
        if (mRecyclerView == null) {
            return;
        }
        if (position == -1) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }
}
