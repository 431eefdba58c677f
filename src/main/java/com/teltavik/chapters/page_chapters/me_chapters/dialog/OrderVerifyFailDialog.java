/*
 * Shows a full-screen dialog that cannot be cancelled and does not dim what is behind it, with a
 * close button and an optional feedback row. The show_feedback argument from newInstance decides
 * in initViews whether the feedback row is visible. The close button calls the optional Listener
 * and then dismisses. The feedback row opens the web feedback page and dismisses without calling
 * the listener.
 */
package com.teltavik.chapters.page_chapters.me_chapters.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.config.AppUrls;
import app.util.ActivityNavigator;

import chapters.binding.OrderVerifyFailDialogBinding;

import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.kotlin_chapters.ext_chapters.DialogExtKt;
import com.teltavik.chapters.kotlin_chapters.ui.me_chapters.dg_chapters.BaseDialogFragment;

public class OrderVerifyFailDialog extends BaseDialogFragment {

    public OrderVerifyFailDialogBinding binding;
    public Listener listener;

    public interface Listener {
        void onClose();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogExtKt.applyFullScreenStyle(this);
        // Back presses and outside taps do not close the dialog, so its two buttons are the only
        // ways out.
        setCancelable(false);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // A dim amount of 0 leaves the screen behind fully visible.
        window.setDimAmount(0f);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = OrderVerifyFailDialogBinding.inflate(inflater, container, false);
        initViews();
        return binding.getRoot();
    }

    /**
     * showFeedback is unboxed into putBoolean, so a null value throws NullPointerException.
     */
    public static OrderVerifyFailDialog newInstance(Boolean showFeedback) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_feedback", showFeedback);
        OrderVerifyFailDialog dialog = new OrderVerifyFailDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    public final void initViews() {
        binding.syncNowButton.setOnClickListener(this::onCancelClick);
        binding.feedbackLayout.setOnClickListener(this::onFeedbackClick);

        // Without arguments the row keeps the visibility set in the layout.
        if (getArguments() != null) {
            if (getArguments().getBoolean("show_feedback", false)) {
                binding.feedbackLayout.setVisibility(View.VISIBLE);
            } else {
                binding.feedbackLayout.setVisibility(View.GONE);
            }
        }

        ChapterImageLoader.loadLocalImage(binding.arrowIcon, "chapters_ic_feedback_arrow");
    }

    private void onCancelClick(View view) {
        if (this.listener != null) {
            // Only the close button reaches the listener, and only if one was set with
            // setListener.
            this.listener.onClose();
        }
        dismiss();
    }

    private void onFeedbackClick(View view) {
        // Appends the "#/feedback" hash route to the configured web base URL.
        String url = AppUrls.h5BaseUrl + "#/feedback";
        ActivityNavigator.openWebPage(getActivity(), url);
        dismiss();
    }
}
