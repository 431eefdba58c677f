/*
 * Feedback dialog built on BaseDialog. Its setup hook runs from onCreate and inflates the layout,
 * makes the window full width and centred on a transparent background, and wires the submit and
 * close controls. The public view fields are assigned only in setup, so they stay null until the
 * dialog has been created. Submitted text reaches the caller through OnSubmitListener.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.page_chapters.search_chapters.widget.FeedbackInputView;

import app.base.BaseDialog;

/**
 * 反馈弹窗：告诉我们想看却没找到的书。
 * Submit hands the typed text to the listener and leaves the dialog open; the caller dismisses it
 * once the feedback is sent.
 */
public class ReportDialog extends BaseDialog {
    public FeedbackInputView feedbackInput;
    public TextView submitView;
    public OnSubmitListener submitListener;

    public ReportDialog(Context context) {
        super(context);
    }

    @Override
    public void setup(Bundle savedInstanceState, Window window) {
        // Android requires window features to be requested before setContentView; reversing these
        // two lines throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.chapters_dialog_report);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        feedbackInput = findViewById(R.id.feedback_input);
        // Caps the feedback at 500 characters.
        feedbackInput.setMaxLength(500);
        submitView = findViewById(R.id.tv_submit);
        submitView.setOnClickListener(this::onSubmitClick);
        ImageView dismissView = findViewById(R.id.iv_dismiss);
        ChapterImageLoader.loadLocalImage(dismissView, "chapters_ic_dialog_dismiss");
        dismissView.setOnClickListener(v -> dismiss());
    }

    private void onSubmitClick(View view) {
        // With no listener registered, tapping submit does nothing.
        if (submitListener != null) {
            // Trimming turns input of only spaces into an empty string, so the listener must
            // handle empty content itself.
            submitListener.onSubmit(feedbackInput.getInputContent().trim());
        }
    }

    public void setOnSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    /**
     * Empties the input; before the first show there is nothing to clear.
     */
    public void clearInput() {
        if (feedbackInput != null) {
            // Clears the inner EditText directly, which leaves the 500-character limit in place.
            feedbackInput.inputView.setText("");
        }
    }

    public interface OnSubmitListener {
        void onSubmit(String content);
    }
}
