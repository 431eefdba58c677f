/*
 * Base MVP activity whose subclasses build their own layout in initContentView. onCreate registers
 * the activity and creates the presenter as an observer of the activity lifecycle. It then binds
 * ButterKnife, sets up the immersion delegate when a status_bar_view exists and optionally
 * registers with EventBus, before forwarding ON_CREATE to its own LifecycleRegistry and calling
 * onAfterCreate. Each later lifecycle callback forwards its event to that registry, and onDestroy
 * releases the delegate, the bindings and the EventBus registration. Helper methods read the
 * status-bar height, check tasks and the manifest, make the status bar transparent and set a
 * window brightness kept in preferences.
 */
package com.teltavik.chapters.base_chapters.mvp_chapters;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.Utils;
import com.teltavik.chapters.R;

import java.lang.reflect.Field;
import java.util.List;

import app.event.LoginOutEvent;
import app.immersion.ImmersionDelegate;
import app.ui.MvpPresenter;
import app.util.ActivityCollector;
import app.util.ActivityStack;
import app.util.CallThrottler;
import app.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base MVP activity without a shared layout. initContentView() must set the content view, because
 * ButterKnife binding and the status_bar_view lookup run after it.
 */
public abstract class BaseMvpActivity<T extends MvpPresenter> extends AppCompatActivity {
    public Unbinder unbinder;
    public CallThrottler antiShakeUtils;
    public T mPresenter;
    public ImmersionDelegate immersionHelper;
    public View statusBarView;
    /**
     * Separate from getLifecycle(), which the presenter observes; it only gets the events
     * forwarded from this class's callbacks.
     */
    public LifecycleRegistry lifecycleRegistry;


    /**
     * Preference key under which setAPPScreenBrightness stores the raw brightness value.
     */
    public String SHARED_NIGHT_MODE_SETTING = "shared_night_mode_settong";


    /**
     * After the first call immersionHelper is null, so later calls return at once.
     */
    private void destroyImmersionHelper() {
        if (immersionHelper == null) {
            return;
        }
        immersionHelper.destroy();
        immersionHelper = null;
    }

    private void registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public final void unbindButterKnife() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void unRegisterEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public abstract MvpPresenter createPresenter();

    public abstract void initContentView();

    public boolean isSupportButterKnife() {
        return true;
    }

    public boolean isSupportEventBus() {
        return false;
    }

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

    /**
     * Reads the platform's internal status_bar_height dimension id by reflection and converts it
     * to pixels with this activity's resources. Any failure, for example an unreachable class or
     * field, is printed and 0 is returned, so callers must treat 0 as unknown.
     */
    public int getStatusBarHeight() {
        try {
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimens = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            int resId = Integer.parseInt(field.get(dimens).toString());
            return getResources().getDimensionPixelSize(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * immersionHelper is null when the layout lacks status_bar_view, or after onDestroy; finish()
     * relies on this check.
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
     * Returns true only when the top activity of the single task returned by getRunningTasks(1)
     * has exactly the class name of the context's class. An empty task list gives false.
     */
    public boolean isAPPBroughtToBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (topActivity.getClassName().equals(context.getClass().getName())) {
                return true;

            }
        }
        return false;
    }

    /**
     * Builds an explicit intent for the class and asks the package manager to resolve it; a class
     * with no manifest entry resolves to null and gives false.
     */
    public boolean isExistActivity(Class<?> activity) {
        Intent intent = new Intent(this, activity);
        return getPackageManager().resolveActivity(intent, 0) != null;
    }

    /**
     * Reached only from onCreate right after the delegate is built; it needs a non-null
     * immersionHelper.
     */
    public boolean isImmersionBarEnabled() {
        return immersionHelper.isEnabled();
    }

    public void onAfterCreate() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        ActivityStack.getInstance().pushActivity(this);
        lifecycleRegistry = new LifecycleRegistry(this);
        antiShakeUtils = new CallThrottler();
        // Unchecked cast; a null presenter is allowed and is simply not added as an observer.
        mPresenter = (T) createPresenter();
        if (mPresenter != null) {
            getLifecycle().addObserver(mPresenter);
        }
        initContentView();


        // With isSupportButterKnife returning false, unbinder stays null and unbindButterKnife
        // does nothing.
        if (isSupportButterKnife()) {
            unbinder = ButterKnife.bind(this);
        }

        statusBarView = findViewById(R.id.status_bar_view);
        if (statusBarView != null) {
            immersionHelper = new ImmersionDelegate(this, statusBarView);
            if (isImmersionBarEnabled()) {
                initImmersionBar();
            }
        }
        if (isSupportEventBus()) {
            registerEvent();
        }
        // Observers of lifecycleRegistry receive ON_CREATE after all the setup above and before
        // onAfterCreate runs.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        onAfterCreate();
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
     * Sticky: delivered on registration even if it was posted earlier, but only when
     * isSupportEventBus returned true.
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
     * Clearing FLAG_TRANSLUCENT_STATUS and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
     * window paint the status bar itself, here in a transparent color. The layout flags extend the
     * content under the bar and keep the insets stable.
     */
    public void openAndroidLStyle() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * -1 sets screenBrightness to BRIGHTNESS_OVERRIDE_NONE, which leaves brightness to the system
     * setting. Other values are divided by 255, with anything at or below 0 raised to 1: 128 gives
     * about 0.502, and 0 gives 1/255. Larger values are not capped. The raw brightness, -1
     * included, is stored under SHARED_NIGHT_MODE_SETTING.
     */
    public void setAPPScreenBrightness(int brightness) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if (brightness == -1) {
            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            layoutParams.screenBrightness = ((brightness <= 0 ? 1 : brightness) / 255.0F);
        }
        getWindow().setAttributes(layoutParams);
        UserPrefs.putPreference(Utils.getApp(), SHARED_NIGHT_MODE_SETTING, brightness);
    }
}
