/*
 * Dimmed message dialog with an optional title, a message and one confirm button. setData stores
 * the three strings and must be called before show, because onCreate reads them once to fill the
 * views. Tapping the button dismisses the dialog and then calls TipViewInterface.clickOk if a
 * callback was set. The back key cancels the dialog, but outside taps do not.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.teltavik.chapters.R;

public class DialogTipView extends Dialog {
    public interface TipViewInterface {
        void clickOk();
    }

    private final Context mContext;
    private TipViewInterface mCallBack;
    private String mTitle;
    private String mMessage;
    private String mOkStr;

    public DialogTipView(Context context) {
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
        setContentView(R.layout.chapters_dialog_tip);
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        // An empty or null title hides the title view entirely, so the message sits at the top.
        if (TextUtils.isEmpty(mTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(mTitle);
        }

        AppCompatTextView tvTip = findViewById(R.id.tvTip);
        tvTip.setText(mMessage);

        AppCompatTextView tvOk = findViewById(R.id.tvOk);
        // An empty button text keeps whatever label the layout defines.
        if (!TextUtils.isEmpty(mOkStr)) {
            tvOk.setText(mOkStr);
        }
        tvOk.setOnClickListener(v -> {
            // Dismissal comes before clickOk, so the callback runs while the dialog is already
            // closing; with a null callback the tap simply closes it.
            dismiss();
            if (mCallBack != null) {
                mCallBack.clickOk();
            }
        });
    }

    public DialogTipView setCallBack(TipViewInterface tipViewInterface) {
        this.mCallBack = tipViewInterface;
        return this;
    }

    public void setData(String title, String message, String ok) {
        this.mTitle = title;
        this.mMessage = message;
        this.mOkStr = ok;
    }

}
