/*
 * Shows a titled screen with a horizontal list of recommendations that LastReadRecommendPresenter
 * loads for a book id taken from the launching intent. When the list reports a selected position,
 * the name, tags and intro of that item are shown below it and the item is remembered. A later
 * pull-to-refresh opens the remembered item in ReadUIActivity, while tapping an item opens
 * MkDetailChaptersActivity. The view interface's error, message and loading callbacks are all
 * handed to ErrorViewHelper.
 */
package com.teltavik.chapters.page_chapters.book_chapters;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import chapters.adapter.LastReadRecommendAdapter;
import chapters.adapter.TagsAdapter;

import chapters.binding.ActivityNotFoundBookBinding;

import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.kotlin_chapters.ui.me_chapters.CardHisChaptersActivity;
import com.teltavik.chapters.page_chapters.book_chapters.bean.LastReadRecommend;
import com.teltavik.chapters.page_chapters.core_chapters.RkMainChaptersActivity;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util.ActivityNavigator;

import app.reader.chapters.LastReadRecommendPresenter;
import app.reader.chapters.LastReadRecommendView;
import app.reader.chapters.RecommendPresenter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.ui.ErrorViewHelper;

public class NoFoundUIActivity extends BaseMvpActivity<RecommendPresenter> implements LastReadRecommendView {

    public ActivityNotFoundBookBinding binding;

    public LastReadRecommendAdapter recommendAdapter;
    /**
     * This is the last item the recommendation list reported as selected. It stays null until the
     * first selection, and while it is null onRefresh only ends the animation.
     */
    public LastReadRecommend.LastReadRecommendItem selectedItem;

    /**
     * These empty strings hold only until createPresenter overwrites them from the intent.
     */
    public String bookId = "";
    public String bookName = "";
    public TagsAdapter tagAdapter;

    /**
     * Only book_id is added to the extras. The title comes from a book_name extra, and
     * getStringExtra returns null when that extra is absent, so callers of this method leave
     * bookName null.
     */
    public static void start(Context context, int bookId) {
        Bundle extras = new Bundle();
        extras.putInt("book_id", bookId);
        ActivityNavigator.startActivityWithExtras(context, NoFoundUIActivity.class, extras);
    }

    /**
     * initView runs first because initData starts the load whose result fills recommendAdapter,
     * and initView creates that adapter.
     */
    @Override
    public void onAfterCreate() {
        initView();
        initData();
    }

    @Override
    public void initContentView() {
        binding = ActivityNotFoundBookBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public RecommendPresenter createPresenter() {
        // These fields are filled as a side effect of creating the presenter. A missing book_id
        // gives the default 0, so bookId becomes "0"; with id 42 it becomes "42".
        bookId = String.valueOf(getIntent().getIntExtra("book_id", 0));
        bookName = getIntent().getStringExtra("book_name");
        return new LastReadRecommendPresenter(this);
    }

    public final void initData() {
        mPresenter.loadLastReadRecommend(bookId);
        binding.titleView.setTitle(bookName);
    }

    public final void initView() {
        binding.titleView.setOnBackClickListener(this::finish);
        binding.tvDiscoverMore.setOnClickListener(this::onCloseClicked);
        binding.smartRefreshLayout.setOnRefreshListener(this::onRefresh);
        ChapterImageLoader.loadLocalImage(binding.ivArrowUp, "chapters_ic_book_detail_up");

        // Both lists scroll horizontally. The recommendation list reports selection through its
        // own setOnItemSelectedListener, separate from the adapter's click listener.
        binding.recyclerRecommend.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recommendAdapter = new LastReadRecommendAdapter();
        binding.recyclerRecommend.setAdapter(recommendAdapter);
        binding.recyclerRecommend.setOnItemSelectedListener(this::onRecommendSelected);
        recommendAdapter.setOnItemClickListener(this::onRecommendClicked);

        // The tag adapter starts with no data; showBookInfo supplies tags for each selected item.
        tagAdapter = new TagsAdapter(null);
        binding.recyclerTag.setAdapter(tagAdapter);
        binding.recyclerTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    private void onCloseClicked(View view) {
        // Finishes CardHisChaptersActivity and this screen, then starts RkMainChaptersActivity
        // with 1.
        com.blankj.utilcode.util.ActivityUtils.finishActivity(CardHisChaptersActivity.class);
        finish();
        // finish() only requests that this activity close, so this call still runs with this
        // activity as its context.
        RkMainChaptersActivity.start(this, 1);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // This ends the refresh animation after a 500 ms delay. The pull itself reloads nothing;
        // it only opens the selected book in ReadUIActivity with 1.
        refreshLayout.finishRefresh(500);
        if (null != selectedItem) {
            ReadUIActivity.start(this, selectedItem.getBookId(), 1);
        }
    }

    private void onRecommendSelected(int position) {
        // showBookInfo reads the item without a null check, so the position must map to an item.
        LastReadRecommend.LastReadRecommendItem item = recommendAdapter.getItem(position);
        selectedItem = item;
        showBookInfo(item);
    }

    private void onRecommendClicked(BaseQuickAdapter baseAdapter, View itemView, int position) {
        LastReadRecommend.LastReadRecommendItem item = recommendAdapter.getItem(position);
        if (item != null) {
            Bundle extras = new Bundle();
            extras.putInt("book_id", item.getBookId());
            ActivityNavigator.startActivityWithExtras(this, MkDetailChaptersActivity.class, extras);
        }
    }

    @Override
    public void loadRecommendSuccess(List<LastReadRecommend.LastReadRecommendItem> list) {
        recommendAdapter.setList(list);
        // This scrolls one pixel on each axis right after the list is replaced, so the list moves
        // once with the new data.
        binding.recyclerRecommend.smoothScrollBy(1, 1);
    }

    public void showBookInfo(LastReadRecommend.LastReadRecommendItem recommendItem) {
        binding.tvBookName.setText(recommendItem.getBookName());
        // Null tags hide the tag row, while an empty list keeps the row visible with no tags.
        if (recommendItem.getTags() == null) {
            binding.recyclerTag.setVisibility(View.GONE);
        } else {
            binding.recyclerTag.setVisibility(View.VISIBLE);
            tagAdapter.setList(recommendItem.getTags());
        }
        binding.tvIntro.setText(recommendItem.getIntro());
        // The listener is set again on each selection. The new listener replaces the old one, so
        // one tap toggles the intro once.
        binding.tvIntro.setOnClickListener(this::onIntroClicked);
    }

    private void onIntroClicked(View view) {
        binding.tvIntro.toggle();
    }

    /**
     * From here down, each view-interface callback passes this activity to an ErrorViewHelper
     * method and keeps no state of its own.
     */
    @Override
    public EmptyErrorView getErrorView() {
        return ErrorViewHelper.findErrorView(this);
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    @Override
    public void showEmptyErrorView(String title, String desc) {
        ErrorViewHelper.showErrorView(this, title, desc);
    }

    @Override
    public void showMessage(int message) {
        ErrorViewHelper.showMessageCode(this, message);
    }

    @Override
    public void showMessage(String message, int messageType) {
        ErrorViewHelper.showMessageIfNotNetwork(this, message, messageType);
    }

    @Override
    public void showLoadingDialog() {
        ErrorViewHelper.showEmptyError(this);
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.hideErrorViewGone(this);
    }

    public void showLoadingDialog(int value) {
        ErrorViewHelper.showErrorCode(this, value);
    }

    @Override
    public void showMessage(String message) {
        ErrorViewHelper.showMessageText(this, message);
    }
}
