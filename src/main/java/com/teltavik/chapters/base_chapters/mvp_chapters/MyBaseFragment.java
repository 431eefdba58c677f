/*
 * Abstract base fragment that inflates a subclass layout, optionally binds views with ButterKnife
 * and registers with the default EventBus, then turns several lifecycle callbacks into one visible
 * or invisible signal. The callbacks are onActivityCreated, onResume, onPause, onHiddenChanged and
 * setUserVisibleHint, and all of them go through dispatchVisibility. That method keeps
 * visibleDispatched as the last state sent, so each change fires onVisible or onInvisible once and
 * onFirstVisible runs before the first onVisible of each view. The same state is pushed down to
 * child MyBaseFragments, and a child is not shown while its MyBaseFragment parent has not
 * dispatched visible.
 */
package com.teltavik.chapters.base_chapters.mvp_chapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public abstract class MyBaseFragment extends Fragment {

    /**
     * True until the first visible dispatch for the current view; onDestroyView sets it back to
     * true so a recreated view is treated as new.
     */
    public boolean lazyLoadPending = true;
    /**
     * Set in onActivityCreated and cleared in onDestroyView; setUserVisibleHint ignores hints
     * while it is false.
     */
    public boolean viewCreated = false;
    /**
     * Last state sent to onVisible or onInvisible; dispatchVisibility compares against it to drop
     * repeated calls.
     */
    public boolean visibleDispatched = false;
    /**
     * Assigned only when shouldBindViews returns true, otherwise it stays null, which unbindViews
     * checks.
     */
    public Unbinder unbinder;

    /**
     * 通过 ChildFragmentManager 将可见性递归分发给可见的子 Fragment
     */
    private void dispatchChildVisibility(boolean visible) {
        // Children that are hidden or have a false user-visible hint are skipped so they keep
        // their own state; children that are not MyBaseFragment receive nothing.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (!fragments.isEmpty()) {
            for (Fragment child : fragments) {
                if (!(child instanceof MyBaseFragment)) continue;
                if (child.isHidden() || !child.getUserVisibleHint()) continue;
                ((MyBaseFragment) child).dispatchVisibility(visible);
            }
        }
    }

    /**
     * 集中管理可见性分发，避免重复触发 onVisible / onInvisible
     */
    private void dispatchVisibility(boolean visible) {
        LogUtils.e(getClass().getSimpleName() + "  dispatchUserVisibleHint isParentInvisible() " + isParentInvisible());
        // A parent MyBaseFragment that has not dispatched visible blocks showing this fragment;
        // hiding is never blocked, so a child can always go invisible.
        if (visible && isParentInvisible()) return;

        // Repeats with the same state stop here, e.g. onResume after setUserVisibleHint(true) has
        // already dispatched true does not call onVisible a second time.
        if (visibleDispatched == visible) return;
        visibleDispatched = visible;

        if (visible) {
            // The flag is cleared before the call, so onFirstVisible runs once per view and always
            // before onVisible.
            if (lazyLoadPending) {
                lazyLoadPending = false;
                onFirstVisible();
            }
            onVisible();
            // visibleDispatched is already true at this point, so each child's isParentInvisible
            // check passes and the child can become visible.
            dispatchChildVisibility(true);
        } else {
            // Hiding runs in reverse order: children go invisible before this fragment's own
            // onInvisible.
            dispatchChildVisibility(false);
            onInvisible();
        }
    }

    /**
     * 暴露可见性状态，供子类判断
     */
    public boolean isVisibleToUser() {
        // Reports the last dispatched state, not a fresh check of the fragment on screen.
        return visibleDispatched;
    }

    /**
     * 是否要进行 butterknife 绑定，默认为进行绑定
     */
    public boolean shouldBindViews() {
        // Return false in a subclass to skip ButterKnife binding; unbinder then stays null.
        return true;
    }

    /**
     * 需要接收全局事件，请开启
     */
    public boolean shouldRegisterEventBus() {
        // Return true to be registered in onCreateView; onDestroyView unregisters.
        return false;
    }

    // ========== 生命周期与可见性 ==========

    public abstract int getLayoutId();

    /**
     * Called from onCreateView with the inflated view, after binding and before EventBus
     * registration.
     */
    public abstract void initView(View view);

    public void onVisible() {
    }

    public void onInvisible() {
    }

    /**
     * Called once per created view, just before the first onVisible.
     */
    public void onFirstVisible() {
    }

    public boolean isParentInvisible() {
        // Top-level fragments, or those whose parent is not a MyBaseFragment, are never treated as
        // having an invisible parent.
        if (!(getParentFragment() instanceof MyBaseFragment)) return false;
        MyBaseFragment parent = (MyBaseFragment) getParentFragment();
        return parent != null && !parent.isCurrentlyVisible();
    }

    private boolean isCurrentlyVisible() {
        return visibleDispatched;
    }

    // ========== Fragment 生命周期 ==========

    /**
     * 在 onActivityCreated 中标记 viewCreated，保证 setUserVisibleHint 早于 view 创建时不误触发
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        // viewCreated is set first so later hints are honoured; a fragment already shown with a
        // visible hint is dispatched visible here.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchVisibility(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        if (shouldBindViews()) {
            unbinder = ButterKnife.bind(this, view);
        }
        initView(view);
        if (shouldRegisterEventBus()) {
            registerEventBus();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        lazyLoadPending = true;
        // Runs even when shouldRegisterEventBus is false, because unregisterEventBus checks
        // isRegistered first.
        unregisterEventBus();
        unbindViews();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.e(getClass().getSimpleName() + "  onHiddenChanged dispatchChildVisibleState  hidden " + hidden);
        // Both branches pass straight to dispatchVisibility, which drops the call if the state
        // already matches.
        if (hidden) {
            dispatchVisibility(false);
        } else {
            dispatchVisibility(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a fragment that currently reports visible and has a visible hint is turned
        // invisible on pause.
        if (visibleDispatched && getUserVisibleHint()) {
            dispatchVisibility(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while lazyLoadPending is true, so the first visible dispatch for a view comes
        // from onActivityCreated, setUserVisibleHint or onHiddenChanged rather than from here.
        if (!lazyLoadPending && !isHidden() && !visibleDispatched && getUserVisibleHint()) {
            dispatchVisibility(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hints that arrive before onActivityCreated are only stored by super; onActivityCreated
        // reads getUserVisibleHint later.
        if (!viewCreated) return;

        // Dispatches only when the hint differs from the current visibleDispatched state.
        if (isVisibleToUser && !visibleDispatched) {
            dispatchVisibility(true);
        } else if (!isVisibleToUser && visibleDispatched) {
            dispatchVisibility(false);
        }
    }

    // ========== EventBus 封装 ==========

    private void registerEventBus() {
        // The isRegistered check stops a second register call for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginOutEvent(String event) {
    }

    // ========== ButterKnife 绑定 ==========
    private void unbindViews() {
        // Null when binding was turned off through shouldBindViews.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
