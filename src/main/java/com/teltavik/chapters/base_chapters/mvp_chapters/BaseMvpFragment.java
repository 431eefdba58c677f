/*
 * Fragment base that creates a presenter in onCreate and subscribes it to the fragment lifecycle.
 * It relays the parent class's first-visible, visible and invisible callbacks to the presenter.
 * The presenter is told when the view is destroyed but is kept, because a fragment can outlive its
 * view.
 */
package com.teltavik.chapters.base_chapters.mvp_chapters;

import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;

import app.ui.MvpPresenter;
import app.util.CallThrottler;

public abstract class BaseMvpFragment<T extends MvpPresenter> extends MyBaseFragment {
    public CallThrottler antiShakeUtils;
    public T presenter;

    public abstract T createPresenter();

    @Override
    public void onFirstVisible() {
        LogUtils.e(getClass().getSimpleName() + "  对用户第一次可见");
        if (presenter != null) {
            presenter.onFirstVisible();
        }
    }

    @Override
    public void onInvisible() {
        if (presenter != null) {
            presenter.onInvisible();
        }
    }

    @Override
    public void onVisible() {
        if (presenter != null) {
            presenter.onVisible();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        antiShakeUtils = new CallThrottler();
        // A null presenter is allowed; each relay in this class checks for it first.
        presenter = (T) createPresenter();
        if (presenter != null) {
            getLifecycle().addObserver(presenter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.onViewDestroyed();
        }
    }
}
