/*
 * Shows a titled block of genre tags in a horizontally scrolling grid and turns taps into EventBus
 * events. The constructors run initView, which creates the binding and the adapter before setData
 * can use them. setData keeps the genre list for the title-bar handler and passes it to the
 * adapter. A title-bar tap posts a refresh event only when the kept list is non-empty. A genre tap
 * is static and uses no view state: it posts an event carrying the genre's cid and reports the
 * click to the server, logging any failure.
 */
package com.teltavik.chapters.page_chapters.discover_chapters.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.LogUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverColumnBean;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverModel;

import app.api.ServiceManager;

import java.util.List;

import app.loader.PageLoaderBridge;

import org.greenrobot.eventbus.EventBus;

import app.event.DiscoverRefreshEvent;

import app.banner.GenreAdapter;

import chapters.binding.ItemDiscoverClassifyTagBinding;

public class DiscoverIndexClassifyTagView extends LinearLayout {

    public ItemDiscoverClassifyTagBinding binding;
    public GenreAdapter adapter;
    /**
     * Last list passed to setData, possibly null; onMoreClicked reads it to decide whether to
     * post.
     */
    public List<DiscoverModel.Items.GenresList> genresList;

    public DiscoverIndexClassifyTagView(Context context) {
        super(context);
        initView(context);
    }

    public DiscoverIndexClassifyTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DiscoverIndexClassifyTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setData(DiscoverColumnBean.ColumnDetails item) {
        // Stored even when null or empty, so a later title tap does nothing.
        genresList = item.getGenresList();
        // The adapter is only updated for a non-empty list, so an empty column leaves the
        // previously shown genres on screen.
        if (item.getGenresList() != null && item.getGenresList().size() > 0) {
            adapter.setGenres(item.getGenresList());
        }
    }

    public final void initView(Context context) {
        binding = ItemDiscoverClassifyTagBinding.inflate(LayoutInflater.from(context), this, true);
        binding.tvTitle.setText(R.string.chapters_top_genres);
        // Two columns on a horizontal grid means two rows of tags that scroll sideways.
        binding.recyclerView.setColumnCount(context, 2);
        adapter = new GenreAdapter(false, R.layout.chapters_item_discover_classify_tag_child);
        binding.recyclerView.setAdapter(adapter);
        ChapterImageLoader.loadLocalImage(binding.ivMore, "chapters_ic_arrow_discover");
        // The handler is static because it needs nothing from this view instance.
        adapter.setOnItemClickListener(DiscoverIndexClassifyTagView::onGenreSelected);

        binding.layoutTitleBar.setOnClickListener(this::onMoreClicked);
    }

    /**
     * 更多点击
     */
    private void onMoreClicked(View view) {
        if (genresList == null) {
            return;
        }
        // A null list returns early and an empty list posts nothing, so the event fires only after
        // setData has supplied genres.
        if (genresList.size() > 0) {
            EventBus.getDefault().post(new DiscoverRefreshEvent(3));
        }
    }

    /**
     * Genres点击
     */
    public static void onGenreSelected(int position, DiscoverModel.Items.GenresList item) {
        // Unlike the title-bar event, this one also carries the tapped genre's cid as an int.
        EventBus.getDefault().post(new DiscoverRefreshEvent(3, item.getCid().intValue()));

        // The cid is sent as a string along with the genre type. The response goes to onResponse,
        // which ignores it, and errors go to showError.
        ServiceManager.getInstance()
                .getService()
                .reportGenreClick(String.valueOf(item.getCid()), item.getType())
                .compose(PageLoaderBridge.getInstance()
                .asLoader())
                .subscribe(DiscoverIndexClassifyTagView::onResponse, DiscoverIndexClassifyTagView::showError);
    }

    public static void onResponse(HttpResponse response) {

    }

    public static void showError(Throwable throwable) {
        // Only the exception message is logged. Failures never reach the user.
        LogUtils.e(throwable.getMessage());
    }
}
