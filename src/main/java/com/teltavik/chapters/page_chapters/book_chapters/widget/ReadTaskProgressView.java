/*
 * Shows a reading-task progress strip inside the reader. At init it registers one listener with
 * the ReadTimeManager singleton; progress and time callbacks go through refreshTaskView to
 * bindTaskInfo, which sets the award and explanation texts and, 300 ms later, runs
 * updateTaskState. That step snapshots the progress layout into progressBitmap once and shows a
 * clipped slice of it in ivProgress. The shared flags gate updates: readingActive is set by
 * onReadTaskChanged and cleared three minutes later, and taskInProgress is cleared during the
 * completion animation until resetTaskView restores it.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.teltavik.chapters.R;
import com.teltavik.chapters.page_chapters.book_chapters.bean.ReadTaskBean;
import com.teltavik.chapters.page_chapters.book_chapters.dialog.ReadRewardExplainDialog;
import com.opensource.svgaplayer.SVGAImageView;

import app.config.AppUrls;
import app.util.ActivityNavigator;
import app.page.TxtPage;
import book.reader.ReadTimeManager;
import app.reader.ReaderSettings;

import java.util.Locale;

/**
 * 阅读任务进度view
 */

@SuppressLint("NonConstantResourceId")
public class ReadTaskProgressView extends ConstraintLayout {
    @BindView(R.id.cons_read_task_root)
    ConstraintLayout consReadTaskRoot;
    @BindView(R.id.cons_read_task)
    ConstraintLayout consReadTask;
    @BindView(R.id.top_view)
    View topView;
    @BindView(R.id.cons_read_task_done_root)
    ConstraintLayout consReadTaskDoneRoot;
    @BindView(R.id.tv_task_award_num)
    TextView tvTaskAwardNum;
    @BindView(R.id.tv_bonus)
    TextView tvBonus;
    @BindView(R.id.iv_task_state)
    ImageView ivTaskState;
    @BindView(R.id.svga_image)
    SVGAImageView mSvgaImage;
    @BindView(R.id.cons_progress)
    ConstraintLayout consProgress;
    @BindView(R.id.tv_task_award_num_progress)
    TextView tvTaskAwardNumProgress;
    @BindView(R.id.iv_progress)
    ImageView ivProgress;
    @BindView(R.id.frame_read_task_reward_explain)
    FrameLayout frameReadTaskRewardExplain;
    @BindView(R.id.tv_read_task_reward_explain)
    TextView tvReadTaskRewardExplain;
    @BindView(R.id.tv_more_rewards)
    TextView tvMoreRewards;
    @BindView(R.id.iv_more_rewards)
    ImageView ivMoreRewards;
    /**
     * Re-applied with the status bar hidden on every window focus change; while it is null the
     * bars are left alone.
     */
    public ImmersionBar immersionBar;
    /**
     * 任务是否还在进行中
     */
    public boolean taskInProgress = true;
    /**
     * 进度背景图
     */
    public Bitmap progressBitmap = null;
    
    /**
     * Set by onReadTaskChanged when the page's need-bonus value is not 1 and cleared by
     * resetReadingState; onTimeUpdate drops ticks while it is false, and regaining focus restarts
     * the timer only when it is true.
     */
    public boolean readingActive = false;
    /**
     * Main-thread handler holding the pending three-minute reset; onReadTaskChanged and
     * onDetachedFromWindow both remove all its callbacks, so only the latest page change's timeout
     * stays queued.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Every constructor ends in initView, so each inflation path binds views and registers the
     * listener.
     */
    public ReadTaskProgressView(Context context) {
        super(context);
        initView(context);
    }

    public ReadTaskProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReadTaskProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout into this view and binds the fields first, because click wiring, theming
     * and the listener all touch bound views.
     */
    public final void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.chapters_view_read_task_progress, this);
        ButterKnife.bind(this,inflate);
        bindClickListeners(context);
        registerTaskListener();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending reset so it cannot stop the timer after detach, then clears the
        // manager's listener that points back at this view.
        handler.removeCallbacksAndMessages(null);
        ReadTimeManager.getInstance().clearListener();
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Focus changes can bring the status bar back, so it is hidden again each time.
        super.onWindowFocusChanged(hasWindowFocus);
        if(immersionBar != null){
            immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        }

        // The timer runs only with window focus and active reading, so a dialog taking focus
        // pauses counting until focus returns.
        if(hasWindowFocus&& readingActive){
            ReadTimeManager.getInstance().startTimer();
        }else{
            ReadTimeManager.getInstance().stopTimer();
        }
    }

    /**
     * @param immersionBar 隐藏状态栏
     */
    public void setImmersionBar(ImmersionBar immersionBar) {
        this.immersionBar = immersionBar;
    }

    /**
     * Chooses night or day drawables and colours from ReaderSettings; it runs once during init, so
     * a later mode switch needs another call to take effect.
     */
    public void applyTheme() {
        if (ReaderSettings.getInstance().isDarkMode()) {
            consReadTask.setBackgroundResource(R.drawable.chapters_shape_read_task_night_bg);
            // The 80 alpha prefix in these ARGB strings makes the text half transparent.
            tvTaskAwardNum.setTextColor(Color.parseColor("#80999999"));
            tvBonus.setTextColor(Color.parseColor("#80999999"));
            tvMoreRewards.setTextColor(Color.parseColor("#999999"));
            tvMoreRewards.setBackgroundResource(R.drawable.chapters_shape_read_task_done_night_bg);
            ivMoreRewards.setImageResource(R.drawable.chapters_ic_more_rewards_night);
        } else {
            consReadTask.setBackgroundResource(R.drawable.chapters_shape_read_task_bg);
            tvTaskAwardNum.setTextColor(Color.parseColor("#80000000"));
            tvBonus.setTextColor(Color.parseColor("#80000000"));
            tvMoreRewards.setTextColor(Color.parseColor("#8000000A"));
            tvMoreRewards.setBackgroundResource(R.drawable.chapters_shape_read_task_done_bg);
            ivMoreRewards.setImageResource(R.drawable.chapters_ic_more_rewards);
        }
    }

    /**
     * The top strip opens the reward rules dialog and the done panel opens the welfare page.
     */
    public final void bindClickListeners(Context context) {
        topView.setOnClickListener(this::showRewardExplain);
        //跳转到福利任务页
        consReadTaskDoneRoot.setOnClickListener(this::openWelfarePage);
        applyTheme();
    }

    /**
     * Tasks are loaded before the listener is set; each callback ends in refreshTaskView or a
     * visibility switch.
     */
    public final void registerTaskListener() {
        ReadTimeManager.getInstance().loadTasks();
        ReadTimeManager.getInstance().setListener(new ReadTimeManager.ReadTimeListener() {
            private void postTaskProgress(long readTime, ReadTaskBean task) {
                refreshTaskView(ReadTaskProgressView.this, readTime, task,0,true);
            }

            @Override
            public void onTaskProgress(long readTime, ReadTaskBean task) {
                // Posted onto the view's message queue. It passes lastReadTime 0 and fromInit
                // true, so progress counts from zero and the strip is shown after the state
                // update.
                consReadTaskRoot.post(()->{
                    postTaskProgress(readTime,task);
                });
            }

            @Override
            public void onAllTasksDone() {
                // While a completion is being shown, taskInProgress is false and the all-done
                // panel is held back.
                if(!isTaskInProgress(ReadTaskProgressView.this)){
                    return;
                }
                // INVISIBLE keeps the strip's space while the done panel takes its place.
                consReadTaskRoot.setVisibility(INVISIBLE);
                consReadTaskDoneRoot.setVisibility(VISIBLE);
            }

            @Override
            public void onTimeUpdate(long readTime, ReadTaskBean task,int lastReadTime) {
                // Ticks are ignored while reading is inactive or a completion cycle is running.
                if(!isReadingActive(ReadTaskProgressView.this)){
                    return;
                }
                if(!isTaskInProgress(ReadTaskProgressView.this)){
                    return;
                }
                // The progress label holds "+N", which Integer.parseInt reads with its plus sign,
                // so "+20" gives 20 and an empty label counts as 0; if the bonus is now 30, the
                // snapshot drawn with the old label is dropped so a new one is captured.
                try {
                    //奖励数量变化时，进度图片设置为null
                    if(task.getAwardAmount(ReadTaskBean.AwardType.BONUS.getAwardType())
                    != (StringUtils.isEmpty(tvTaskAwardNumProgress.getText().toString())?0:Integer.parseInt(tvTaskAwardNumProgress.getText().toString()))){
                        progressBitmap = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // lastReadTime is passed on so progress is measured from that earlier threshold
                // rather than from zero.
                refreshTaskView(ReadTaskProgressView.this, readTime, task,lastReadTime,false);
            }
        });
    }

    /**
     * 绑定数据
     * tvTaskAwardNum
     * tvTaskAwardNumProgress
     * ivProgress
     * ivTaskState
     *
     * @param task 当前任务bean
     */
    public final void bindTaskInfo(long readTime, ReadTaskBean task,int lastReadTime,boolean fromInit) {
        // needTime/60 uses integer division, so 600 gives "Read 10 minutes" and 90 gives 1; any
        // exception is printed and leaves the views as they were.
        try {
            int awardNum = task.getAwardAmount(ReadTaskBean.AwardType.BONUS.getAwardType());
            tvTaskAwardNum.setText(String.format(Locale.getDefault(), "+%d", awardNum));
            tvTaskAwardNumProgress.setText(String.format(Locale.getDefault(), "+%d", awardNum));
            tvReadTaskRewardExplain.setText(String.format(
                    Locale.getDefault(),
                    "Read %d minutes a day and get bonus rewards",
                    task.getNeedTime()/60
            ));
            //进度图片还没生成时先不展示
            if(null == progressBitmap){
                // INVISIBLE still lets consProgress be measured, which the snapshot in
                // updateTaskState needs, while hiding the strip until that snapshot exists.
                consReadTaskRoot.setVisibility(INVISIBLE);
            }else{
                consReadTaskRoot.setVisibility(VISIBLE);
            }
            // Deferred 300 ms so the snapshot is taken after the new texts are set.
            ivProgress.postDelayed(() -> {
                updateTaskState(readTime, lastReadTime ,task,fromInit);
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Progress is (readTime - lastReadTime) / (needTime - lastReadTime): readTime 450,
     * lastReadTime 300, needTime 600 gives 150/300 = 0.5.
     */
    private void updateTaskState(long readTime,int lastReadTime, ReadTaskBean task,boolean fromInit) {
        try {
            // Captures consProgress only once it has a measured size, and only when no snapshot is
            // cached.
            if(null == progressBitmap && null != consProgress && consProgress.getWidth()>0 && consProgress.getHeight()>0){
                progressBitmap = com.blankj.utilcode.util.ConvertUtils.view2Bitmap(consProgress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        float progress = (readTime - lastReadTime)*1.0f/(task.getNeedTime() - lastReadTime);
        updateProgressView(progress);

        // Completion needs readTime to equal needTime exactly; any other value takes the
        // in-progress branch.
        if (task.getNeedTime() == readTime) {
            ivTaskState.setImageResource(R.drawable.chapters_ic_read_task_end);
            mSvgaImage.setVisibility(VISIBLE);
            ivTaskState.setVisibility(GONE);
            //播放完成任务动画
            mSvgaImage.startAnimation();
            // At 1 s the animation stops and the reward explanation appears; at 4 s resetTaskView
            // hides the strip and sets taskInProgress back to true.
            mSvgaImage.postDelayed(ReadTaskProgressView.this::onCompletionAnimationEnd, 1000);
            taskInProgress = false;
            // Dropping the snapshot makes the next task capture its own.
            progressBitmap = null;
            //任务完成
            ReadTimeManager.getInstance().checkTasksAsync();
            ivTaskState.postDelayed(this::resetTaskView, 4000);
        } else {
            taskInProgress = true;
            ivTaskState.setImageResource(R.drawable.chapters_ic_read_task_start);
        }
        // fromInit shows the strip even when no snapshot exists yet.
        if(fromInit){
            consReadTaskRoot.setVisibility(VISIBLE);
        }
    }

    /**
     * Static helpers through which the anonymous listener reads the flags and refreshes the view.
     */
    public static boolean isReadingActive(ReadTaskProgressView readTaskProgressView) {
        return readTaskProgressView.readingActive;
    }

    public static boolean isTaskInProgress(ReadTaskProgressView readTaskProgressView) {
        return readTaskProgressView.taskInProgress;
    }
    public static void refreshTaskView(ReadTaskProgressView readTaskProgressView, long readTime, ReadTaskBean task,int lastReadTime,boolean fromInit) {
        readTaskProgressView.bindTaskInfo(readTime, task,lastReadTime,fromInit);
    }
    public static void setProgressBitmap(ReadTaskProgressView readTaskProgressView, Bitmap progressBitmap) {
        readTaskProgressView.progressBitmap = progressBitmap;
    }
    /**
     * 更新进度条进度
     *
     * @param progress 任务当前百分比进度
     */
    public final void updateProgressView(float progress) {
        // Without a snapshot the progress image keeps whatever it showed before.
        if (null == progressBitmap) {
            return;
        }
        int totalProgressWidth = progressBitmap.getWidth();
        // With a 200 px snapshot, progress 0.5 clips 100 px, while 0.002 truncates to 0 and is
        // raised to 1.
        float realProgress = progress * totalProgressWidth;
        int clipWidth = (int) realProgress;
        //防止宽度为0时看不到进度
        clipWidth = Math.max(clipWidth, 1);
        // A failed clip is ignored and the previous image stays.
        try {
            Bitmap clipped = ImageUtils.clip(progressBitmap, 0, 0, clipWidth, progressBitmap.getHeight());
            ivProgress.setImageBitmap(clipped);
        } catch (Exception e) {
        }

    }

    /**
     * SVGAImageView 播放完成动画后隐藏
     */
    private void onCompletionAnimationEnd() {
        // Swaps the animation back for the state icon and reveals the reward explanation.
        mSvgaImage.stopAnimation();
        ivTaskState.setVisibility(VISIBLE);
        mSvgaImage.setVisibility(GONE);
        frameReadTaskRewardExplain.setVisibility(VISIBLE);
    }

    /**
     * Ends the completion cycle: taskInProgress true again lets ticks through, and the strip stays
     * hidden until a snapshot or init shows it.
     */
    private void resetTaskView() {
        taskInProgress = true;
        frameReadTaskRewardExplain.setVisibility(GONE);
        consReadTaskRoot.setVisibility(INVISIBLE);
    }

    /**
     * 显示奖励规则说明
     */
    private void showRewardExplain(View view) {
        // The cast requires the view's context to be a FragmentActivity; any other context throws
        // ClassCastException.
        ReadRewardExplainDialog dialog = new ReadRewardExplainDialog();
        dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "ReadRewardExplainDialog");
    }

    /**
     * 打开福利任务页
     */
    private void openWelfarePage(View view) {
        // When checkForceLogin returns true, nothing is opened.
        if(ActivityNavigator.checkForceLogin()){
            return;
        }
        // The welfare route is a hash fragment appended to the configured H5 base URL.
        String url = AppUrls.h5BaseUrl + "#/welfarePage?hideNav=1";
        ActivityNavigator.openWebPage(getContext(), url);
    }

    /**
     * A null page changes nothing, including the running timeout.
     */
    public void onReadTaskChanged(TxtPage txtPage) {
        if(null == txtPage){
            return;
        }
        //给时间管理工具设置当前书籍信息
        ReadTimeManager.getInstance().setBookInfo(txtPage);
        // A need-bonus value of 1 stops counting; any other value triggers a task check and starts
        // the timer.
        if(txtPage.getNeedBonus()==1){
            readingActive = false;
            ReadTimeManager.getInstance().stopTimer();
        }else{
            readingActive = true;
            ReadTimeManager.getInstance().checkTasksAsync();
            ReadTimeManager.getInstance().startTimer();
        }

        // Each page change restarts the 180000 ms window, so reading stays active only while page
        // changes keep coming within three minutes.
        handler.removeCallbacksAndMessages(null);
        //3分钟后停止计时
        handler.postDelayed(this::resetReadingState,3*60*1000);
    }
    private void resetReadingState() {
        readingActive = false;
        ReadTimeManager.getInstance().stopTimer();
    }
}
