/*
 * Base activity that inflates the subclass layout and wraps the view with id status_bar_view in an
 * ImmersionDelegate. It then sets up the immersion bar and runs the initView, initData and
 * onAfterCreate hooks in that order. The delegate is released through destroy() when the activity
 * is destroyed.
 */
package com.teltavik.chapters.base_chapters.immersive_chapters;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.immersion.ImmersionDelegate;
import app.immersion.ImmersionHandler;

import com.teltavik.chapters.R;

public abstract class ImmersiveBaseActivity extends AppCompatActivity implements ImmersionHandler {
    public ImmersionDelegate immersionHelper;
    public View statusBarView;

    public abstract int getLayoutId();

    public void hideSoftKeyBoard() {
        immersionHelper.hideKeyboard();
    }

    /**
     * Exceptions from the delegate are printed and swallowed, so a failed bar setup does not abort
     * onCreate.
     */
    @Override
    public void initImmersionBar() {
        try {
            immersionHelper.initImmersionBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true here, so onCreate always tries the bar setup; a subclass can override it to
     * return false and skip that setup.
     */
    public boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Called from onDestroy; after it returns, immersionHelper is null.
     */
    @Override
    public void destroy() {
        immersionHelper.destroy();
        immersionHelper = null;
    }

    @Override
    public void finish() {
        super.finish();
        hideSoftKeyBoard();
    }

    public void initView() {
    }

    public void initData() {
    }

    public void onAfterCreate() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // findViewById returns null when the layout has no status_bar_view, and that null is
        // passed to the delegate as is.
        statusBarView = findViewById(R.id.status_bar_view);
        immersionHelper = new ImmersionDelegate(this, statusBarView);
        if (isImmersionBarEnabled()) {
            try {
                initImmersionBar();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The hooks run after the bar setup, so they see the inflated layout and a built delegate.
        initView();
        initData();
        onAfterCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
