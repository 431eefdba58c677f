// Stands in for BannerViewPager's com.zhpan.bannerview.BannerViewPager (not served by any
// registry): a ViewPager2 showing the adapter's pages. Once created, and while its lifecycle is
// resumed, it moves to the next page every 3 s, wrapping round to the first; the indicator
// follows the current page, and a tap on a page goes to the page click listener.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.indicator.DrawableIndicator;

import java.util.List;

public class BannerViewPager<T> extends RelativeLayout implements DefaultLifecycleObserver {

    private static final long INTERVAL_MS = 3000;

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loop = this::showNextPage;
    private BaseBannerAdapter<T> adapter;
    private DrawableIndicator indicator;
    private OnPageClickListener pageClickListener;
    private boolean created;
    private boolean looping;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.setCurrentPosition(position);
                }
            }
        });
    }

    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
        return this;
    }

    public BannerViewPager<T> setIndicatorView(DrawableIndicator indicator) {
        this.indicator = indicator;
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        this.pageClickListener = listener;
        if (adapter != null) {
            adapter.setPageClickListener(listener);
        }
        return this;
    }

    public void create() {
        if (adapter == null) {
            throw new IllegalStateException("You must set adapter for BannerViewPager");
        }
        adapter.setPageClickListener(pageClickListener);
        viewPager.setAdapter(adapter);
        created = true;
        updateIndicator();
        startLoop();
    }

    public void refreshData(List<? extends T> list) {
        if (adapter == null) {
            return;
        }
        adapter.setData(list);
        viewPager.setCurrentItem(0, false);
        updateIndicator();
        if (created) {
            startLoop();
        }
    }

    public List<T> getData() {
        return adapter.getData();
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(loop);
    }

    private void startLoop() {
        stopLoop();
        if (adapter != null && adapter.getItemCount() > 1) {
            looping = true;
            handler.postDelayed(loop, INTERVAL_MS);
        }
    }

    private void showNextPage() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (!looping || count < 2) {
            return;
        }
        // Wrapping jumps back to the first page without a scroll (next is 0, so smoothScroll is
        // false); the library's default looping mode instead keeps scrolling forward through a
        // long run of repeated pages.
        int next = (viewPager.getCurrentItem() + 1) % count;
        viewPager.setCurrentItem(next, next != 0);
        handler.postDelayed(loop, INTERVAL_MS);
    }

    private void updateIndicator() {
        if (indicator != null && adapter != null) {
            indicator.setPageSize(adapter.getItemCount());
            indicator.setCurrentPosition(viewPager.getCurrentItem());
            indicator.setVisibility(adapter.getItemCount() > 1 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        if (created) {
            startLoop();
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        stopLoop();
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (created) {
            startLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }
}
