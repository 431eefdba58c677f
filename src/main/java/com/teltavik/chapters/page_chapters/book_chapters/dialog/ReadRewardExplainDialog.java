/*
 * Shows a full-screen bottom dialog listing up to three daily reading-reward tiers and how far
 * today's reading time has got toward each. onCreateView inflates the binding and calls initViews,
 * which wires the click handlers and then calls updateRewardView. That method picks a one-, two-
 * or three-tier layout from the size of ReadTimeManager's task list, fills the hint text and hands
 * the list to the matching add method. Each add method inflates its own layout, fills reward
 * amounts and minutes, derives progress from readDuration plus today's read time, applies
 * dark-mode styling and swaps the result into clReadProgressbarView. All of these write through
 * binding, so they work only after onCreateView has assigned it.
 */
package com.teltavik.chapters.page_chapters.book_chapters.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import com.blankj.utilcode.util.Utils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.kotlin_chapters.ext_chapters.DialogExtKt;
import com.teltavik.chapters.kotlin_chapters.ui.me_chapters.dg_chapters.BaseDialogFragment;
import com.teltavik.chapters.page_chapters.book_chapters.bean.ReadTaskBean;

import book.reader.ReadTimeManager;

import java.util.List;
import java.util.Locale;

import app.util.ActivityNavigator;

import app.config.AppUrls;

import chapters.binding.ReadRewardExplainBinding;

import app.reader.ReaderSettings;

public class ReadRewardExplainDialog extends BaseDialogFragment {

    /**
     * Assigned in onCreateView; initViews, updateRewardView and the add methods dereference it, so
     * they have to run after that point.
     */
    public ReadRewardExplainBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate and before onCreateView builds the view, so the full-screen
        // style is in place before the dialog's content exists.
        DialogExtKt.applyFullScreenStyle(this);
    }

    // Inflate the view for the fragment based on layout XML
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getDialog returns null when the fragment is not shown as a dialog; the window setup is
        // then skipped but the view is still inflated and returned.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.bottom_dialog_anim_style);
                // Passing the same value as flag and mask sets only the full-screen bit and leaves
                // the window's other flags as they were.
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // Only in dark mode is the status bar also hidden through ImmersionBar; in light mode
            // the window flag above is the only full-screen setting.
            if (ReaderSettings.getInstance().isDarkMode()) {
                ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
            }

        }
        // attachToParent is false because a DialogFragment attaches the returned root view itself.
        binding = ReadRewardExplainBinding.inflate(inflater, container, false);
        initViews();
        return binding.getRoot();
    }


    /**
     * The root layout, the close icon and the more button are wired here, then the tiers are
     * filled once. The reading time is read at this moment, so the dialog shows a snapshot that
     * changes only if updateRewardView is called again.
     */
    public final void initViews() {
        // A tap anywhere on the root layout dismisses the dialog, as does the close icon below.
        binding.rootLayout.setOnClickListener(this::onDismissClick);
        binding.ivDismiss.setOnClickListener(this::onCloseClick);
        binding.btnMore.setOnClickListener(this::onWelfareClick);
        binding.btnMore.setVisibility(View.VISIBLE);
        // The close icon is loaded by resource name, not by an R.drawable id.
        ChapterImageLoader.loadLocalImage(binding.ivDismiss, "chapters_ic_dialog_dismiss");
        updateRewardView();
    }

    /**
     * Reads only index 0, so the list needs at least one element; updateRewardView calls this only
     * when the size is exactly one.
     */
    public final void addOneTaskView(List<ReadTaskBean> list) {
        // Inflated from the application context with a null parent, so the view has no parent
        // until it is added to clReadProgressbarView at the end.
        View contentView =
                LayoutInflater.from(Utils.getApp()).inflate(R.layout.chapters_read_progress_one, null);
        RoundedImageView ivProgressFirst = contentView.findViewById(R.id.iv_progress_first);
        ContentLoadingProgressBar progressBarFirst =
                contentView.findViewById(R.id.progress_task_first);
        TextView tvFirstReadRewardAmount = contentView.findViewById(R.id.tv_first_read_reward_amount);
        TextView tvFirstReadRewardTime = contentView.findViewById(R.id.tv_first_read_reward_time);

        // Shows the BONUS award amount with a leading plus sign, for example 50 becomes "+50".
        tvFirstReadRewardAmount.setText(String.format(Locale.getDefault(), "+%d",
                list.get(0).getAwardAmount(ReadTaskBean.AwardType.BONUS.getAwardType())));
        // getNeedTime is divided by 60 and labelled in minutes, so it is in seconds; integer
        // division truncates, so 90 shows "1 min".
        tvFirstReadRewardTime.setText(String.format(Locale.getDefault(),
                "%d min", list.get(0).getNeedTime() / 60));

        // The live session duration and today's stored read time are added and compared straight
        // against getNeedTime, so both are in the same unit as the thresholds.
        int currentTime = ReadTimeManager.getInstance().readDuration+ReadTimeManager.getInstance().readStatistic.getTodayReadTime();
        // A reached tier gets the orange marker and a full bar; in that case the percentage below
        // is not computed.
        if (currentTime >= list.get(0).getNeedTime()) {
            ivProgressFirst.setImageDrawable(
                    new ColorDrawable(Color.parseColor("#FF7B26")));
            progressBarFirst.setProgress(100);
        } else {
            // The float casts keep the division from truncating to 0. For example, 450 of 600
            // gives 0.75 × 100 = 75; Math.max keeps a negative result at 0.
            int progressFirst = (int) ((float) currentTime
                    / (float) list.get(0).getNeedTime() * 100);
            progressBarFirst.setProgress(Math.max(progressFirst, 0));
        }

        // This runs after the progress step, so in dark mode the marker color of a tier not yet
        // reached is replaced by the dark one.
        if (ReaderSettings.getInstance().isDarkMode()) {
            // The night background, light grey title and night progress drawable replace the day
            // styling only in dark mode.
            binding.conContent.setBackgroundResource(R.drawable.chapters_bg_dialog_night);
            binding.tvTitle.setTextColor(Color.parseColor("#D3D3D3"));
            progressBarFirst.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(requireContext(),
                    R.drawable.chapters_shape_read_reward_task_progress_night_bg));
            if (currentTime < list.get(0).getNeedTime()) {
                ivProgressFirst.setImageDrawable(
                        new ColorDrawable(Color.parseColor("#393939")));
            }
        }

        // Removing the old children first means a repeated call replaces the tier layout instead
        // of stacking a second copy.
        binding.clReadProgressbarView.removeAllViews();
        binding.clReadProgressbarView.addView(contentView);
    }

    /**
     * Uses indices 0 and 1, so the list needs two elements, and the second bar assumes the second
     * threshold is larger than the first.
     */
    public final void addTwoTaskView(List<ReadTaskBean> list) {
        View contentView =
                LayoutInflater.from(Utils.getApp()).inflate(R.layout.chapters_read_progress_two, null);
        RoundedImageView ivProgressFirst = contentView.findViewById(R.id.iv_progress_first);
        ContentLoadingProgressBar progressBarFirst =
                contentView.findViewById(R.id.progress_task_first);
        TextView tvFirstReadRewardAmount = contentView.findViewById(R.id.tv_first_read_reward_amount);
        TextView tvFirstReadRewardTime = contentView.findViewById(R.id.tv_first_read_reward_time);

        RoundedImageView ivProgressSecond = contentView.findViewById(R.id.iv_progress_second);
        ContentLoadingProgressBar progressBarSecond =
                contentView.findViewById(R.id.progress_task_second);
        TextView tvSecondReadRewardAmount =
                contentView.findViewById(R.id.tv_second_read_reward_amount);
        TextView tvSecondReadRewardTime = contentView.findViewById(R.id.tv_second_read_reward_time);

        // Amounts and minute labels follow the same format as the one-tier layout, once per tier.
        tvFirstReadRewardAmount.setText(String.format(Locale.getDefault(), "+%d",
                list.get(0).getAwardAmount(ReadTaskBean.AwardType.BONUS.getAwardType())));
        tvFirstReadRewardTime.setText(String.format(Locale.getDefault(),
                "%d min", list.get(0).getNeedTime() / 60));

        tvSecondReadRewardAmount.setText(String.format(Locale.getDefault(), "+%d",
                list.get(1).getAwardAmount(ReadTaskBean.AwardType.BONUS.getAwardType())));
        tvSecondReadRewardTime.setText(String.format(Locale.getDefault(),
                "%d min", list.get(1).getNeedTime() / 60));

        int currentTime = ReadTimeManager.getInstance().readDuration+ReadTimeManager.getInstance().readStatistic.getTodayReadTime();
        // The first bar measures from zero to the first threshold, as in addOneTaskView.
        if (currentTime >= list.get(0).getNeedTime()) {
            ivProgressFirst.setImageDrawable(
                    new ColorDrawable(Color.parseColor("#FF7B26")));
            progressBarFirst.setProgress(100);
        } else {
            int progressFirst = (int) ((float) currentTime
                    / (float) list.get(0).getNeedTime() * 100);
            progressBarFirst.setProgress(Math.max(progressFirst, 0));
        }
        if (currentTime >= list.get(1).getNeedTime()) {
            ivProgressSecond.setImageDrawable(
                    new ColorDrawable(Color.parseColor("#FF7B26")));
            progressBarSecond.setProgress(100);
        } else {
            // The second bar covers only the stretch between the two thresholds. With 600 and 1200
            // and a current time of 900, (900 − 600) / (1200 − 600) × 100 = 50. Before the first
            // tier is reached the numerator is negative, so Math.max shows 0.
            int progressSecond = (int) ((float) (currentTime - list.get(0).getNeedTime())
                    / (float) (list.get(1).getNeedTime() - list.get(0).getNeedTime()) * 100);
            progressBarSecond.setProgress(Math.max(progressSecond, 0));
        }

        if (ReaderSettings.getInstance().isDarkMode()) {
            binding.conContent.setBackgroundResource(R.drawable.chapters_bg_dialog_night);
            binding.tvTitle.setTextColor(Color.parseColor("#D3D3D3"));
            // Each bar gets its own drawable from ContextCompat.getDrawable rather than one shared
            // instance.
            progressBarFirst.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(requireContext(),
                    R.drawable.chapters_shape_read_reward_task_progress_night_bg));
            progressBarSecond.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(requireContext(),
                    R.drawable.chapters_shape_read_reward_task_progress_night_bg));
            // As in the one-tier layout, every marker still below its threshold is repainted with
            // the dark colour, overriding nothing for reached tiers.
            if (currentTime < list.get(0).getNeedTime()) {
                ivProgressFirst.setImageDrawable(
                        new ColorDrawable(Color.parseColor("#393939")));
            }
            if (currentTime < list.get(1).getNeedTime()) {
                ivProgressSecond.setImageDrawable(
                        new ColorDrawable(Color.parseColor("#393939")));
            }
        }

        binding.clReadProgressbarView.removeAllViews();
        binding.clReadProgressbarView.addView(contentView);
    }


    /**
     * Reads indices 0 to 2 only; updateRewardView also sends lists with more than three tasks
     * here, and the entries after the third are not shown.
     */
    public final void addThreeTaskView(List<ReadTaskBean> list) {

        View contentView =
                LayoutInflater.from(Utils.getApp()).inflate(R.layout.chapters_read_progress_three, null);
        RoundedImageView ivProgressFirst = contentView.findViewById(R.id.iv_progress_first);
        ContentLoadingProgressBar progressBarFirst =
                contentView.findViewById(R.id.progress_task_first);
        TextView tvFirstReadRewardAmount = contentView.findViewById(R.id.tv_first_read_reward_amount);
        TextView tvFirstReadRewardTime = contentView.findViewById(R.id.tv_first_read_reward_time);

        RoundedImageView ivProgressSecond = contentView.findViewById(R.id.iv_progress_second);
        ContentLoadingProgressBar progressBarSecond =
                contentView.findViewById(R.id.progress_task_second);
        TextView tvSecondReadRewardAmount =
                contentView.findViewById(R.id.tv_second_read_reward_amount);
        TextView tvSecondReadRewardTime = contentView.findViewById(R.id.tv_second_read_reward_time);

        RoundedImageView ivProgressThird = contentView.findViewById(R.id.iv_progress_third);
        ContentLoadingProgressBar progressBarThird =
                contentView.findViewById(R.id.progress_task_third);
        TextView tvThirdReadRewardAmount =
                contentView.findViewById(R.id.tv_third_read_reward_amount);
        TextView tvThirdReadRewardTime = contentView.findViewById(R.id.tv_third_read_reward_time);

        tvFirstReadRewardAmount.setText(String.format(Locale.getDefault(), "+%d",
                list.get(0).getAwardAmount(ReadTaskBean.AwardType.BONUS.getAwardType())));
        tvFirstReadRewardTime.setText(String.format(Locale.getDefault(),
                "%d min", list.get(0).getNeedTime() / 60));

        tvSecondReadRewardAmount.setText(String.format(Locale.getDefault(), "+%d",
                list.get(1).getAwardAmount(ReadTaskBean.AwardType.BONUS.getAwardType())));
        tvSecondReadRewardTime.setText(String.format(Locale.getDefault(),
                "%d min", list.get(1).getNeedTime() / 60));

        // The third tier follows the same amount and minute format; the extra parentheses do not
        // change the value.
        tvThirdReadRewardAmount.setText(String.format(Locale.getDefault(), "+%d",
                list.get(2).getAwardAmount(ReadTaskBean.AwardType.BONUS.getAwardType())));
        tvThirdReadRewardTime.setText(String.format(Locale.getDefault(),
                "%d min", (list.get(2).getNeedTime() / 60)));

        int currentTime = ReadTimeManager.getInstance().readDuration+ReadTimeManager.getInstance().readStatistic.getTodayReadTime();
        if (currentTime >= list.get(0).getNeedTime()) {
            ivProgressFirst.setImageDrawable(
                    new ColorDrawable(Color.parseColor("#FF7B26")));
            progressBarFirst.setProgress(100);
        } else {
            int progressFirst = (int) ((float) currentTime
                    / (float) list.get(0).getNeedTime() * 100);
            progressBarFirst.setProgress(Math.max(progressFirst, 0));
        }
        if (currentTime >= list.get(1).getNeedTime()) {
            ivProgressSecond.setImageDrawable(
                    new ColorDrawable(Color.parseColor("#FF7B26")));
            progressBarSecond.setProgress(100);
        } else {
            int progressSecond = (int) ((float) (currentTime - list.get(0).getNeedTime())
                    / (float) (list.get(1).getNeedTime() - list.get(0).getNeedTime()) * 100);
            progressBarSecond.setProgress(Math.max(progressSecond, 0));
        }

        // Each tier is judged on its own threshold, so a later tier can be marked reached only if
        // the earlier, smaller thresholds were also passed.
        if (currentTime >= list.get(2).getNeedTime()) {
            ivProgressThird.setImageDrawable(
                    new ColorDrawable(Color.parseColor("#FF7B26")));
            progressBarThird.setProgress(100);
        } else {
            // The third bar covers the stretch from the second to the third threshold. With 1200
            // and 1800 and 1500 read, (1500 − 1200) / 600 × 100 = 50. Below 1200 the value is
            // negative and clamps to 0.
            int progressThird = (int) ((float) (currentTime - list.get(1).getNeedTime())
                    / (float) (list.get(2).getNeedTime() - list.get(1).getNeedTime()) * 100);
            progressBarThird.setProgress(Math.max(progressThird, 0));
        }

        // Dark-mode styling runs after all three progress steps, so its dark marker colour
        // overrides the default for every tier not yet reached.
        if (ReaderSettings.getInstance().isDarkMode()) {
            binding.conContent.setBackgroundResource(R.drawable.chapters_bg_dialog_night);
            binding.tvTitle.setTextColor(Color.parseColor("#D3D3D3"));
            progressBarFirst.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(requireContext(),
                    R.drawable.chapters_shape_read_reward_task_progress_night_bg));
            progressBarSecond.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(requireContext(),
                    R.drawable.chapters_shape_read_reward_task_progress_night_bg));
            progressBarThird.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(requireContext(),
                    R.drawable.chapters_shape_read_reward_task_progress_night_bg));
            if (currentTime < list.get(0).getNeedTime()) {
                ivProgressFirst.setImageDrawable(
                        new ColorDrawable(Color.parseColor("#393939")));
            }
            if (currentTime < list.get(1).getNeedTime()) {
                ivProgressSecond.setImageDrawable(
                        new ColorDrawable(Color.parseColor("#393939")));
            }
            if (currentTime < list.get(2).getNeedTime()) {
                ivProgressThird.setImageDrawable(
                        new ColorDrawable(Color.parseColor("#393939")));
            }
        }

        // The new three-tier view replaces whatever layout was shown before.
        binding.clReadProgressbarView.removeAllViews();
        binding.clReadProgressbarView.addView(contentView);
    }

    /**
     * Chooses the layout from the number of tasks in ReadTimeManager. On an empty list or missing
     * statistics it returns without touching the views, which keep their inflated defaults.
     */
    public final void updateRewardView() {
        List<ReadTaskBean> allTasks = ReadTimeManager.getInstance().allTasks;
        // The readStatistic check is needed because every add method calls
        // readStatistic.getTodayReadTime; allTasks itself is not checked for null.
        if (allTasks.isEmpty() || ReadTimeManager.getInstance().readStatistic==null) {
            return;
        }
        if (allTasks.size() == 1) {
            // Each branch loads a string resource whose format arguments are the tiers' minute
            // values, one per tier shown.
            String explainString =
                    Utils.getApp().getString(R.string.chapters_reading_rewards_explain_one);
            // For a threshold of 600 seconds, the single argument becomes 10.
            explainString = String.format(Locale.getDefault(), explainString,
                    allTasks.get(0).getNeedTime() / 60);

            binding.tvHint.setText(explainString);
            addOneTaskView(allTasks);
        } else if (allTasks.size() == 2) {
            String explainString =
                    Utils.getApp().getString(R.string.chapters_reading_rewards_explain_two);
            explainString = String.format(Locale.getDefault(), explainString,
                    allTasks.get(0).getNeedTime() / 60, allTasks.get(1).getNeedTime() / 60);

            binding.tvHint.setText(explainString);
            addTwoTaskView(allTasks);
        } else if (allTasks.size() >= 3) {
            String explainString =
                    Utils.getApp().getString(R.string.chapters_reading_rewards_explain_three);
            explainString = String.format(Locale.getDefault(), explainString,
                    allTasks.get(0).getNeedTime() / 60, allTasks.get(1).getNeedTime() / 60,
                    allTasks.get(2).getNeedTime() / 60);

            binding.tvHint.setText(explainString);
            addThreeTaskView(allTasks);
        } else {
            binding.clReadProgressbarView.setVisibility(View.GONE);
        }
    }


    /**
     * Bound to the root layout, so tapping the area around the content closes the dialog.
     */
    private void onDismissClick(View view) {
        dismiss();
    }

    /**
     * Bound to the close icon; it has the same effect as a tap on the root layout.
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * If checkForceLogin returns true, the method returns and no page is opened.
     */
    private void onWelfareClick(View view) {
        if (ActivityNavigator.checkForceLogin()){
            return;
        }
        // The welfare route and the hideNav=1 query are added after the hash in the configured
        // base URL, then the address is opened through ActivityNavigator.
        String url = AppUrls.h5BaseUrl + "#/welfarePage?hideNav=1";
        ActivityNavigator.openWebPage(getContext(), url);
    }
}
