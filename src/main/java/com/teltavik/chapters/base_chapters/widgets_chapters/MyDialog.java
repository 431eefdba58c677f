/*
 * Wraps a view in a themed dialog and places its window at the given gravity; only when that
 * gravity is exactly Gravity.BOTTOM does the window also span the full width.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class MyDialog extends Dialog {

    public MyDialog(Context context, View view, int style, int gravity) {
        super(context, style);

        setContentView(view);
        Window window = getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        if (gravity == Gravity.BOTTOM) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        params.gravity = gravity;
        window.setAttributes(params);


    }
}
