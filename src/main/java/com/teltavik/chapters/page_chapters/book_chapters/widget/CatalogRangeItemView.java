/*
 * A chip that shows one chapter range name and styles it as selected or not selected. bindData
 * casts the list's ViewBean to CatalogueStatusVOSBean and hands it to bindRange. The text view is
 * bound in onFinishInflate, so the chip must be inflated from XML first.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.CatalogueStatusVOSBean;

import app.chapters.list.ChapterItem;

public class CatalogRangeItemView extends ConstraintLayout implements ChapterItem {
	@BindView(R.id.tv_category)
	TextView tvCategory;

	public CatalogRangeItemView(Context context) {
		super(context);
	}

	public CatalogRangeItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CatalogRangeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Any other ViewBean type fails the cast with a ClassCastException.
	 */
	@Override
	public void bindData(ViewBean object) {
		CatalogueStatusVOSBean bean = (CatalogueStatusVOSBean) object;
		bindRange(bean);
	}


	public void bindRange(CatalogueStatusVOSBean data) {
		tvCategory.setText(data.getRangeName());
		// Background and text colour change together, so a reused chip always matches its current
		// selection state.
		if (data.isSelect()) {
			tvCategory.setBackgroundResource(R.drawable.chapters_shape_catalog_select_on);
			tvCategory.setTextColor(Color.parseColor("#ffffff"));
		} else {
			tvCategory.setBackgroundResource(R.drawable.chapters_shape_catalog_select_off);
			tvCategory.setTextColor(Color.parseColor("#4D4D4D"));
		}
	}

	/**
	 * Binding happens only after inflation; a chip created in code keeps tvCategory null.
	 */
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.bind(this);
	}

}
