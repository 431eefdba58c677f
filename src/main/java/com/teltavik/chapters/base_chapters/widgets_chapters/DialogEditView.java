/*
 * A small menu dialog anchored to the top-right of the screen, with two tappable rows that each
 * report to CatalogViewInterface and then dismiss. Offsets, icons and labels are stored by the
 * chained setters and applied only in onCreate, on the first show, so they must be set before
 * showing. Each row shows a named default icon and the layout's own text unless setData supplies a
 * replacement.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;

import app.util.DensityUtil;

public class DialogEditView extends Dialog {
    private Context mContext;
    /**
     * Offsets in dp; onCreate converts them to pixels with DensityUtil.dp2px.
     */
    private int mX, mY;
    /**
     * Drawable resource ids; 0 keeps the default icon for that row.
     */
    private int mOneImage, mTwoImage;
    /**
     * null keeps the label defined by the layout.
     */
    private String mOneStr, mTwoStr;
    private CatalogViewInterface mCallBack;

    public DialogEditView(Context context) {
        super(context);
        mContext = context;
        setDialogTheme();
    }

    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapters_dialog_library_edit);
        setCancelable(true);
        // The back button and touches outside both close the dialog without any callback.
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With RIGHT and TOP gravity, x is measured inwards from the right edge and y downwards
        // from the top.
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        params.x = DensityUtil.dp2px(mContext, mX);
        params.y = DensityUtil.dp2px(mContext, mY);
        getWindow().setAttributes(params);
        LinearLayoutCompat llDialogHistory = findViewById(R.id.ll_dialog_history);
        LinearLayoutCompat llDialogEdit = findViewById(R.id.ll_dialog_edit);
        ImageView ivViewed = findViewById(R.id.iv_viewed);
        ImageView ivEditBooks = findViewById(R.id.iv_edit_books);
        ImageView ivTop = findViewById(R.id.iv_top);
        ChapterImageLoader.loadLocalImage(ivViewed, "chapters_ic_library_dialog_history");
        ChapterImageLoader.loadLocalImage(ivEditBooks, "chapters_ic_library_dialog_edit");
        // The third image always shows the named top icon; setData has no slot for it.
        ChapterImageLoader.loadLocalImage(ivTop, "chapters_ic_library_dialog_top");
        // Icons and labels given through setData take the place of the defaults.
        if (mOneImage != 0) {
            ivViewed.setImageResource(mOneImage);
        }
        if (mTwoImage != 0) {
            ivEditBooks.setImageResource(mTwoImage);
        }
        if (mOneStr != null) {
            ((TextView) findViewById(R.id.tv_history)).setText(mOneStr);
        }
        if (mTwoStr != null) {
            ((TextView) findViewById(R.id.tv_edit_books)).setText(mTwoStr);
        }
        llDialogHistory.setOnClickListener(v -> {
            // Unlike DialogCommonView, the callback runs before dismiss. setCallBack must have
            // been called before either row is tapped.
            mCallBack.clickOne();
            dismiss();
        });
        llDialogEdit.setOnClickListener(v -> {
            mCallBack.clickTwo();
            dismiss();
        });
    }

    public DialogEditView setCallBack(CatalogViewInterface callBack) {
        this.mCallBack = callBack;
        return this;
    }

    public DialogEditView setData(int imageOne, String strOne, int imageTwo, String strTwo) {
        mOneImage = imageOne;
        mOneStr = strOne;
        mTwoImage = imageTwo;
        mTwoStr = strTwo;
        return this;
    }

    /**
     * These only store the offsets; like setData, they take effect on the first show.
     */
    public DialogEditView setX(int x) {
        mX = x;
        return this;
    }

    public DialogEditView setY(int y) {
        mY = y;
        return this;
    }

    public interface CatalogViewInterface {
        void clickOne();

        void clickTwo();
    }
}
