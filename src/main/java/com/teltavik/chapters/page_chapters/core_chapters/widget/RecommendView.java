/*
 * A panel that shows recommended books from the home-recommend service and hides itself again.
 * `refresh` makes it invisible and starts a load. `bindRecommendData` then either hides the panel,
 * when no items come back, or fills the adapter, starts a 5-second auto-hide timer and shows it.
 * `hide` is reached from the close button, the timer or the caller. It cancels any pending timer
 * and recycles the cover bitmap if one is held.
 */
package com.teltavik.chapters.page_chapters.core_chapters.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import chapters.adapter.RecommendAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ServiceManager;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.page_chapters.book_chapters.bean.HomeRecommendData;
import com.teltavik.chapters.page_chapters.book_chapters.bean.RootRecommendBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.SecondRecommendBean;

import io.reactivex.disposables.Disposable;

import app.loader.PageLoaderBridge;

import com.chad.library.adapter.base.entity.node.BaseNode;

import io.reactivex.Observable;

import app.rx.MainScheduler;

import autodispose.util.RxTransformers;
import com.uber.autodispose.ObservableSubscribeProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RecommendView extends ConstraintLayout {

    public ImageView coverImage;
    public FrameLayout closeLayout;
    public ImageView closeImage;
    public RecommendAdapter adapter;
    public Bitmap coverBitmap;
    /**
     * Handle of the pending auto-hide timer; each successful bind replaces it.
     */
    public Disposable disposable;

    public RecommendView(Context context) {
        super(context);
        initView(context);
    }

    public RecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * INVISIBLE rather than GONE keeps the panel's layout space while loading. A load error leaves
     * the panel invisible, since the error handler does nothing.
     */
    public void refresh() {
        setVisibility(INVISIBLE);
        loadRecommendData();
    }

    /**
     * Cancelling the timer here means a panel closed by hand is not hidden a second time later.
     */
    public void hide() {
        setVisibility(GONE);

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        if (coverBitmap != null && !coverBitmap.isRecycled()) {
            coverBitmap.recycle();
        }
    }

    private void onCloseClick(View view) {
        hide();
    }

    /**
     * The timer emits once after 5 seconds, and the emitted value is ignored.
     */
    private void onTimerTick(Long aLong) {
        hide();
    }

    /**
     * Timer errors are dropped and leave the view as it is.
     */
    public static void handleTimerError(Throwable throwable) {
    }

    private void bindRecommendData(List<RootRecommendBean> list, HomeRecommendData pageRecommendData) {
        // Null data or an empty item list hides the panel instead of showing an empty one.
        if (pageRecommendData == null || (pageRecommendData.getItems() == null || pageRecommendData.getItems().size() <=0) ) {
            hide();
            return;
        }

        List<HomeRecommendData.ItemsBean> itemList = pageRecommendData.getItems();

        // Each item becomes one root node holding exactly one child node with the book details.
        // Only the first item (k == 0) starts expanded.
        for (int k = 0; k < itemList.size(); k++) {

            HomeRecommendData.ItemsBean itemBean = itemList.get(k);

            List<BaseNode> models = new ArrayList<>();

            SecondRecommendBean secondRecommendData = new SecondRecommendBean();

            secondRecommendData.setBookId(itemBean.getBookId());
            secondRecommendData.setBookName(itemBean.getBookName());
            secondRecommendData.setChapter(itemBean.getChapter());
            secondRecommendData.setRecommend(itemBean.isIsRecommend());
            secondRecommendData.setTypes(itemBean.getTypes());
            secondRecommendData.setProgress(itemBean.getProgress());
            models.add(secondRecommendData);

            RootRecommendBean rootRecommendData = new RootRecommendBean();

            rootRecommendData.setBookId(itemBean.getBookId());
            rootRecommendData.setCover(itemBean.getCover());
            rootRecommendData.setRecommend(itemBean.isIsRecommend());
            rootRecommendData.setSecondRecommendBeanData(models);
            rootRecommendData.setExpanded(k == 0);

            list.add(rootRecommendData);
        }

        // 头尾顺序互换
        Collections.reverse(list);
        // Example: items A, B and C become roots A (expanded), B, C, then C, B, A after the
        // reverse, so the expanded root is last.
        adapter.setList(list);

        // Disposing the old timer first means a repeat bind restarts the 5-second countdown rather
        // than running two timers.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // 5 秒后自动隐藏
        disposable = Observable.timer(5L, TimeUnit.SECONDS).compose(RxTransformers.getIoToMain())
                .subscribe(time -> onTimerTick((Long) time), throwable -> handleTimerError((Throwable) throwable));

        // The panel is shown only after the adapter list and the timer are both in place.
        setVisibility(VISIBLE);
    }

    /**
     * Load errors are dropped without changing the view.
     */
    public static void handleLoadError(Throwable throwable) {
    }

    /**
     * Both constructors call this. It inflates the layout into this view, keeps the cover and
     * close views, and attaches a new `RecommendAdapter` to the list.
     */
    public final void initView(Context context) {
        inflate(context, R.layout.chapters_recommend_view_layout, this);
        setBackgroundResource(R.drawable.chapters_shape_continue_bg);
        coverImage = findViewById(R.id.image_cover);
        RecyclerView recyclerView = findViewById(R.id.rv_recyclerview);
        closeImage = findViewById(R.id.iv_close);
        closeLayout = findViewById(R.id.fl_close);
        adapter = new RecommendAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.scheduleLayoutAnimation();

        closeLayout.setOnClickListener(v -> onCloseClick(v));
        ChapterImageLoader.loadLocalImage(closeImage, "chapters_ic_dialog_close");
    }

    public final void loadRecommendData() {
        // A new list is created for each load, so roots from an earlier load are not carried over.
        List<RootRecommendBean> list = new ArrayList<>();
        // getContext() must be an LifecycleOwner, or the cast throws ClassCastException.
        ((ObservableSubscribeProxy<HomeRecommendData>) ServiceManager.getInstance().getService().getHomeRecommend().compose(PageLoaderBridge.getInstance().asLoader()).compose(MainScheduler.transformer()).as(RxTransformers.scopeFor((LifecycleOwner) getContext()))).subscribe(result -> {

            // The response goes straight to `bindRecommendData` together with the list created
            // above.
            HomeRecommendData pageRecommend = result;
            bindRecommendData(list, pageRecommend);

        }, throwable -> handleLoadError(throwable));
    }
}
