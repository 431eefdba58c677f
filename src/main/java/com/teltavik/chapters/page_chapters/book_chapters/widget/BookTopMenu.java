/*
 * A top bar for the book reading page with back, more and download buttons plus a title, restyled
 * for the reader's day or night mode. initView inflates the layout, binds its child views through
 * ButterKnife and routes the three button clicks to the TopMenuAction held in action. refresh
 * reapplies the theme and then the download button state; setBatchUnlockButton triggers it
 * whenever a non-null button config arrives. Both update methods read ReaderSettings on each call,
 * so callers should call refresh again after the mode changes.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BatchUnlockButton;

import app.reader.ReaderSettings;
import app.util.UserPrefs;

import java.util.Locale;

public class BookTopMenu extends ConstraintLayout {
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.iv_more)
	ImageView ivMore;
	@BindView(R.id.fl_back)
	FrameLayout flBack;
	@BindView(R.id.fl_more)
	FrameLayout flMore;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_discount)
	TextView tvDiscount;
	@BindView(R.id.iv_download_off)
	ImageView ivDownloadOff;
	@BindView(R.id.fl_download_container)
	FrameLayout mDownloadContainer;


	public TopMenuAction action;
	public BatchUnlockButton batchUnlockButton;

	/**
	 * updateDownloadView picks its icon from the current mode too, so it is re-run alongside
	 * updateTheme.
	 */
	public void refresh() {
		updateTheme();
		updateDownloadView();
	}

	public final void updateDownloadView() {
		// With no batchUnlockButton set yet, the container keeps whatever visibility it already
		// had.
		try {
			if (batchUnlockButton != null) {
				// The download entry shows only when the config asks for it and the user has no
				// active VIP; otherwise the whole container is hidden.
				if (batchUnlockButton.isShowDownload() && !UserPrefs.isVipActive()) {
					mDownloadContainer.setVisibility(View.VISIBLE);
					tvDiscount.setVisibility(batchUnlockButton.isShowOff() ? View.VISIBLE : View.GONE);
					if (ReaderSettings.getInstance().isDarkMode()) {
						ivDownloadOff.setImageResource(R.drawable.chapters_icon_download_night);
					} else {
						ivDownloadOff.setImageResource(R.drawable.chapters_icon_download);
					}
					// A discount of 30 renders as "30%OFF"; zero or a negative value falls back to
					// the bare "OFF" label.
					if (batchUnlockButton.getDiscount() > 0) {
						tvDiscount.setText(String.format(Locale.getDefault(), "%d%%OFF", batchUnlockButton.getDiscount()));
					} else {
						tvDiscount.setText("OFF");
					}
				} else {
					mDownloadContainer.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public BookTopMenu(Context context) {
		super(context);
		initView(context);
	}

	public BookTopMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public BookTopMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * Every constructor ends here. Inflating with this as root attaches the layout's views as
	 * children, so ButterKnife can bind them from the same view.
	 */
	public final void initView(Context context) {
		LayoutInflater mInflater = LayoutInflater.from(context);
		View v = mInflater.inflate(R.layout.chapters_layout_book_top_menu, this);
		ButterKnife.bind(this, v);
		// White is only the starting background; updateTheme replaces it with black in night mode.
		setBackgroundColor(getResources().getColor(R.color.chapters_white));
		flBack.setOnClickListener(this::onClick);
		flMore.setOnClickListener(this::onClick);
		mDownloadContainer.setOnClickListener(this::onClick);
	}

	/**
	 * Returning true consumes every touch that reaches the bar itself, so taps on its empty areas
	 * are not handled by the views behind it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true
				;
	}

	/**
	 * Routes a click by view id; when no action has been set, clicks do nothing.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.fl_back:
				if (action != null) {
					action.onBack();
				}
				break;
			case R.id.fl_more:
				if (action != null) {
					action.onMore();
				}
				break;
			case R.id.fl_download_container:
				if (action != null) {
					action.onDownload();
				}
				break;
		}
	}

	public final void updateTheme() {
		try {
			// Night mode loads both icons by resource name through ChapterImageLoader; day mode
			// sets the back icon straight from its drawable.
			if (ReaderSettings.getInstance().isDarkMode()) {
				//夜间模式
				ChapterImageLoader.loadLocalImage(ivBack, "chapters_ic_book_back_night");
				ChapterImageLoader.loadLocalImage(ivMore, "chapters_ic_book_more_night");
				tvTitle.setTextColor(getResources().getColor(R.color.chapters_book_page_font_night));
				setBackgroundColor(getResources().getColor(R.color.chapters_black));
			} else {
				//白天模式
				ivBack.setImageResource(R.drawable.chapters_ic_book_back);
				ChapterImageLoader.loadLocalImage(ivMore, "chapters_ic_book_more");
				tvTitle.setTextColor(getResources().getColor(R.color.chapters_book_page_font));
				setBackgroundColor(getResources().getColor(R.color.chapters_white));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A null argument is ignored, leaving the previous config and display untouched.
	 */
	public void setBatchUnlockButton(BatchUnlockButton batchUnlockButton) {
		if (batchUnlockButton != null) {
			this.batchUnlockButton = batchUnlockButton;
			refresh();
		}
	}

	/**
	 * Only records the flag as the container's tag; no visibility or icon changes here.
	 */
	public void setDownloadState(boolean downloading) {
		mDownloadContainer.setTag(downloading);
	}

	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	public void setTopPadding(int padding) {
		setPadding(0, padding, 0, 0);
	}

	public void setTopMenuAction(TopMenuAction action) {
		this.action = action;
	}

	public interface TopMenuAction {
		void onBack();

		void onMore();

		void onDownload();
	}
}
