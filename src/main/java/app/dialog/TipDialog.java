/*
 * Builds a simple tip dialog with a title, a message and two buttons. TipDialogBuilder inflates
 * the tip layout, fills in its text views and listeners, and hands the content view to a
 * TipDialog, which installs it in onCreate. The dialog window has no title and a transparent
 * background, and it dims whatever is behind it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.teltavik.chapters.R;

public class TipDialog extends Dialog {

    public View view;

    public TipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // view must be set through setView before the dialog is first created; the builder does
        // this in its constructor.
        setContentView(view);
        setCancelable(true);
        // The back key cancels the dialog, but a touch outside the window does not.
        setCanceledOnTouchOutside(false);
    }


    public static class TipDialogBuilder {
        public final TipDialog dialog;
        public final View contentView;
        public TextView titleView;
        public TextView messageView;
        public TextView cancelView;
        public TextView sureView;

        public TipDialogBuilder(Context context) {
            dialog = new TipDialog(context);
            contentView = View.inflate(context, R.layout.chapters_layout_dialog_tip, null);
            bindViews();
            dialog.setView(contentView);
        }

        /**
         * Returns the same dialog instance on every call, so calling it again does not make a new
         * dialog.
         */
        public TipDialog create() {
            return dialog;
        }


        public final void bindViews() {
            titleView = contentView.findViewById(R.id.tv_title);
            messageView = contentView.findViewById(R.id.tv_message);
            cancelView = contentView.findViewById(R.id.tv_cancel);
            sureView = contentView.findViewById(R.id.tv_sure);

        }

        public TipDialogBuilder setMessage(CharSequence message) {
            messageView.setText(message);
            return this;
        }

        public TipDialogBuilder setCancelButton(String text, View.OnClickListener clickListener) {
            cancelView.setText(text);
            // The text is always set, and a null listener leaves any earlier listener in place.
            // Nothing here dismisses the dialog on a click, so the listener must do that if it is
            // needed.
            if (clickListener != null) {
                cancelView.setOnClickListener(clickListener);
            }
            return this;
        }

        public TipDialogBuilder setSureButton(String text, View.OnClickListener clickListener) {
            sureView.setText(text);
            if (clickListener != null) {
                sureView.setOnClickListener(clickListener);
            }
            return this;
        }

        public TipDialogBuilder setTitle(String title) {
            titleView.setText(title);
            return this;
        }
    }

}
