/*
 * Binds MenuBarStart's four view fields to views looked up by id in a source view, and clears them
 * again. The one-argument constructor searches the target itself. Utils.findRequiredViewAsType
 * reports the quoted field name if a view is missing or of the wrong type. unbind nulls the fields
 * and the stored target, so a second call throws.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;

@SuppressWarnings("unchecked")
public class MenuBarStart_ViewBinding implements Unbinder {
       private MenuBarStart target;

       public MenuBarStart_ViewBinding(MenuBarStart target) {
              this(target, target);
       }

       public MenuBarStart_ViewBinding(MenuBarStart target, View source) {
              this.target = target;

              target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", AppCompatImageView.class);
              target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", AppCompatTextView.class);
              target.rv_range_menu = Utils.findRequiredViewAsType(source,  R.id.rv_range_menu, "field 'rv_range_menu'", RecyclerView.class);
              target.tvChaptersTotal = Utils.findRequiredViewAsType(source, R.id.tv_chapters_total, "field 'tvChaptersTotal'", TextView.class);
       }

       @Override
       public void unbind() {
              MenuBarStart target = this.target;
              // target is nulled just below, so only the first unbind gets past this check.
              if (target == null) throw new IllegalStateException("Bindings already cleared.");
              this.target = null;

              target.iv_image = null;
              target.tv_name = null;
              target.rv_range_menu = null;
              target.tvChaptersTotal = null;
       }
}
