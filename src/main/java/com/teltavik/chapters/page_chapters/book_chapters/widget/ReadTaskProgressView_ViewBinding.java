/*
 * Binds the fifteen views of ReadTaskProgressView by id. The constructor looks each one up in
 * source and assigns it to the matching field on target, with the type checked where one is given.
 * unbind drops the target and sets every one of those fields back to null.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.teltavik.chapters.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Keeps target only until unbind; a null target marks the bindings as cleared.
 */
public class ReadTaskProgressView_ViewBinding implements Unbinder {
  public ReadTaskProgressView target;

  public ReadTaskProgressView_ViewBinding(ReadTaskProgressView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description when the id is missing or
    // the view has the wrong type, so a layout mismatch fails at bind time.
    target.consReadTaskRoot = Utils.findRequiredViewAsType(source, R.id.cons_read_task_root, "field 'consReadTaskRoot'", ConstraintLayout.class);
    target.consReadTask = Utils.findRequiredViewAsType(source, R.id.cons_read_task, "field 'consReadTask'", ConstraintLayout.class);
    // topView is typed as a plain View, so no type check is needed.
    target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.consReadTaskDoneRoot = Utils.findRequiredViewAsType(source, R.id.cons_read_task_done_root, "field 'consReadTaskDoneRoot'", ConstraintLayout.class);
    target.tvTaskAwardNum = Utils.findRequiredViewAsType(source, R.id.tv_task_award_num, "field 'tvTaskAwardNum'", TextView.class);
    target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tvBonus'", TextView.class);
    target.ivTaskState = Utils.findRequiredViewAsType(source, R.id.iv_task_state, "field 'ivTaskState'", ImageView.class);
    target.mSvgaImage = Utils.findRequiredViewAsType(source, R.id.svga_image, "field 'mSvgaImage'", SVGAImageView.class);
    target.consProgress = Utils.findRequiredViewAsType(source, R.id.cons_progress, "field 'consProgress'", ConstraintLayout.class);
    target.tvTaskAwardNumProgress = Utils.findRequiredViewAsType(source, R.id.tv_task_award_num_progress, "field 'tvTaskAwardNumProgress'", TextView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'ivProgress'", ImageView.class);
    target.frameReadTaskRewardExplain = Utils.findRequiredViewAsType(source, R.id.frame_read_task_reward_explain, "field 'frameReadTaskRewardExplain'", FrameLayout.class);
    target.tvReadTaskRewardExplain = Utils.findRequiredViewAsType(source, R.id.tv_read_task_reward_explain, "field 'tvReadTaskRewardExplain'", TextView.class);
    target.tvMoreRewards = Utils.findRequiredViewAsType(source, R.id.tv_more_rewards, "field 'tvMoreRewards'", TextView.class);
    target.ivMoreRewards = Utils.findRequiredViewAsType(source, R.id.iv_more_rewards, "field 'ivMoreRewards'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReadTaskProgressView target = this.target;
    // A second unbind throws instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so this object no longer refers to the view.
    this.target = null;

    // Nulling each field releases the view references the host holds.
    target.consReadTaskRoot = null;
    target.consReadTask = null;
    target.topView = null;
    target.consReadTaskDoneRoot = null;
    target.tvTaskAwardNum = null;
    target.tvBonus = null;
    target.ivTaskState = null;
    target.mSvgaImage = null;
    target.consProgress = null;
    target.tvTaskAwardNumProgress = null;
    target.ivProgress = null;
    target.frameReadTaskRewardExplain = null;
    target.tvReadTaskRewardExplain = null;
    target.tvMoreRewards = null;
    target.ivMoreRewards = null;
  }
}
