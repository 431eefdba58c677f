/*
 * View for the paged auto-unlock list; canLoadMore is true when a page came back full, and itemPos
 * names the switched row.
 */
package app.presenter;

import app.ui.MvpView;

import java.util.List;

import com.teltavik.chapters.page_chapters.me_chapters.bean.AutoUnlockConfigBean;

public interface ChapterListView extends MvpView {
    void onRefreshSuccess(List<AutoUnlockConfigBean> list, boolean canLoadMore);

    void onLoadMoreSuccess(List<AutoUnlockConfigBean> list, boolean canLoadMore);

    void onSwitchAutoUnlockSuccess(int itemPos);
}
