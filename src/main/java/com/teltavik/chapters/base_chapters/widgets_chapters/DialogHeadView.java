/*
 * Bottom sheet dialog offering three choices, each wired to one method of HeadInterface. The
 * constructor applies the window style first, then onCreate inflates the layout, stretches the
 * window to full width, pins it to the bottom and attaches one click listener per row. Each
 * listener calls the matching callback method and then dismisses, so setCallBack must be given a
 * listener before the dialog is shown and a row is tapped.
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

import androidx.appcompat.widget.AppCompatTextView;

import com.teltavik.chapters.R;

public class DialogHeadView extends Dialog {
    public interface HeadInterface {
        void clickPhotograph();//拍摄
        void clickPhotoAlbum();//相册
        void clickCancel();//取消
    }

    private final Context mContext;
    private HeadInterface mCallBack;

    public DialogHeadView(Context context) {
        super(context);
        this.mContext = context;
        // Styling runs in the constructor so that requestWindowFeature happens before
        // setContentView in onCreate, which the window requires.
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
        setContentView(R.layout.chapters_dialog_head);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Width and height are written into the window's own attribute object, so the dialog spans
        // the screen width and is only as tall as its content.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.BOTTOM);

        AppCompatTextView tvPhotograph = findViewById(R.id.tvPhotograph);
        AppCompatTextView tvPhotoAlbum = findViewById(R.id.tvPhotoAlbum);
        AppCompatTextView tvCancel = findViewById(R.id.tvCancel);

        // The callback runs first and the dismiss second, and all three rows keep that order.
        tvPhotograph.setOnClickListener(v -> {
            mCallBack.clickPhotograph();
            dismiss();
        });

        tvPhotoAlbum.setOnClickListener(v -> {
            mCallBack.clickPhotoAlbum();
            dismiss();
        });

        tvCancel.setOnClickListener(v -> {
            mCallBack.clickCancel();
            dismiss();
        });

    }

    public DialogHeadView setCallBack(HeadInterface headInterface) {
        this.mCallBack = headInterface;
        return this;
    }
}
