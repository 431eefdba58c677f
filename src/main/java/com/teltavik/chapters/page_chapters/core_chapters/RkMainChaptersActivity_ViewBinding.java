/*
 * Connects the main chapters activity to the views of its layout. The constructor looks up ten
 * views by id under `source` and stores each one, cast to its class, in a field of the activity.
 * `unbind` clears those fields again. `Utils.findRequiredViewAsType` throws an
 * `IllegalStateException` naming the field when an id is missing or the view has another type, so
 * any layout change must keep these ids and view classes.
 */
package com.teltavik.chapters.page_chapters.core_chapters;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.TabViewPager;
import com.teltavik.chapters.kotlin_chapters.widget_chapters.URLSVGAImageView;
import com.teltavik.chapters.page_chapters.core_chapters.widget.MainTabView;
import com.teltavik.chapters.page_chapters.core_chapters.widget.RecommendView;

public class RkMainChaptersActivity_ViewBinding implements Unbinder {
    public RkMainChaptersActivity target;

    /**
     * `source` must already hold the inflated layout, since every view here is required and none
     * is optional.
     */
    public RkMainChaptersActivity_ViewBinding(RkMainChaptersActivity target, View source) {
        this.target = target;

        // The quoted string is used only in the exception message, so that a failed lookup names
        // the activity field it was meant for.
        target.fgContainer = Utils.findRequiredViewAsType(source, R.id.fg_container, "field 'fgContainer'", TabViewPager.class);
        target.tlMainTab = Utils.findRequiredViewAsType(source, R.id.tl_main_tab, "field 'tlMainTab'", MainTabView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
        target.ivSuspensionCover = Utils.findRequiredViewAsType(source, R.id.ivSuspensionCover, "field 'ivSuspensionCover'", AppCompatImageView.class);
        target.clCloseCover = Utils.findRequiredViewAsType(source, R.id.clCloseCover, "field 'clCloseCover'", ConstraintLayout.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", AppCompatImageView.class);
        target.ivCloseCover = Utils.findRequiredViewAsType(source, R.id.ivCloseCover, "field 'ivCloseCover'", AppCompatImageView.class);
        target.ivCloseSVGCover = Utils.findRequiredViewAsType(source, R.id.ivCloseSVGCover, "field 'ivCloseSVGCover'", URLSVGAImageView.class);
        target.recommend_view = Utils.findRequiredViewAsType(source, R.id.recommend_view, "field 'recommend_view'", RecommendView.class);
        target.frame_touch = Utils.findRequiredViewAsType(source, R.id.frame_touch, "field 'frame_touch'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // `target` is copied locally before it is cleared, so the field writes below still reach
        // the activity.
        RkMainChaptersActivity target = this.target;
        // A second call to `unbind` throws, because the first call already set `target` to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each of the ten fields set in the constructor is nulled here, so the activity keeps no
        // references to the views once `unbind` has run.
        target.fgContainer = null;
        target.tlMainTab = null;
        target.rlContent = null;
        target.ivSuspensionCover = null;
        target.clCloseCover = null;
        target.ivClose = null;
        target.ivCloseCover = null;
        target.ivCloseSVGCover = null;
        target.recommend_view = null;
        target.frame_touch = null;
    }
}
