/*
 * Fills BookTopMenu's view fields from an inflated layout and clears them again on unbind.
 * ButterKnife.bind finds this class by the target class name plus "_ViewBinding", so the name and
 * field list must match BookTopMenu's @BindView fields.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;

public class BookTopMenu_ViewBinding implements Unbinder {
	public BookTopMenu target;

	/**
	 * Each lookup is required: a missing id or a view of the wrong type makes ButterKnife throw
	 * here, so the layout must contain all eight views.
	 */
	public BookTopMenu_ViewBinding(BookTopMenu target, View source) {
		this.target = target;

		target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
		target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
		target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
		target.flMore = Utils.findRequiredViewAsType(source, R.id.fl_more, "field 'flMore'", FrameLayout.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
		target.ivDownloadOff = Utils.findRequiredViewAsType(source, R.id.iv_download_off, "field 'ivDownloadOff'", ImageView.class);
		target.mDownloadContainer = Utils.findRequiredViewAsType(source, R.id.fl_download_container, "field 'mDownloadContainer'", FrameLayout.class);
	}

	/**
	 * Clearing target first makes a second unbind throw instead of silently nulling the fields
	 * again.
	 */
	@Override
	public void unbind() {
		BookTopMenu target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivBack = null;
		target.ivMore = null;
		target.flBack = null;
		target.flMore = null;
		target.tvTitle = null;
		target.tvDiscount = null;
		target.ivDownloadOff = null;
		target.mDownloadContainer = null;
	}
}
