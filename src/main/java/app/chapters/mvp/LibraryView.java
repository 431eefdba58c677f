package app.chapters.mvp;

import com.teltavik.chapters.page_chapters.library_chapters.bean.DailySignTaskInfo;
import com.teltavik.chapters.page_chapters.library_chapters.bean.LibraryData;

import app.ui.MvpView;

/**
 * The bookshelf screen: the shelf with its banner, the daily sign tasks, and the end of a removal.
 */
public interface LibraryView extends MvpView {
    void showLibraryData(LibraryData libraryData);

    void onDailySignTask(DailySignTaskInfo signTaskInfo);

    void onRemoveSuccess();
}
