package app.chapters.list;

import com.teltavik.chapters.base_chapters.beans_chapters.ViewBean;

/**
 * Row view contract: the adapter casts each inflated row to this type and passes it the row's
 * bean.
 */
public interface ChapterItem {
    void bindData(ViewBean bean);
}
