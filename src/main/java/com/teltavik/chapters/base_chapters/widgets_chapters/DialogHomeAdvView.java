/*
 * Home-screen advert popup built from one PopBean.ItemsBean, showing the item's cover image and a
 * close button over a 30% dim. setData must run before show, because onCreate reads the item to
 * load the cover and later to get the click target. Tapping the image dismisses the dialog and
 * routes the item's cmd through DeepLinkRouter, unless the forced-login check stops it. Tapping
 * close records the closed state in AppFlags and dismisses. Whichever path completes then notifies
 * the optional OnViewListener, so the caller can show its next content.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import app.deeplink.DeepLinkRouter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.page_chapters.core_chapters.datasource.PopBean;

import app.util.ActivityNavigator;
import app.util.AppFlags;
import app.util.ImageLoader;

public class DialogHomeAdvView extends Dialog {
    public interface DialogHomeAdvInterface {
        void clickMale();
    }

    private final Context mContext;
    private DialogHomeAdvInterface mCallBack;
    private PopBean.ItemsBean mPopBean;
    private OnViewListener onViewListener;

    public DialogHomeAdvView(Context context) {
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
        getWindow().setDimAmount(0.3f);//背景透明度
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapters_dialog_home_adv_view);

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        AppCompatImageView ivImage = findViewById(R.id.ivImage);
        AppCompatImageView ivClose = findViewById(R.id.ivClose);

        ImageLoader.loadAdImage(mContext, ivImage, mPopBean.getCover());

        ChapterImageLoader.loadLocalImage(ivClose, "chapters_ic_home_close");

        ivImage.setOnClickListener(view -> {
            dismiss();
            // Dismiss runs first, so the dialog closes even when checkForceLoginForPath returns
            // true; in that case the method returns without routing and without calling
            // onShowRecommend.
            if (ActivityNavigator.checkForceLoginForPath(mContext, mPopBean.getCmd())){
                return;
            }
            DeepLinkRouter.handleUri(mContext, mPopBean.getCmd());
            if (onViewListener != null) {
                onViewListener.onShowRecommend();
            }
        });

        //点击关闭
        ivClose.setOnClickListener(view -> {
            // The flag is set only by the close button; tapping the image or outside the dialog
            // leaves it unchanged.
            AppFlags.getInstance().setHomeAdvClosed(true);
            dismiss();
            if (onViewListener != null) {
                onViewListener.onShowRecommend();
            }
        });

    }

    public DialogHomeAdvView setCallBack(DialogHomeAdvInterface headInterface) {
        this.mCallBack = headInterface;
        return this;
    }

    public DialogHomeAdvView setData(PopBean.ItemsBean data) {
        this.mPopBean = data;
        return this;
    }

    public void setOnViewListener(OnViewListener onViewListener) {
        this.onViewListener = onViewListener;
    }

    /**
     * 关闭弹窗
     */
    public interface OnViewListener {
        void onShowRecommend();
    }

}
