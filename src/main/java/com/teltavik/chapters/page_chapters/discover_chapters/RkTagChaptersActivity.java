/*
 * Lists category tags in a two-column grid from the "discover_classify_index" launch extra.
 * Tapping a tag opens the category pager screen at that tag's position with the whole list, and it
 * also sends a click report to the service. The report's success result is ignored, and an error
 * only logs its message.
 */
package com.teltavik.chapters.page_chapters.discover_chapters;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.mvp_chapters.BaseMvpActivity;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.page_chapters.discover_chapters.bean.DiscoverModel;

import java.util.ArrayList;
import java.util.List;

import app.api.ServiceManager;
import app.banner.GenreAdapter;
import app.banner.GenreAdapter.OnItemClickListener;
import app.ui.MvpPresenter;
import app.loader.PageLoaderBridge;
import app.util.ActivityNavigator;
import app.util.DensityUtil;
import app.chapters.grid.GridSpacingItemDecoration;

public class RkTagChaptersActivity extends BaseMvpActivity<MvpPresenter> implements OnItemClickListener {

    /**
     * Held so a click can forward the whole list to the next screen.
     */
    public List classifyIndexes;

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void onAfterCreate() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // The grid has two columns and 10 dp of spacing, converted to pixels for this screen.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dp2px(this, 10), false));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        GenreAdapter adapter = new GenreAdapter(true,R.layout.chapters_item_classify_tag);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // The list is read after the adapter is attached, and an absent or empty list leaves the
        // grid empty.
        classifyIndexes = getIntent().getParcelableArrayListExtra("discover_classify_index");
        if (classifyIndexes != null && classifyIndexes.size() > 0)
            adapter.setGenres(classifyIndexes);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.chapters_activity_classify_tag);
    }

    @Override
    public void onItemClick(int position, DiscoverModel.Items.GenresList genresList) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("title", genresList.getName());
        // The full list is passed together with position, so the next screen can build every tab
        // and start on the tapped one.
        bundle.putSerializable("discover_classify_index", (ArrayList) classifyIndexes);
        ActivityNavigator.startActivityWithExtras(this, RkClassInfoChaptersActivity.class, bundle);

        // The cid is sent as a string along with the type, and the request is composed through the
        // page loader's transformer before subscribing.
        ServiceManager.getInstance().getService().reportGenreClick(String.valueOf(genresList.getCid()), genresList.getType())
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(response -> handleResponse(response), error -> handleError(error));
    }

    public static void handleResponse(HttpResponse response) {
    }

    public static void handleError(Throwable error) {
        // Errors only log their message and are not shown to the user.
        LogUtils.e(error.getMessage());
    }
}
