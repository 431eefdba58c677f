/*
 * Connects a LibraryFragment to its layout. The constructor looks up ten views by id into the
 * fragment's fields and puts click listeners on five views, which call the fragment's handler
 * methods. The five clickable views are also kept in this object's own fields so unbind can remove
 * their listeners. unbind sets the fragment's fields and those references to null and may run only
 * once.
 */
package com.teltavik.chapters.page_chapters.library_chapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.library_chapters.widget.nestrecycler.NestedRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LibraryFragment_ViewBinding implements Unbinder {
    public LibraryFragment target;

    /**
     * The clickable views are held here because the search and history icons have no field on the
     * fragment, and unbind needs each of them to remove its listener.
     */
    public View tvCancelView;

    public View tvRemoveView;

    public View tvSelectAllView;

    public View searchButton;

    public View historyButton;

    public LibraryFragment_ViewBinding(final LibraryFragment target, View source) {
        this.target = target;

        View view;
        target.llContent = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent'");
        target.clShelfTop = Utils.findRequiredViewAsType(source, R.id.cl_shelf_top, "field 'clShelfTop'", ConstraintLayout.class);
        target.clShelfEdit = Utils.findRequiredViewAsType(source, R.id.cl_shelf_edit, "field 'clShelfEdit'", ConstraintLayout.class);
        // A view that is both a field and a click target is looked up once, cast into the field
        // and reused for the listener. The description string names both uses, so a missing id
        // reports both.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onCancelClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // DebouncingOnClickListener merges clicks that arrive in quick succession into one call,
        // so a double tap runs onCancelClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCancelClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tvRemove' and method 'onRemoveClick'");
        target.tvRemove = Utils.castView(view, R.id.tv_remove, "field 'tvRemove'", TextView.class);
        tvRemoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onRemoveClick(clicked);
            }
        });
        target.clRemove = Utils.findRequiredViewAsType(source, R.id.ll_remove, "field 'clRemove'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onSelectAllClick'");
        target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        tvSelectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSelectAllClick(clicked);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", NestedRecyclerView.class);
        target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
        // The search and history icons are only click targets, so they are found without a cast
        // and stored only in this binding.
        view = Utils.findRequiredView(source, R.id.iv_lib_search, "method 'onSearchClick'");
        searchButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onSearchClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_lib_history, "method 'onHistoryClick'");
        historyButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onHistoryClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LibraryFragment target = this.target;
        // Calling unbind twice throws, because target is set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llContent = null;
        target.clShelfTop = null;
        target.clShelfEdit = null;
        target.tvCancel = null;
        target.tvRemove = null;
        target.clRemove = null;
        target.tvSelectAll = null;
        target.refreshLayout = null;
        target.rvList = null;
        target.emptyErrorView = null;

        // Removing the listeners drops the anonymous classes that capture the fragment, so these
        // views no longer reference it after unbind.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvRemoveView.setOnClickListener(null);
        tvRemoveView = null;
        tvSelectAllView.setOnClickListener(null);
        tvSelectAllView = null;
        searchButton.setOnClickListener(null);
        searchButton = null;
        historyButton.setOnClickListener(null);
        historyButton = null;
    }
}
