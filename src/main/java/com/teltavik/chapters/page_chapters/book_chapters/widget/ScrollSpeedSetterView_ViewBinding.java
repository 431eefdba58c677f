/*
 * Wires the dialog's fields and clicks in the pattern ButterKnife generates. The constructor looks
 * up each required view in the source view, stores it in the target's fields, and attaches
 * debounced click listeners to the exit and claim buttons that call target.exit and target.claim.
 * unbind reverses all of this and may run only once.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;

public class ScrollSpeedSetterView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the binding as already released.
     */
    public ScrollSpeedSetterView target;

    /**
     * Kept so unbind can detach the click listeners after the target's own fields are nulled.
     */
    public View exitView, claimView;

    public ScrollSpeedSetterView_ViewBinding(final ScrollSpeedSetterView target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is missing or the
        // view has the wrong type.
        target.mSubtract = Utils.findRequiredViewAsType(source, R.id.tv_subtract, "field 'mSubtract'", TextView.class);
        target.mAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mAdd'", TextView.class);
        target.seekBarReadSpeed = Utils.findRequiredViewAsType(source, R.id.seek_bar_read_speed, "field 'seekBarReadSpeed'", SeekBar.class);
        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayoutCompat.class);
        View view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'exit'");
        target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", AppCompatTextView.class);
        this.exitView = view;
        // The debouncing listener drops further clicks until its posted reset runs, so a quick
        // double tap calls exit only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.exit(clicked);
            }
        });

        View view1 = Utils.findRequiredView(source, R.id.tv_claim, "field 'tvClaim' and method 'claim'");
        target.tvClaim = Utils.castView(view1, R.id.tv_claim, "field 'tvClaim'", AppCompatTextView.class);
        this.claimView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.claim(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ScrollSpeedSetterView target = this.target;
        // A second call throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSubtract = null;
        target.mAdd = null;
        target.seekBarReadSpeed = null;
        target.llBg = null;
        target.tvExit = null;
        target.tvClaim = null;


        // Detaching the listeners stops clicks from reaching a dialog whose view fields are now
        // null.
        exitView.setOnClickListener(null);
        exitView = null;


        claimView.setOnClickListener(null);
        claimView = null;
    }
}
