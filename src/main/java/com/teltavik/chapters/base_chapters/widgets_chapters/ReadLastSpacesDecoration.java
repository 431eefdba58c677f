/*
 * Picks an item's offset from its column in a three-column grid: column 0 sets a left inset,
 * column 1 a right inset, and column 2 none; both insets are 0 dp.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;

public class ReadLastSpacesDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = 3;
        // A removed item reports position -1, and -1 % 3 is -1 in Java, which falls to the default
        // branch.
        switch (position % spanCount) {
            default:
                outRect.left = SizeUtils.dp2px(0.0F);
                break;
            case 1:
                outRect.right = SizeUtils.dp2px(0.0F);
                break;
            case 2:
                break;
        }
    }
}
