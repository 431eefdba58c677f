/*
 * Binds MtkListChaptersActivity's refresh layout, list and empty/error view to their layout ids,
 * throwing if any is missing or of the wrong type; unbind nulls those fields and may run only
 * once.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MtkListChaptersActivity_ViewBinding implements Unbinder {
    public MtkListChaptersActivity target;

    public MtkListChaptersActivity_ViewBinding(MtkListChaptersActivity target, View view) {
        this.target = target;
        target.mRefreshLayout = Utils.findRequiredViewAsType(view, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(view, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
    }

    @Override
    public void unbind() {
        MtkListChaptersActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target here makes any second unbind fail the check above.
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.emptyErrorView = null;
    }
}
