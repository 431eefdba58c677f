/*
 * ButterKnife binder that fills BookBottomMenu's three ImageView fields by id and sets them back
 * to null on unbind.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;

public class BookBottomMenu_ViewBinding implements Unbinder {
    public BookBottomMenu target;

    public BookBottomMenu_ViewBinding(BookBottomMenu target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not an ImageView. The
        // quoted text names the field in that error.
        target.ivCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'ivCategory'", ImageView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        target.ivNight = Utils.findRequiredViewAsType(source, R.id.iv_night, "field 'ivNight'", ImageView.class);
    }

    @Override
    public void unbind() {
        BookBottomMenu target = this.target;
        // Unbinding works only once: target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCategory = null;
        target.ivSetting = null;
        target.ivNight = null;
    }
}
