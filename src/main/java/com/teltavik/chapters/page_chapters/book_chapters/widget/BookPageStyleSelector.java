/*
 * Offers a horizontal list of page backgrounds and saves the tapped one as the reader's page
 * style. The list comes from the shared background manager, which pushes each loaded list into
 * this view's adapter. A tap marks the item as selected, stores its bean in the reader settings
 * and then tells the optional style listener. The manager's listener is cleared when the view
 * leaves the window.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.reader.ReaderSettings;
import book.reader.BookBackgroundManager;
import chapters.adapter.BackgroundAdapter;
import chapters.binding.BookPageStyleSelectorBinding;

import com.teltavik.chapters.page_chapters.book_chapters.bean.BookBackgroundBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class BookPageStyleSelector extends FrameLayout {

    public BookPageStyleSelectorBinding binding;
    public BackgroundAdapter adapter;
    public PageStyleChangeListener styleChangeListener;

    public interface PageStyleChangeListener {
        void onPageStyleChanged();
    }

    
    public void setOnPageStyleChangeListener(final PageStyleChangeListener listener) {
        this.styleChangeListener = listener;
    }


    public BookPageStyleSelector(Context context) {
        super(context);
        initView(context);
    }

    public BookPageStyleSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookPageStyleSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * The order matters. The adapter is attached and registered with the background manager before
     * loadBackgrounds is requested, so any list that request delivers goes straight into the
     * adapter through setNewData.
     */
    public final void initView(Context context) {
        binding = BookPageStyleSelectorBinding.inflate(LayoutInflater.from(context), this, true);
        
        // Setup RecyclerView with horizontal layout
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new BackgroundAdapter();
        binding.recyclerView.setAdapter(adapter);
        
        // Default item animator with zero duration
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A change duration of zero makes a selection change redraw items at once, without a
        // cross-fade between the old and new item state.
        binding.recyclerView.getItemAnimator().setChangeDuration(0L);
        
        // Set item click listener
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        // Setup listener for background changes
        BookBackgroundManager.getInstance().setListener(adapter::setNewData);

        // Request initial list
        BookBackgroundManager.getInstance().loadBackgrounds();

    }


    /**
     * The lambda's adapter argument is not used; both the selection and the item come from this
     * view's adapter. The chosen background is stored as the page style before the listener is
     * called, so the listener already sees the new style.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.adapter.setSelectedPosition(position);
        BookBackgroundBean bookBackgroundBean = (BookBackgroundBean) this.adapter.getItem(position);

        ReaderSettings.getInstance().setPageStyle(bookBackgroundBean);

        // Notify listener about the change
        if (styleChangeListener != null) {
            styleChangeListener.onPageStyleChanged();
        }
    }

    public void refreshSelection() {
        if (adapter != null) {
            // The selection is worked out again from the stored style, for example after the
            // style was changed elsewhere.
            adapter.updateSelection(adapter.getData(), true);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The manager keeps a listener that feeds this adapter. Clearing it on detach stops
        // background lists from reaching a view that has left the window.
        BookBackgroundManager.getInstance().clearListener();
    }
}
