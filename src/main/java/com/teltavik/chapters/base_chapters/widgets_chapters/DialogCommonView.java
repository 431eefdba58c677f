/*
 * A confirm dialog with a title and two buttons, shown without a title bar over a transparent,
 * dimmed window. The texts from setData are read only in onCreate, which runs on the first show,
 * so setData and setCallBack must be called before showing.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.teltavik.chapters.R;

public class DialogCommonView extends Dialog {
    private Context mContext;
    private String mTitle;
    private String mCancel;
    private String mSubmit;
    private CommonViewInterface mCallBack;

    public DialogCommonView(Context context) {
        super(context);
        mContext = context;
        setDialogTheme();
    }

    private void setDialogTheme() {
        // Called from the constructor because window features must be requested before onCreate
        // sets the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapters_dialog_common);
        setCancelable(true);
        // The back button cancels the dialog, but touches outside it do not.
        setCanceledOnTouchOutside(false);
        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        AppCompatTextView tvCancel = findViewById(R.id.tvCancel);
        AppCompatTextView tvSubmit = findViewById(R.id.tvSubmit);
        tvTitle.setText(mTitle);
        tvCancel.setText(mCancel);
        tvSubmit.setText(mSubmit);
        tvSubmit.setOnClickListener(v -> {
            // Dismisses before calling back, and requires that setCallBack was called before the
            // button is tapped.
            dismiss();
            mCallBack.clickOk();
        });
        // Cancel only dismisses; no callback is made.
        tvCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Returns this for chaining; setData returns nothing, so it cannot be chained after it.
     */
    public DialogCommonView setCallBack(CommonViewInterface commentViewInterface) {
        this.mCallBack = commentViewInterface;
        return this;
    }



    public void setData(String title, String cancel, String submit) {
        mTitle = title;
        mCancel = cancel;
        mSubmit = submit;
    }

    public interface CommonViewInterface {
        void clickOk();
    }


}
