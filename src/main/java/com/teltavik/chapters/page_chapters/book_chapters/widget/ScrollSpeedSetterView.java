/*
 * Shows a bottom-anchored dialog with a seek bar for picking a scroll speed, themed light or dark
 * from the reader's dark-mode setting. The seek bar's listener copies each progress change into
 * the public speed field. The claim button hands that value to the registered SpeedListener, and
 * the exit button calls onExit; each then dismisses the dialog. Callers set the listener and open
 * the dialog with showWithSpeed so the bar starts at the current speed, and ButterKnife attaches
 * the views and click handlers through the generated ScrollSpeedSetterView_ViewBinding.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teltavik.chapters.R;
import app.base.BaseDialog;
import androidx.core.content.ContextCompat;
import app.reader.ReaderSettings;

public class ScrollSpeedSetterView extends BaseDialog {

    @BindView(R.id.tv_subtract)
    TextView mSubtract;
    @BindView(R.id.tv_add)
    TextView mAdd;
    @BindView(R.id.seek_bar_read_speed)
    SeekBar seekBarReadSpeed;
    @BindView(R.id.ll_bg)
    LinearLayoutCompat llBg;

    @BindView(R.id.tv_exit)
    AppCompatTextView tvExit;
    @BindView(R.id.tv_claim)
    AppCompatTextView tvClaim;

    /**
     * Receiver for claim and exit; it may stay null, in which case the buttons only dismiss the
     * dialog.
     */
    public SpeedListener listener;

    /**
     * Last progress reported by the seek bar; it starts at 1 and keeps that value until the bar
     * reports a change.
     */
    public int speed = 1;

    public ScrollSpeedSetterView(Context context) {
        super(context);
    }

    @Override
    public void setup(Bundle savedInstanceState, Window window) {
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(R.layout.chapters_scroll_speed_setter);

        setCancelable(true);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        // Touches the bound views, so it has to come after bind.
        this.applyNightMode(ReaderSettings.getInstance().isDarkMode());
        seekBarReadSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                speed = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    public void setListener(SpeedListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.tv_claim)
    public void claim(View view) {
        // Passes the latest seek-bar value, then dismisses whether or not a listener is set.
        if (listener != null) listener.onSpeedClaimed(speed);
        dismiss();
    }

    /**
     * The theme is read again on every show, so a dark-mode change since the last show is picked
     * up; the null check skips positioning the bar while its view is unbound.
     */
    public void showWithSpeed(int speed) {
        super.show();
        this.applyNightMode(ReaderSettings.getInstance().isDarkMode());
        if (seekBarReadSpeed != null) {
            seekBarReadSpeed.setProgress(speed);
        }
    }

    /**
     * Swaps the panel background, the seek bar's progress and thumb drawables, the mSubtract and
     * mAdd text colours and both button styles between the night and day resource sets; every view
     * used here must already be bound.
     */
    public void applyNightMode(boolean isNightMode) {
        if (isNightMode) {
            llBg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.chapters_shape_book_bottom_menu_night));
            mSubtract.setTextColor(ContextCompat.getColor(getContext(), R.color.chapters_auto_read_color));
            seekBarReadSpeed.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.chapters_seek_bar_auto_progress_night));
            seekBarReadSpeed.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.chapters_ic_seek_bar_thumb_night));
            mAdd.setTextColor(ContextCompat.getColor(getContext(), R.color.chapters_auto_read_color));

            tvExit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.chapters_shape_font_setting_night));
            tvExit.setTextColor(ContextCompat.getColor(getContext(), R.color.chapters_auto_read_color));

            tvClaim.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.chapters_shape_font_setting_night));
            tvClaim.setTextColor(ContextCompat.getColor(getContext(), R.color.chapters_auto_read_color));

        } else {
            llBg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.chapters_shape_book_bottom_menu));
            mSubtract.setTextColor(ContextCompat.getColor(getContext(), R.color.chapters_book_page_font));
            seekBarReadSpeed.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.chapters_seek_bar_auto_progress));
            seekBarReadSpeed.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.chapters_ic_seek_bar_thumb));
            mAdd.setTextColor(ContextCompat.getColor(getContext(), R.color.chapters_book_page_font));

            tvExit.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.chapters_shape_font_setting));
            tvExit.setTextColor(ContextCompat.getColor(getContext(), R.color.chapters_book_page_font));

            tvClaim.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.chapters_shape_font_setting));
            tvClaim.setTextColor(ContextCompat.getColor(getContext(), R.color.chapters_book_page_font));

        }
    }

    @OnClick(R.id.tv_exit)
    public void exit(View view) {
        // Notifies the listener first and then dismisses, in the same order as claim.
        if (listener != null) listener.onExit();
        dismiss();
    }

    /**
     * Callbacks for the two dialog buttons; claim reports the chosen speed, exit reports only that
     * the dialog was left.
     */
    public interface SpeedListener {
        void onSpeedClaimed(int speed);
        void onExit();
    }
}
