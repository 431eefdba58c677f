/*
 * Puts the search screen's views into the activity's fields with ButterKnife helpers and wires the
 * cancel button to onViewClicked. The constructor looks up each view by id and type. If a view is
 * missing, the error names the field or method in the quoted text. unbind detaches the click
 * listener and nulls the fields again, and may run only once per binding.
 */
package com.teltavik.chapters.page_chapters.search_chapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.widgets_chapters.EmptyErrorView;
import com.teltavik.chapters.page_chapters.search_chapters.widget.SearchInputView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchUIActivity_ViewBinding implements Unbinder {
	public SearchUIActivity target;

	/**
	 * Kept so unbind can remove the click listener it set.
	 */
	public View cancelView;

	public SearchUIActivity_ViewBinding(SearchUIActivity target, View source) {
		this.target = target;

		target.mRefreshHintLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_hint, "field 'mRefreshHintLayout'", SmartRefreshLayout.class);
		target.mRefreshRecommendLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_recommend, "field 'mRefreshRecommendLayout'", SmartRefreshLayout.class);
		target.mRefreshResultLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh_result, "field 'mRefreshResultLayout'", SmartRefreshLayout.class);
		target.emptyErrorView = Utils.findRequiredViewAsType(source, R.id.empty_error_view, "field 'emptyErrorView'", EmptyErrorView.class);
		target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.search_input,  "field 'mSearchInput'", SearchInputView.class);

		View view;
		view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
		cancelView = view;
		// DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap calls
		// onViewClicked only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
	}

	@Override
	public void unbind() {
		SearchUIActivity target = this.target;
		// A second unbind fails here, because target was set to null by the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this point the activity's bound fields are null, so code that runs later must not
		// use them.
		target.mRefreshHintLayout = null;
        target.mRefreshRecommendLayout = null;
        target.mRefreshResultLayout = null;
        target.emptyErrorView = null;
		target.mSearchInput = null;

		cancelView.setOnClickListener(null);
		cancelView = null;
	}
}
