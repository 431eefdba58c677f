/*
 * Base fragment that defers onLazyLoad until the fragment has been set up by its activity and is
 * also marked visible through setUserVisibleHint. It also reapplies the immersion status bar each
 * time it becomes visible with a ready view. loadPending is armed in onActivityCreated and cleared
 * by the first load, so the two events can arrive in either order. ButterKnife bindings and the
 * ImmersionBar instance are released in onDestroy.
 */
package com.teltavik.chapters.base_chapters.immersive_chapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;

public abstract class ImmersiveBaseLazyFragment extends Fragment {
    public boolean isVisibleToUser;
    public boolean isViewReady;
    public Unbinder unbinder;
    public View rootView;
    public Activity activity;
    public ImmersionBar immersionBar;
    public boolean loadPending;

    public abstract int getLayoutId();

    public void afterViewCreated() {
    }

    public boolean isImmersionBarEnabled() {
        return true;
    }

    public boolean isLazyLoadEnabled() {
        return true;
    }

    /**
     * Loads at most once per arming of loadPending. If the hint arrives first, isVisibleToUser is
     * already true when onActivityCreated arms the flag and calls this method. If the hint arrives
     * later, onVisible calls it. In lazy mode, a fragment that never receives
     * setUserVisibleHint(true) never loads.
     */
    public final void dispatchLazyLoad() {
        if (isVisibleToUser && loadPending) {
            loadPending = false;
            onLazyLoad();
        }
        if (isVisibleToUser && isViewReady) {
            if (isImmersionBarEnabled()) {
                initImmersionBar();
            }
        }
    }

    public void onActivityReady() {

    }

    /**
     * Requests a dark status-bar font from ImmersionBar; init() runs only when the builder and its
     * bar params are non-null.
     */
    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        if (immersionBar != null && immersionBar.getBarParams() != null) {
            immersionBar.statusBarDarkFont(true, 0.2f)
                    .init();
        }
    }

    public void onLazyLoad() {
    }

    public void onVisible() {
        dispatchLazyLoad();
    }

    public void onInvisible() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With lazy loading off, data loads at once and the bar is set up whatever the visibility.
        if (isLazyLoadEnabled()) {
            loadPending = true;
            isViewReady = true;
            dispatchLazyLoad();

        } else {
            onLazyLoad();

            if (isImmersionBarEnabled()) {
                try {
                    initImmersionBar();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        afterViewCreated();
        onActivityReady();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Precondition: the host context must be an Activity, or the cast throws
        // ClassCastException.
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (immersionBar != null) {
            // immersionBar is non-null only once initImmersionBar has run, so ImmersionBar.destroy
            // is called only after a setup.
            ImmersionBar.destroy(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds against the rootView kept by onCreateView; the Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, rootView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getUserVisibleHint() reads back the value super has just stored, so both branches follow
        // the latest hint.
        if (getUserVisibleHint()) {
            this.isVisibleToUser = true;
            onVisible();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }
}
