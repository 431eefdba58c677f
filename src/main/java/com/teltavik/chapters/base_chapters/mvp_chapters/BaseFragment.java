/*
 * Base fragment that derives one visible state from the user-visible hint, the hidden state,
 * resume and pause, and the parent fragment's state. It reports changes through onFirstVisible,
 * onVisible and onHiddenState. Within this class, only dispatchVisibleState changes
 * isVisibleToUser; it ignores repeated states and pushes each change down to visible child
 * BaseFragments. The flags reset when the view is destroyed, so onFirstVisible fires once per view
 * lifetime. Subclasses supply the layout and initViews, and can opt into EventBus registration for
 * the view's lifetime.
 */
package com.teltavik.chapters.base_chapters.mvp_chapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends Fragment {
    public boolean isFirstVisible = true;
    public Unbinder unbinder;
    public View rootView;
    public boolean isViewCreated = false;
    public boolean isVisibleToUser = false;

    /**
     * Only children that are BaseFragment, not hidden and holding a true user-visible hint receive
     * the state; any other child keeps its own.
     */
    public final void dispatchChildVisibility(boolean visible) {
        List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        if (!fragmentList.isEmpty()) {
            for (Fragment childFragment : fragmentList) {
                if (childFragment instanceof BaseFragment && !childFragment.isHidden() && childFragment.getUserVisibleHint()) {
                    ((BaseFragment) childFragment).dispatchVisibleState(visible);
                }
            }
        }
    }

    /**
     * Example: a parent tab is hidden, so onHiddenChanged(true) calls this with false; the
     * children are told first, then onHiddenState runs. When the tab returns, onFirstVisible runs
     * only if this is the first time since the view was created, then onVisible runs, then the
     * children are told. A child asked to become visible while its BaseFragment parent is
     * invisible is refused and stays invisible.
     */
    public final void dispatchVisibleState(boolean visible) {
        if (visible && isParentInvisible()) {
            return;
        }
        if (isVisibleToUser == visible) {
            return;
        }
        isVisibleToUser = visible;
        if (visible) {
            if (isFirstVisible) {
                isFirstVisible = false;
                onFirstVisible();
            }
            onVisible();
            dispatchChildVisibility(true);
        } else {
            dispatchChildVisibility(false);
            onHiddenState();
        }
    }

    /**
     * A parent that is not a BaseFragment, or no parent at all, never blocks visibility.
     */
    public boolean isParentInvisible() {
        if (getParentFragment() instanceof BaseFragment) {
            BaseFragment parentFragment = ((BaseFragment) getParentFragment());
            return parentFragment != null && !parentFragment.isVisibleState();
        }
        return false;
    }

    public boolean isEventBusEnabled() {
        return false;
    }

    public final boolean isVisibleState() {
        return isVisibleToUser;
    }

    public void onFirstVisible() {
    }

    public void onHiddenState() {
    }

    public void onVisible() {
    }

    public final void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public final void unbindButterKnife() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * isViewCreated is set here rather than in onCreateView, so setUserVisibleHint calls made
     * before this point are only recorded by super and are read back below.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        if (!isHidden() && getUserVisibleHint()) {
            dispatchVisibleState(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // Resetting these flags makes a recreated view go through onActivityCreated and
        // onFirstVisible again.
        isFirstVisible = true;
        unregisterEventBus();
        unbindButterKnife();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.e(getClass().getSimpleName() + "  onHiddenChanged dispatchChildVisibleState  hidden " + hidden);
        if (hidden) {
            dispatchVisibleState(false);
        } else {
            dispatchVisibleState(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisibleToUser && getUserVisibleHint()) {
            dispatchVisibleState(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped before the first visibility, which onActivityCreated handles; after that, a
        // resume restores the visibility that onPause withdrew.
        if (!isFirstVisible) {
            if (!isHidden() && !isVisibleToUser && getUserVisibleHint()) {
                dispatchVisibleState(true);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isEventBusEnabled()) {
            registerEventBus();
        }
        initViews(rootView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only transitions are dispatched; a hint equal to the current state does nothing.
        if (isViewCreated) {
            if (isVisibleToUser && !this.isVisibleToUser) {
                dispatchVisibleState(true);
            } else if (!isVisibleToUser && this.isVisibleToUser) {
                dispatchVisibleState(false);
            }
        }
    }

    public abstract int getLayoutId();

    public abstract void initViews(View view);

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginOutEvent(String messageEvent) {
    }
}
