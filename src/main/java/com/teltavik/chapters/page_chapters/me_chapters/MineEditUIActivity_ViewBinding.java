/*
 * Wires MineEditUIActivity to its inflated layout by looking up each required view under `source`,
 * storing it in the activity's fields and sending clicks on four views to the activity's single
 * `onClick`. The constructor must run before the activity reads those fields, and a lookup that
 * finds no view with the expected id or type fails at once. `unbind` undoes the wiring in reverse:
 * it nulls the activity's fields, then detaches the four click listeners. It may be called only
 * once per binding object; a second call throws.
 */
package com.teltavik.chapters.page_chapters.me_chapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;

public class MineEditUIActivity_ViewBinding implements Unbinder {
  /**
   * Kept until `unbind`; null here is the sign that the bindings were already cleared.
   */
  public MineEditUIActivity target;

  /**
   * The four clicked views are kept so `unbind` can detach their listeners, including the two that
   * have no field on the activity.
   */
  public View viewTvGender;

  public View viewTvBirthday;

  public View viewClHead;

  public View viewTvSave;

  public MineEditUIActivity_ViewBinding(final MineEditUIActivity target, View source) {
    this.target = target;

    View view;
    target.scScrollView = Utils.findRequiredViewAsType(source, R.id.scScrollView, "field 'scScrollView'", ScrollView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", AppCompatImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", AppCompatTextView.class);
    target.tvHintNickName = Utils.findRequiredViewAsType(source, R.id.tvHintNickName, "field 'tvHintNickName'", AppCompatTextView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", AppCompatEditText.class);
    // Looked up as a plain View first so that one reference serves as the activity field, the
    // stored view and the click source.
    view = Utils.findRequiredView(source, R.id.tvGender, "field 'tvGender' and method 'onClick'");
    target.tvGender = Utils.castView(view, R.id.tvGender, "field 'tvGender'", AppCompatTextView.class);
    viewTvGender = view;
    // ButterKnife's debouncing listener drops a tap that arrives before the previous one has been
    // handled, and every listener forwards the clicked view, so `onClick` must tell the four views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBirthday, "field 'tvBirthday' and method 'onClick'");
    target.tvBirthday = Utils.castView(view, R.id.tvBirthday, "field 'tvBirthday'", AppCompatTextView.class);
    viewTvBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEmailAddress = Utils.findRequiredViewAsType(source, R.id.tvEmailAddress, "field 'tvEmailAddress'", AppCompatTextView.class);
    target.tvHintEmail = Utils.findRequiredViewAsType(source, R.id.tvHintEmail, "field 'tvHintEmail'", AppCompatTextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", AppCompatEditText.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    // The header container and the save button are needed only for clicks, so no activity field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.clHead, "method 'onClick'");
    viewClHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'onClick'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineEditUIActivity target = this.target;
    // The binding is read and cleared before anything else, so a repeated call stops here instead
    // of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scScrollView = null;
    target.ivHead = null;
    target.tvId = null;
    target.tvHintNickName = null;
    target.etNickName = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvEmailAddress = null;
    target.tvHintEmail = null;
    target.etEmail = null;
    target.ivCamera = null;

    // Listeners are removed after the fields are nulled; this relies on the stored views, not the
    // activity fields.
    viewTvGender.setOnClickListener(null);
    viewTvGender = null;
    viewTvBirthday.setOnClickListener(null);
    viewTvBirthday = null;
    viewClHead.setOnClickListener(null);
    viewClHead = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
