/*
 * Shows a vertical list of recommended books fetched for one integer type, with an error view and
 * a hook for a host's refresh indicator. onCreateView inflates the layout, initViews sets up the
 * list and issues the first request through loadData, and then the fragment registers with
 * EventBus so a GuessRefreshEvent triggers refresh. Results from loadData go to onDataLoaded or
 * onDataError, which fill the adapter or show an error view whose retry button calls loadData
 * again. Results from refresh go to onRefreshSuccess or onRefreshError, which fill the adapter or
 * log, and both close the host's refresh indicator. onDestroyView cancels the current load and
 * unregisters from EventBus.
 */
package com.teltavik.chapters.page_chapters.library_chapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.network_chapters.response.HttpResponse;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.book_chapters.MkDetailChaptersActivity;
import com.teltavik.chapters.page_chapters.library_chapters.bean.GuessData;
import com.teltavik.chapters.page_chapters.library_chapters.widget.nestrecycler.manager.NestedLinearLayoutManager;

import app.api.ServiceManager;
import app.event.GuessRefreshEvent;
import chapters.guess.GuessAdapter;
import app.loader.PageLoaderBridge;
import autodispose.util.RxTransformers;
import app.util.ActivityNavigator;

import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.uber.autodispose.ObservableSubscribeProxy;

public class PreferenceBookFragment extends Fragment {

    /**
     * Request type sent to getGuessData; initViews copies it from the "type" argument, and refresh
     * reads the argument again while it is still 0.
     */
    public int type;
    public GuessAdapter adapter;
    public RecyclerView recyclerView;
    public EmptyErrorView emptyErrorView;
    /**
     * Host callback told when a refresh starts and ends; it may be null, in which case refresh
     * runs without notifying anyone.
     */
    public RefreshListener refreshListener;
    /**
     * Subscription of the latest loadData request, kept so a new load or onDestroyView can cancel
     * it; refresh requests are not stored here.
     */
    private Disposable loadDisposable;

    /**
     * Stores type in the arguments bundle rather than a field, so the value survives the framework
     * re-creating the fragment through the no-argument constructor.
     */
    public static PreferenceBookFragment newInstance(int type) {
        PreferenceBookFragment fragment = new PreferenceBookFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Hides any earlier error view first. Code 0 replaces the adapter data with the returned
     * items, while an empty or null list only logs and leaves the current rows in place. Any other
     * code shows the network error view with a retry action.
     */
    private void onDataLoaded(HttpResponse response) {
        hideEmptyErrorView();
        if (response.getCode() == 0) {
            // Logs 0 instead of throwing when the items list is null.
            LogUtils.i("PreferenceBookFragment getData :: " + (((GuessData) response.getData()).getItems() == null ? 0 : ((GuessData) response.getData()).getItems().size()));
            if (adapter != null) {
                List<GuessData.ItemsBean> dataLists = ((GuessData) response.getData()).getItems();
                if (CollectionUtils.isNotEmpty(dataLists)) {
                    LogUtils.d("PreferenceBookFragment", "getData dataLists.size = " + dataLists.size());
                    adapter.setNewData(dataLists);
                } else {
                    LogUtils.e("PreferenceBookFragment", "item dataLists isEmpty...");
                }
            } else {
                LogUtils.e("PreferenceBookFragment", "getData:: mGuessAdapter is null...");
            }
        } else {
            showEmptyErrorView(Utils.getApp().getString(R.string.chapters_txt_net_is_error), EmptyErrorView.SHOW_ERROR_VIEW);
        }
    }

    /**
     * A transport failure shows the same error view as a non-zero response code, so the user can
     * retry through loadData.
     */
    private void onDataError(Throwable throwable) {
        if (throwable != null) {
            LogUtils.e("PreferenceBookFragment", "getData :: throwable" + throwable.getMessage());
        }
        showEmptyErrorView(Utils.getApp().getString(R.string.chapters_txt_net_is_error), EmptyErrorView.SHOW_ERROR_VIEW);
    }

    /**
     * Reads from the adapter's own data, so position indexes the list last passed to setNewData;
     * the book id is passed to the detail screen under "book_id".
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GuessData.ItemsBean itemsBean = (GuessData.ItemsBean) adapter.getData().get(position);
        if (itemsBean != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("book_id", itemsBean.getBookId());
            ActivityNavigator.startActivityWithExtras(getActivity(), MkDetailChaptersActivity.class, bundle);
        }
    }

    /**
     * Closes the host's refresh indicator before looking at the result, so it ends whether or not
     * data arrives. Unlike onDataLoaded, a non-zero code only logs and never shows the error view,
     * and an empty list keeps the current rows.
     */
    private void onRefreshSuccess(HttpResponse response) {
        if (refreshListener != null) {
            refreshListener.finishRefresh();
        }
        if (response.getCode() == 0) {
            if (adapter != null) {
                List<GuessData.ItemsBean> dataLists = ((GuessData) response.getData()).getItems();
                if (CollectionUtils.isNotEmpty(dataLists)) {
                    LogUtils.d("PreferenceBookFragment", "refresh dataLists.size = " + dataLists.size());
                    adapter.setNewData(dataLists);
                } else {
                    LogUtils.e("PreferenceBookFragment", "item dataLists isEmpty...");
                }
            } else {
                LogUtils.e("PreferenceBookFragment", "mGuessAdapter is null...");
            }
        } else {
            LogUtils.e("PreferenceBookFragment", "mGuessAdapter errorCode = " + response.getCode());
        }
    }

    /**
     * A failed refresh leaves the list as it was and only closes the refresh indicator.
     */
    private void onRefreshError(Throwable throwable) {
        if (throwable != null) {
            LogUtils.e("PreferenceBookFragment", "refresh :: throwable" + throwable.getMessage());
        }
        if (refreshListener != null) {
            refreshListener.finishRefresh();
        }
    }

    private void onRetryClick(View view) {
        loadData();
    }

    /**
     * Disposing the previous subscription first lets only the latest request deliver into the
     * adapter, so a slow older response cannot overwrite newer rows or show a stale error.
     */
    public final void loadData() {
        LogUtils.d("PreferenceBookFragment", "getData type = " + type + " mGuessAdapter = " + adapter);
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        loadDisposable = ServiceManager.getInstance().getService().getGuessData(type)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .subscribe(response -> onDataLoaded(response), error -> onDataError(error));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Needs the inflated view, since it looks up the list and error view in it. It ends by issuing
     * the first request, so type is read from the arguments before loadData runs.
     */
    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv_guess);
        emptyErrorView = view.findViewById(R.id.empty_error_view);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        LinearLayoutManager layoutManager = new NestedLinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.isAutoMeasureEnabled();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list does not pass nested scroll events to an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Starts empty; rows appear only once onDataLoaded or onRefreshSuccess passes a non-empty
        // list.
        adapter = new GuessAdapter(new ArrayList());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((BaseQuickAdapter<?, ?> adapter, View view1, int position) -> onItemClick(adapter, view1, position));

        loadData();
    }

    /**
     * Fetches the same type again while the current rows stay visible. The subscription is tied to
     * this fragment through RxTransformers.scopeFor rather than loadDisposable, so a loadData
     * request and a refresh request can be in flight at the same time.
     */
    public void refresh() {
        if (refreshListener != null) {
            refreshListener.startRefresh();
        }
        // type is still 0 if refresh arrives before initViews has read the arguments.
        if (type == 0) {
            type = getArguments().getInt("type");
        }
        LogUtils.d("PreferenceBookFragment", "refresh type = " + type + " mGuessAdapter = " + adapter);
        ((ObservableSubscribeProxy) ServiceManager.getInstance().getService().getGuessData(type)
                .compose(PageLoaderBridge.getInstance().asLoader())
                .as(RxTransformers.scopeFor(this)))
                .subscribe(response -> onRefreshSuccess((HttpResponse) response), error -> onRefreshError((Throwable) error));
    }

    /**
     * Returns this, so the listener can be set in a chain right after newInstance.
     */
    public PreferenceBookFragment setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        return this;
    }

    public void hideEmptyErrorView() {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * initViews issues the first load before the EventBus registration. Because the subscriber is
     * sticky, registering at once delivers any earlier GuessRefreshEvent and starts a refresh as
     * well. The isRegistered check prevents a second register call when the view is created again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.chapters_fragment_preference_books, container, false);
        ButterKnife.bind(this, view);
        initViews(view);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * Cancels the pending loadData request and unregisters, so no EventBus refresh reaches the
     * fragment while it has no view.
     */
    @Override
    public void onDestroyView() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Sticky, so the most recently posted GuessRefreshEvent is delivered on registration even if
     * it was posted before this fragment registered; MAIN runs refresh on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onGuessRefreshEvent(GuessRefreshEvent event) {
        refresh();
    }

    /**
     * Reconfigures the view and reattaches the retry listener every time it is shown; the code
     * string is passed straight to EmptyErrorView.showEmptyView. Does nothing if the layout had no
     * empty_error_view.
     */
    public void showEmptyErrorView(String message, String code) {
        if (emptyErrorView != null) {
            emptyErrorView.setVisibility(View.VISIBLE);
            emptyErrorView.setShowActionText();
            emptyErrorView.setActionText(R.string.chapters_refresh);
            emptyErrorView.setEmptyImageResource(R.drawable.chapters_ic_network_error);
            emptyErrorView.showEmptyView(message, code);
            emptyErrorView.getBtnAction().setOnClickListener(view -> onRetryClick(view));
        }
    }

    /**
     * Implemented by the host to drive its refresh indicator: startRefresh is called at the start
     * of refresh, and finishRefresh when that request succeeds or fails.
     */
    public interface RefreshListener {
        void startRefresh();
        void finishRefresh();
    }
}
