/*
 * Attaches the category screen's title bar, tab indicator and view pager by id, and clears them in
 * unbind. All three lookups are required and typed, so a missing or wrongly typed view fails at
 * construction.
 */
package com.teltavik.chapters.page_chapters.discover_chapters;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.SimpleTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RkClassInfoChaptersActivity_ViewBinding implements Unbinder {
    public RkClassInfoChaptersActivity target;

    /**
     * These fields must be set before the activity's onAfterCreate uses them.
     */
    public RkClassInfoChaptersActivity_ViewBinding(RkClassInfoChaptersActivity target, View source) {
        this.target = target;

        target.mTitleView = (SimpleTitleView)Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", SimpleTitleView.class);
        target.mIndicator = (MagicIndicator)Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPagerContainer = (ViewPager)Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mViewPagerContainer'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RkClassInfoChaptersActivity target = this.target;
        // Unbinding twice throws, since target is nulled on the first call.
        if (target == null) {
          throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mTitleView = null;
            target.mIndicator = null;
            target.mViewPagerContainer = null;
        }
    }
}
