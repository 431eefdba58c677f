/*
 * Builds and shows the app-update prompt and reports the user's choice to the caller's Handler as
 * a Message whose what is CANCEL or OK. The dialog is shown before its window content is set from
 * the inflated layout. isForceUpdate decides three things together: whether the back key can
 * cancel, whether the cancel button and its divider appear, and whether OK closes the dialog. The
 * message text comes from the stored change log when one is present.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.teltavik.chapters.R;

import app.util.UserPrefs;

public class DialogUpdateView {
    private static DialogUpdateView instance = null;
    /**
     * These values go into Message.what, and the caller's Handler uses them to tell the two
     * buttons apart.
     */
    public static final int CANCEL = 100;
    public static final int OK = 101;
    public static DialogUpdateView getInstance() {
        if (instance==null){
            synchronized (DialogUpdateView.class) {
                if (instance==null){
                    instance = new DialogUpdateView();
                }
            }
        }
        return instance;
    }


    public void showUpDateVersionDlg(Activity activity, final Handler handler, boolean isForceUpdate) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog upDateVersionDlg = new Dialog(activity);
        upDateVersionDlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        upDateVersionDlg.setCanceledOnTouchOutside(false);//设置在窗口外不可以手动关闭
        // This is overridden just below, so the dialog ends up cancelable only when the update is
        // not forced.
        upDateVersionDlg.setCancelable(false);//点击返回键关闭窗口不可关闭
        if (isForceUpdate) {
            //强制升级
            upDateVersionDlg.setCancelable(false);//点击返回键关闭窗口不可关闭
        } else {//不强制升级
            upDateVersionDlg.setCancelable(true);
        }
        // show comes first and setContentView on the window follows, so the layout is attached
        // after the dialog is displayed.
        upDateVersionDlg.show();
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.chapters_layout_update_dialog, null, false);
        Window w = upDateVersionDlg.getWindow();
        w.setContentView(view);
        TextView mMessage=(TextView) view.findViewById(R.id.tv_message_dialog);
        TextView mCancel=(TextView) view.findViewById(R.id.tv_cancel_dialog);
        TextView mSubmit=(TextView) view.findViewById(R.id.tv_submit_dialog);
        View viewLine = (View) view.findViewById(R.id.viewLine);
        if(isForceUpdate) {
            //强制升级
            mCancel.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }else {
            mCancel.setVisibility(View.VISIBLE);
            viewLine.setVisibility(View.VISIBLE);
        }
        // A non-empty "config_change_log" value from UserPrefs replaces the layout's default
        // message; otherwise the default text stays.
        if (!TextUtils.isEmpty(UserPrefs.getString2("config_change_log",""))){
            mMessage.setText(UserPrefs.getString2("config_change_log",""));
        }

        // Lets a long change log scroll inside the text view.
        mMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        mCancel.setOnClickListener(view1 -> {
            Message message=new Message();
            message.what=CANCEL;
            handler.sendMessage(message);
            if (upDateVersionDlg!=null){
                upDateVersionDlg.dismiss();
                upDateVersionDlg.cancel();
            }
        });

        mSubmit.setOnClickListener(view12 -> {
            Message message=new Message();
            message.what=OK;
            handler.sendMessage(message);
            if (upDateVersionDlg!=null){
                // On a forced update, OK only sends the message and leaves the dialog up, so the
                // user cannot get past it; otherwise OK also closes the dialog.
                if (!isForceUpdate){
                    upDateVersionDlg.dismiss();
                    upDateVersionDlg.cancel();
                }
            }
        });
    }
}
