/*
 * Fills CatalogRangeItemView's one text field from its inflated layout and clears it again on
 * unbind, matched to that class by its name.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;

public class CatalogRangeItemView_ViewBinding implements Unbinder {
	public CatalogRangeItemView target;

	/**
	 * The lookup is required, so a layout without a TextView for tv_category makes ButterKnife
	 * throw.
	 */
	public CatalogRangeItemView_ViewBinding(CatalogRangeItemView target, View source) {
		this.target = target;

		target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
	}

	/**
	 * Unbinding twice throws, because target is set to null on the first call.
	 */
	@Override
	public void unbind() {
		CatalogRangeItemView target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvCategory = null;
	}
}
