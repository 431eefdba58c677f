/*
 * One catalogue row in the chapter list: it shows a catalogue entry's name and highlights the
 * entry marked as checked. Its text view is bound in onFinishInflate, so the row must be inflated
 * from XML before bindData is called.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;
import com.teltavik.chapters.page_chapters.book_chapters.bean.CataloguesBean;

import app.chapters.list.ChapterItem;

public class CatalogItemView extends ConstraintLayout implements ChapterItem {
	@BindView(R.id.tv_category)
	TextView tvCategory;

	public CatalogItemView(Context context) {
		super(context);
	}

	public CatalogItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CatalogItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * The list hands over a ViewBean; anything other than a CataloguesBean fails the cast with a
	 * ClassCastException.
	 */
	@Override
	public void bindData(ViewBean object) {
		CataloguesBean bean = (CataloguesBean) object;
		bindCatalogue(bean);
	}


	public void bindCatalogue(CataloguesBean data) {
		// Concatenation with "" turns a null name into the text "null" rather than throwing.
		tvCategory.setText("" + data.getName());
		Paint tp = tvCategory.getPaint();
		// The checked entry gets fake bold and the accent colour; both branches set both
		// properties, so a recycled row never keeps the previous entry's style.
		if (data.isChecked()) {
			tp.setFakeBoldText(true);
			tvCategory.setTextColor(Color.parseColor("#FF8568"));
		} else {
			tp.setFakeBoldText(false);
			tvCategory.setTextColor(Color.parseColor("#00000A"));
		}
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		ButterKnife.bind(this);
	}

}
