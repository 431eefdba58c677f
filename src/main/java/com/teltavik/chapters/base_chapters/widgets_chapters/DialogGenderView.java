/*
 * A dialog pinned to the bottom of the screen that offers two gender choices and a cancel button.
 * Each option reports to one GenderInterface and then dismisses the dialog. The window has no
 * title bar, a transparent background, and dims whatever lies behind it.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.teltavik.chapters.R;

public class DialogGenderView extends Dialog {
    private Context mContext;
    private GenderInterface mCallBack;

    public DialogGenderView(Context context) {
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
        setContentView(R.layout.chapters_dialog_gender);
        setCancelable(true);
        // The back button and touches outside close the dialog without calling clickCancel; only
        // the cancel button reports it.
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Places the window at the bottom edge of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        AppCompatTextView mail = findViewById(R.id.tvMail);
        AppCompatTextView female = findViewById(R.id.tvFemale);
        AppCompatTextView cancel = findViewById(R.id.tvCancel);
        // tvMail reports clickMale and tvFemale reports clickFemale. Each calls back before
        // dismissing, and setCallBack must have been called before any tap.
        mail.setOnClickListener(v -> {
            mCallBack.clickMale();
            dismiss();
        });
        female.setOnClickListener(v -> {
            mCallBack.clickFemale();
            dismiss();
        });
        cancel.setOnClickListener(v -> {
            mCallBack.clickCancel();
            dismiss();
        });
    }

    /**
     * Returns this so that construction, callback and show can be chained in one expression.
     */
    public DialogGenderView setCallBack(GenderInterface callBack) {
        this.mCallBack = callBack;
        return this;
    }

    public interface GenderInterface {
        void clickMale();

        void clickFemale();

        void clickCancel();
    }
}
