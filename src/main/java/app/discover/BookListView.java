/*
 * Callbacks through which the book-list presenter delivers a refreshed or appended page; hasNext
 * tells the view whether another page may follow.
 */
package app.discover;

import app.ui.MvpView;

import com.teltavik.chapters.page_chapters.discover_chapters.bean.ColumnBookInfo;

import java.util.List;

/**
 * 每个栏目的图书列表的View层
 */
public interface BookListView extends MvpView {
    void onRefreshSuccess(List<ColumnBookInfo.ColumnBookItem> books, boolean hasNext);

    void onLoadMoreSuccess(List<ColumnBookInfo.ColumnBookItem> books, boolean hasNext);
}
