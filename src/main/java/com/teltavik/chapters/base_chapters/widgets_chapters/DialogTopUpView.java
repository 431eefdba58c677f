/*
 * Process-wide holder of at most one loading dialog, shown over whichever activity ActivityStack
 * reports as the top one.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import com.teltavik.chapters.R;

import app.util.ActivityStack;

public class DialogTopUpView {
    private LoadingDialog mLoadingDlg = null;
    /**
     * Created lazily in getInstance, with a second null check inside the class lock.
     */
    private static DialogTopUpView instance = null;

    public static DialogTopUpView getInstance() {
        if (instance==null){
            synchronized (DialogTopUpView.class) {
                if (instance==null){
                    instance = new DialogTopUpView();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true every time, whether or not a dialog was showing.
     */
    public boolean hideLoadingDialog() {
        if (mLoadingDlg!=null){
            mLoadingDlg.dismiss();
            mLoadingDlg = null;
        }
        return true;
    }

    public void showLoadingDialog(String msg) {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity!=null && !activity.isFinishing()){
            // Any earlier dialog is closed first, so only one is held at a time; when there is no
            // live top activity, nothing happens, and any old dialog is left as it is.
            hideLoadingDialog();
            mLoadingDlg = new LoadingDialog(activity);
            mLoadingDlg.setDialogLayout(R.layout.chapters_layout_loading);
            // Both the back key and outside taps are blocked, so only hideLoadingDialog closes it.
            mLoadingDlg.setDialogCanceable(false);
            mLoadingDlg.setCancelable(false);
            mLoadingDlg.setCanceledOnTouchOutside(false);
            if (!TextUtils.isEmpty(msg)){
                mLoadingDlg.setTipContent(msg);
            }
            mLoadingDlg.getWindow().setGravity(Gravity.CENTER);
            mLoadingDlg.show();
        }
    }
}
