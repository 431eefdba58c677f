/*
 * Small popup menu anchored near the top-right corner, with two rows mapped to clickOne and
 * clickTwo of CatalogViewInterface. Callers chain setCallBack, setX and setY, then call show.
 * onCreate reads the stored offsets, converts them from dp to pixels and applies them together
 * with the size and gravity through the window attributes. Each row's listener calls its callback
 * and then dismisses.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;

import app.util.DensityUtil;

public class DialogInboxView extends Dialog {
    public interface CatalogViewInterface {
        void clickOne();

        void clickTwo();
    }

    private final Context mContext;
    private CatalogViewInterface mCallBack;
    /**
     * These offsets are in dp and are read only in onCreate, so they must be set before the first
     * show to affect placement.
     */
    private int mX;
    private int mY;

    public DialogInboxView(Context context) {
        super(context);
        this.mContext = context;
        setDialogTheme();
    }

    /**
     * 设置dialog样式
     */
    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapters_dialog_inbox_edit);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // With RIGHT gravity, the x offset counts leftward from the right edge and y counts
        // downward from the top; for example, setX(12) on a density of 2.0 places the window 24 px
        // from the right edge.
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.x = DensityUtil.dp2px(mContext, this.mX);
        layoutParams.y = DensityUtil.dp2px(mContext, this.mY);
        // setAttributes is what pushes the edited gravity, size and offsets to the window.
        getWindow().setAttributes(layoutParams);

        LinearLayoutCompat llDialogHistory = findViewById(R.id.ll_dialog_history);
        LinearLayoutCompat llDialogEdit = findViewById(R.id.ll_dialog_edit);
        ImageView iv_delete_edit = findViewById(R.id.iv_delete_edit);
        ImageView iv_mark_all = findViewById(R.id.iv_mark_all);

        ChapterImageLoader.loadLocalImage(iv_delete_edit, "chapters_ic_library_dialog_edit");
        ChapterImageLoader.loadLocalImage(iv_mark_all, "chapters_ic_library_dialog_history");

        // The history row goes to clickOne and the edit row goes to clickTwo.
        llDialogHistory.setOnClickListener(v -> {
            mCallBack.clickOne();
            dismiss();
        });

        llDialogEdit.setOnClickListener(v -> {
            mCallBack.clickTwo();
            dismiss();
        });


    }

    public DialogInboxView setCallBack(CatalogViewInterface catalogViewInterface) {
        this.mCallBack = catalogViewInterface;
        return this;
    }

    public DialogInboxView setX(int x) {
        this.mX = x;
        return this;
    }

    public DialogInboxView setY(int y) {
        this.mY = y;
        return this;
    }
}
