/*
 * Connects RewardsFragment's three view fields to views in the inflated layout and clears them on
 * unbind. The constructor looks up each id in source and assigns the view to the target. unbind
 * nulls the fields, and a second unbind throws because target is already null.
 */
package com.teltavik.chapters.page_chapters.rewards_chapters;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;

/**
 * RewardsFragment 视图绑定类
 */
public class RewardsFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    public RewardsFragment target;

    public RewardsFragment_ViewBinding(RewardsFragment target, View source) {
        this.target = target;
        target.mWvView = Utils.findRequiredViewAsType(source, R.id.wvView, "field 'mWvView'", WebView.class);
        target.loadingBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'loadingBar'", ProgressBar.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    }

    @Override
    public void unbind() {
        RewardsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mWvView = null;
        target.loadingBar = null;
        target.emptyErrorView = null;
    }
}
