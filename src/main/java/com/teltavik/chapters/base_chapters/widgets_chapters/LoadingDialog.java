package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.teltavik.chapters.R;

/**
 * A plain loading dialog over an activity (DialogTopUpView): the caller gives its layout, whether
 * back may close it and, optionally, the tip under the spinner (R.id.tv_loading_tip).
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setDialogLayout(int layoutResId) {
        setContentView(layoutResId);
    }

    public void setDialogCanceable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setTipContent(String tip) {
        TextView tvTip = findViewById(R.id.tv_loading_tip);
        tvTip.setText(tip);
    }
}
