/*
 * Shows a "special" column: a horizontal strip of books above a detail panel with name, intro,
 * state, category and score. setData stores the column, fills the panel from the first book, then
 * gives the same list to the adapter, so list indexes and adapter positions match. When the
 * recycler reports a selected position, the panel is rebound to that book. A tap on a book opens
 * its detail screen, and a title tap opens the column list screen.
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
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.page_chapters.book_chapters.MkDetailChaptersActivity;
import com.teltavik.chapters.page_chapters.discover_chapters.MkListChaptersActivity;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverColumnBean;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverModel;

import app.util.ActivityNavigator;

import app.banner.SpecialChildAdapter;

import chapters.binding.DiscoverSectionSpecialBinding;

public class DiscoverIndexSectionSpecialView extends LinearLayout {

    public DiscoverSectionSpecialBinding binding;
    public SpecialChildAdapter adapter;
    /**
     * Set by setData and read by every handler, so it must be set before any selection or tap.
     */
    public DiscoverColumnBean.ColumnDetails columnDetails;

    public DiscoverIndexSectionSpecialView(Context context) {
        super(context);
        initView(context);
    }

    public DiscoverIndexSectionSpecialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DiscoverIndexSectionSpecialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setData(DiscoverColumnBean.ColumnDetails item) {
        columnDetails = item;
        binding.titleText.setText(item.getName());
        if (item.getBookInfoItems() != null && item.getBookInfoItems().size() > 0) {
            // The panel is filled before the adapter gets the list, so it shows the first book
            // right away instead of waiting for a selection callback.
            bindItem(item, 0);
            adapter.setItems(item.getBookInfoItems());
            binding.recyclerView.smoothScrollBy(1, 1);
        }
    }

    public final void initView(Context context) {
        binding = DiscoverSectionSpecialBinding.inflate(LayoutInflater.from(context), this, true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new SpecialChildAdapter();
        binding.recyclerView.setAdapter(adapter);
        ChapterImageLoader.loadLocalImage(binding.moreIcon, "chapters_ic_arrow_discover");

        binding.recyclerView.setOnItemSelectedListener(this::onItemSelected);
        adapter.setOnItemClickListener(this::onItemClicked);
        binding.titleBar.setOnClickListener(this::onMoreClicked);
    }

    /**
     * 更多点击
     */
    private void onMoreClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", columnDetails.getName());
        bundle.putBoolean("is_show_scan", columnDetails.getLayoutType() == 1);
        bundle.putInt("column_place_code", columnDetails.getPlaceCode());
        bundle.putInt("home_page_code", columnDetails.getHomepageCode());
        ActivityNavigator.startActivityWithExtras(getContext(), MkListChaptersActivity.class, bundle);
    }

    /**
     * Fills the detail panel from the book at this position. The position must be a valid index
     * into the column's book list, as only emptiness is checked by callers.
     */
    public final void bindItem(DiscoverColumnBean.ColumnDetails item, int position) {
        DiscoverModel.Items.InnerItems items = (DiscoverModel.Items.InnerItems) item.getBookInfoItems().get(position);
        binding.nameText.setText(items.getBookName());
        binding.introText.setText(items.getIntro());
        // A state of 0 shows the literal "Completed". Any other value, such as 1, shows the
        // on-going string resource.
        binding.stateText.setText(items.getState() == 0 ? "Completed" : Utils.getApp().getString(R.string.chapters_on_going));
        // The category is prefixed with a hash, so "Fantasy" becomes "# Fantasy".
        binding.typesText.setText(String.format("# %s", items.getCategory()));
        binding.countText.setText(items.getScore());
    }

    private void onItemSelected(int position) {
        // Selection events can arrive for a column with no books. A null or empty list leaves the
        // panel unchanged.
        if (CollectionUtils.isEmpty(columnDetails.getBookInfoItems())) {
            return;
        }
        bindItem(columnDetails, position);
    }

    private void onItemClicked(int position, DiscoverModel.Items.InnerItems item) {
        // A null or empty book list ignores the tap instead of indexing into it.
        if (CollectionUtils.isEmpty(columnDetails.getBookInfoItems())) {
            return;
        }
        Bundle bundle = new Bundle();
        // The book id is taken from the column's list, which holds the same items in the same
        // order as the adapter.
        bundle.putInt("book_id", ((DiscoverModel.Items.InnerItems) columnDetails.getBookInfoItems().get(position)).getBookId());
        ActivityNavigator.startActivityWithExtras(Utils.getApp(), MkDetailChaptersActivity.class, bundle);
    }
}
