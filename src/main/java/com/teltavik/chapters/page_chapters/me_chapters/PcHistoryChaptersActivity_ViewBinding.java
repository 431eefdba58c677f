/*
 * Fills the three view fields of PcHistoryChaptersActivity from a root view and sets them back to
 * null on unbind. Each lookup uses ButterKnife's findRequiredViewAsType, which throws an exception
 * naming the field when the id is missing or the view has another type.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PcHistoryChaptersActivity_ViewBinding implements Unbinder {
    public PcHistoryChaptersActivity target;

    public PcHistoryChaptersActivity_ViewBinding(PcHistoryChaptersActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);

    }

    @Override
    public void unbind() {
        PcHistoryChaptersActivity target = this.target;
        // Because the first call sets target to null, a second unbind throws here rather than
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.emptyErrorView = null;
    }
}
