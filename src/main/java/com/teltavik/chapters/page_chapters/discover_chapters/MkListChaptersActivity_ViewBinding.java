/*
 * Attaches the list activity's refresh layout, recycler view, title bar and error view by id when
 * constructed, and nulls them again in unbind. The typed lookups fail immediately if an id is
 * missing or the view has another class.
 */
package com.teltavik.chapters.page_chapters.discover_chapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.base_chapters.widgets_chapters.SimpleTitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MkListChaptersActivity_ViewBinding implements Unbinder {
    public MkListChaptersActivity target;

    /**
     * Every field the activity reads in onAfterCreate is assigned here, so this must run before
     * that callback.
     */
    public MkListChaptersActivity_ViewBinding(MkListChaptersActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = (SmartRefreshLayout)Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.rvList = (RecyclerView)Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvList'", RecyclerView.class);
        target.mTitleView = (SimpleTitleView)Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", SimpleTitleView.class);
        target.emptyErrorView = (EmptyErrorView)Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    }

    @Override
    public void unbind() {
        MkListChaptersActivity target = this.target;
        // A second unbind throws, because target was cleared the first time.
        if (target == null) {
          throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.mRefreshLayout = null;
            target.rvList = null;
            target.mTitleView = null;
            // After this the activity's null checks on emptyErrorView make its view methods do
            // nothing.
            target.emptyErrorView = null;
        }
    }
}
