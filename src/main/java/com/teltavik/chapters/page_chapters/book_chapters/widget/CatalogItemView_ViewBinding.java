/*
 * Fills CatalogItemView's single text field from its inflated layout and clears it on unbind,
 * matched to that class by its name.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;

public class CatalogItemView_ViewBinding implements Unbinder {
	public CatalogItemView target;

	/**
	 * If tv_category is missing or is not a TextView, ButterKnife throws here.
	 */
	public CatalogItemView_ViewBinding(CatalogItemView target, View source) {
		this.target = target;

		target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
	}

	/**
	 * A second call throws because target was already cleared.
	 */
	@Override
	public void unbind() {
		CatalogItemView target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvCategory = null;
	}
}
