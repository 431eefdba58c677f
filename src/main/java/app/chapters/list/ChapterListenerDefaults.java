/*
 * Supplies the static bodies that the default methods of ItemClickListener call. The three
 * callback bodies are empty, so any overload a listener does not override does nothing.
 */
package app.chapters.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.MvpPresenter;

/**
 * Default bodies for the callbacks of {@link ChapterAdapter.ItemClickListener}.
 */
public abstract class ChapterListenerDefaults {
    public static void onChildItemClick(ChapterAdapter.ItemClickListener itemClickListener, View view,  RecyclerView recyclerView, int position) {
    }

    public static void onPageSelected(ChapterAdapter.ItemClickListener itemClickListener, int position) {
    }

    public static void onPresenterChanged(ChapterAdapter.ItemClickListener itemClickListener, ChapterPresenter presenter) {
    }

    /**
     * Narrows an MvpPresenter to ChapterPresenter and hands it to the listener; any other
     * presenter type throws ClassCastException.
     */
    public static void attachPresenter(ChapterAdapter.ItemClickListener itemClickListener, final MvpPresenter presenter) {
        itemClickListener.attachPresenter((ChapterPresenter) presenter);
    }
}
