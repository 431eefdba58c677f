/*
 * Wires the tv_to_library view to RkTailChaptersActivity.onClick through ButterKnife's debouncing
 * listener, and undoes that wiring in unbind.
 */
package com.teltavik.chapters.page_chapters.book_chapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;

public class RkTailChaptersActivity_ViewBinding implements Unbinder {
    public RkTailChaptersActivity target;

    public View clickView;

    public RkTailChaptersActivity_ViewBinding(RkTailChaptersActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no tv_to_library view, naming onClick in the message.
        view = Utils.findRequiredView(source, R.id.tv_to_library, "method 'onClick'");
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
