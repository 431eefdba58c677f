/*
 * Shows one discover column as a title and a vertical list of books. setData stores the column,
 * because both click handlers read it later, and must be called before any tap. A title-bar tap
 * opens MkListChaptersActivity with the column's name, scan flag, place code and homepage code. A
 * book tap opens MkDetailChaptersActivity with that book's id.
 */
package com.teltavik.chapters.page_chapters.discover_chapters.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.page_chapters.book_chapters.MkDetailChaptersActivity;
import com.teltavik.chapters.page_chapters.discover_chapters.MkListChaptersActivity;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverColumnBean;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util.ActivityNavigator;

import app.banner.DiscoverIndexDefaultAdapter;

import chapters.binding.ItemDiscoverIndexBinding;

public class DiscoverIndexDefaultView extends LinearLayout {

    public ItemDiscoverIndexBinding binding;
    public DiscoverIndexDefaultAdapter adapter;
    /**
     * Set by setData. The click handlers read it without a null check.
     */
    public DiscoverColumnBean.ColumnDetails columnDetails;

    public DiscoverIndexDefaultView(Context context) {
        super(context);
        initView(context);
    }

    public DiscoverIndexDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DiscoverIndexDefaultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setData(DiscoverColumnBean.ColumnDetails item) {
        columnDetails = item;
        binding.tvTitle.setText(item.getName());
        // Replaces the adapter's whole list, so adapter positions match indexes in columnDetails'
        // list.
        adapter.setList(item.getBookInfoItems());
    }

    public final void initView(Context context) {
        binding = ItemDiscoverIndexBinding.inflate(LayoutInflater.from(context), this, true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DiscoverIndexDefaultAdapter();
        binding.recyclerView.setAdapter(adapter);
        ChapterImageLoader.loadLocalImage(binding.ivMore, "chapters_ic_arrow_discover");

        binding.layoutTitleBar.setOnClickListener(this::onMoreClicked);
        adapter.setOnItemClickListener(this::onItemClicked);
    }

    /**
     * 更多点击
     */
    private void onMoreClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", columnDetails.getName());
        // The flag is true only when layoutType equals 1. For example, layoutType 2 puts false.
        bundle.putBoolean("is_show_scan", columnDetails.getLayoutType() == 1);
        // The place code and homepage code let the list screen identify which column to load.
        bundle.putInt("column_place_code", columnDetails.getPlaceCode());
        bundle.putInt("home_page_code", columnDetails.getHomepageCode());
        ActivityNavigator.startActivityWithExtras(getContext(), MkListChaptersActivity.class, bundle);
    }

    /**
     * item点击
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        // CollectionUtils.isEmpty treats a null list as empty too, so a column without books
        // ignores taps.
        if (CollectionUtils.isEmpty(columnDetails.getBookInfoItems())) {
            return;
        }
        Bundle bundle = new Bundle();
        // The book is looked up in the column's own list by adapter position. The cast is needed
        // because the element type is not fixed by the getter.
        bundle.putInt("book_id", ((DiscoverModel.Items.InnerItems) columnDetails.getBookInfoItems().get(position)).getBookId());
        // Started from the application context, not this view's context.
        ActivityNavigator.startActivityWithExtras(Utils.getApp(), MkDetailChaptersActivity.class, bundle);
    }
}
