/*
 * Base MVP activity that places each subclass layout inside a shared titled frame and routes
 * empty, error, loading and message display through ErrorViewHelper. onCreate creates the
 * presenter and subscribes it to the activity lifecycle. It then installs the shared layout and
 * builds the immersion delegate only if that layout holds a status_bar_view. Subclass calls to
 * setContentView swap their view into fl_content and rebind ButterKnife. A separate
 * LifecycleRegistry is fed each lifecycle callback, and onDestroy releases the delegate, the
 * bindings and any EventBus registration.
 */
package com.teltavik.chapters.base_chapters.mvp_chapters;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.event.LoginOutEvent;
import app.immersion.ImmersionDelegate;
import app.ui.ErrorViewHelper;
import app.ui.MvpPresenter;
import app.ui.MvpView;
import app.util.ActivityCollector;
import app.util.ActivityStack;
import app.util.CallThrottler;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActionBarActivity<T extends MvpPresenter> extends AppCompatActivity implements MvpView {
    public Unbinder unbinder;
    public CallThrottler mAntiShakeUtils;
    public T mPresenter;
    public ImmersionDelegate immersionHelper;
    public View statusBarView;
    /**
     * Separate from getLifecycle(), which the presenter observes; this registry only receives the
     * events forwarded from the callbacks below.
     */
    public LifecycleRegistry lifecycleRegistry;
    public FrameLayout contentContainer;
    public EmptyErrorView emptyErrorView;

    /**
     * A null or already-disposed input is skipped, so a second call on the same Disposable does
     * nothing.
     */
    public void disposeSafely(io.reactivex.disposables.Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void finish() {
        super.finish();
        hideSoftKeyBoard();
    }

    @Override
    public EmptyErrorView getErrorView() {
        return emptyErrorView;
    }

    @Override
    public void hideEmptyErrorView() {
        ErrorViewHelper.hideErrorView(this);
    }

    @Override
    public void hideLoadingDialog() {
        ErrorViewHelper.hideErrorViewGone(this);
    }

    /**
     * immersionHelper is null when the layout has no status_bar_view, or after onDestroy, so
     * finish() can reach this method without a delegate.
     */
    public void hideSoftKeyBoard() {
        if (immersionHelper == null) {
            return;
        }
        immersionHelper.hideKeyboard();
    }

    public void initImmersionBar() {
        immersionHelper.initImmersionBar();
    }

    /**
     * Reached only from onCreate right after the delegate is built; it needs a non-null
     * immersionHelper.
     */
    public boolean isImmersionBarEnabled() {
        return immersionHelper.isEnabled();
    }

    public boolean isSupportButterKnife() {
        return true;
    }

    public boolean isSupportEventBus() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(BaseActionBarActivity.this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        ActivityStack.getInstance().pushActivity(this);
        lifecycleRegistry = new LifecycleRegistry(this);
        mAntiShakeUtils = new CallThrottler();
        // Unchecked cast of whatever createPresenter returns; a null presenter is allowed and is
        // simply not added as an observer.
        mPresenter = (T) createPresenter();
        if (mPresenter != null) {
            getLifecycle().addObserver(mPresenter);
        }
        // Calls the superclass version and so bypasses this class's overrides: they add views to
        // contentContainer, which is still null at this point.
        super.setContentView(R.layout.chapters_activity_base_title);
        contentContainer = findViewById(R.id.fl_content);
        emptyErrorView = findViewById(R.id.empty_error_view);

        statusBarView = findViewById(R.id.status_bar_view);
        if (statusBarView != null) {
            immersionHelper = new ImmersionDelegate(this, statusBarView);
            if (isImmersionBarEnabled()) {
                initImmersionBar();
            }
        }
        // EventBus registration is opt-in; onLoginOutEvent is delivered only when
        // isSupportEventBus returns true.
        if (isSupportEventBus()) {
            registerEvent();

        }

        // ON_CREATE reaches lifecycleRegistry only after the layout, the delegate and the EventBus
        // setup are done.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        destroyImmersionHelper();
        unbindButterKnife();
        unRegisterEvent();
    }

    /**
     * Sticky subscription: a LoginOutEvent posted before registration is still delivered when the
     * activity registers, and it finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginOutEvent(LoginOutEvent messageEvent) {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    public void onStop() {
        super.onStop();
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
    }

    /**
     * Replaces the subclass content in fl_content instead of stacking it. The earlier ButterKnife
     * binding is unbound before rebinding, so views from the removed layout are released.
     */
    @Override
    public void setContentView(View view) {
        contentContainer.removeAllViews();
        contentContainer.addView(view);
        if (isSupportButterKnife()) {
            unbindButterKnife();
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    public void showEmptyErrorView(String title, String desc) {
        ErrorViewHelper.showErrorView(this, title, desc);
    }

    @Override
    public void showLoadingDialog() {
        ErrorViewHelper.showEmptyError(this);
    }

    public void showLoadingDialog(int code) {
        ErrorViewHelper.showErrorCode(this, code);
    }

    @Override
    public void showMessage(int message) {
        ErrorViewHelper.showMessageCode(this, message);
    }

    @Override
    public void showMessage(String message) {
        ErrorViewHelper.showMessageText(this, message);
    }

    /**
     * Inflates with a null parent and goes through setContentView(View), so both entry points
     * share the container and the rebinding steps.
     */
    @Override
    public void setContentView(int layoutId) {
        setContentView(View.inflate(this, layoutId, null));
    }


    @Override
    public void showMessage(String message, int code) {
        ErrorViewHelper.showMessageIfNotNetwork(this, message, code);
    }

    public final void destroyImmersionHelper() {
        if (immersionHelper == null) {
            return;
        }
        immersionHelper.destroy();
        immersionHelper = null;
    }

    public final void registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final void unbindButterKnife() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public final void unRegisterEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * May return null, in which case onCreate registers no presenter observer.
     */
    public abstract MvpPresenter createPresenter();
}
