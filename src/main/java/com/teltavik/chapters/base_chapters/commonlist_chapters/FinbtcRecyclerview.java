package com.teltavik.chapters.base_chapters.commonlist_chapters;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose first rows are headers placed above the adapter's items. ChapterAdapter
 * subtracts the header count from an adapter position to find the item it stands for.
 */
public class FinbtcRecyclerview extends RecyclerView {
    public int headerCount;

    public FinbtcRecyclerview(Context context) {
        super(context);
    }

    public FinbtcRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FinbtcRecyclerview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getHeaderCount() {
        return headerCount;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }
}
