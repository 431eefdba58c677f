/*
 * Non-modal recommendation panel that floats 49 dp above the bottom of the screen and lists the
 * nodes handed to setRecommendInfo. The constructor sets window flags so that taps outside the
 * panel reach the screen behind it while the dialog is still told about them, and onTouchEvent
 * turns that outside notice into a dismiss. onCreate builds the RecommendAdapter, fills it with
 * the stored list and replays the RecyclerView's layout animation. setRecommendInfo has to be
 * called before show, since the list is read only when onCreate runs. The close icon also
 * dismisses the panel.
 */
package com.teltavik.chapters.base_chapters.widgets_chapters;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.teltavik.chapters.R;

import chapters.adapter.RecommendAdapter;

import java.util.List;

import com.chad.library.adapter.base.entity.node.BaseNode;
import app.util.DensityUtil;

public class DialogRecommendView extends Dialog {
    public interface CatalogViewInterface {
        void close();
    }

    private final Context mContext;
    private CatalogViewInterface mCallBack;
    /**
     * A new adapter is created in each onCreate and receives the whole list in a single setList
     * call.
     */
    private RecommendAdapter mRecommendSectionAdapter;
    private List<BaseNode> mHomeRecommendData;
    private AppCompatImageView tv_close;//关闭
    private ConstraintLayout clContent;//类容区域

    public DialogRecommendView(Context context) {
        super(context);
        this.mContext = context;
        setDialogTheme();
    }

    /**
     * Slides the content down by SizeUtils.dp2px(142f) over 100 ms, then dismisses the dialog.
     */
    private void setAnimate() {
        // Dismissal waits for onAnimationEnd, so the panel stays visible until the 100 ms slide
        // has finished.
        clContent.animate()
                .translationYBy(SizeUtils.dp2px(142f))
                .setDuration(100)//动画时长
                .setInterpolator(new LinearInterpolator())//差值器
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        dismiss();
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
    }

    /**
     * 设置dialog样式
     */
    private void setDialogTheme() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With dimming cleared, and with NOT_TOUCH_MODAL set below, the screen behind stays fully
        // visible and usable while the panel is up.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        // WATCH_OUTSIDE_TOUCH is what makes ACTION_OUTSIDE arrive in onTouchEvent; without it the
        // outside-tap dismiss would never fire.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        getWindow().setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapters_view_recommend);
        setCancelable(true);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        // With BOTTOM gravity, y lifts the window up from the bottom edge by 49 dp, which is 98 px
        // on a density of 2.0.
        layoutParams.y = DensityUtil.dp2px(mContext, 49f);
        getWindow().setAttributes(layoutParams);
        clContent = findViewById(R.id.cl_content);
        RecyclerView rvRecyclerview = findViewById(R.id.rv_recyclerview);
        tv_close = findViewById(R.id.tv_close);
        mRecommendSectionAdapter = new RecommendAdapter();
        rvRecyclerview.setAdapter(mRecommendSectionAdapter);
        //重置默认的动画，重新展示动画
        mRecommendSectionAdapter.setList(mHomeRecommendData);
        // Replays the layout animation so the items animate in after the list is set.
        rvRecyclerview.scheduleLayoutAnimation();


        //点击关闭
        tv_close.setOnClickListener(view -> dismiss());

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // Any touch outside the panel dismisses it and is consumed; all other events fall
            // through to the default Dialog handling.
            case MotionEvent.ACTION_OUTSIDE:
                dismiss();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public DialogRecommendView setCallBack(CatalogViewInterface catalogViewInterface) {
        this.mCallBack = catalogViewInterface;
        return this;
    }

    public DialogRecommendView setRecommendInfo(List<BaseNode> list) {
        this.mHomeRecommendData = list;
        return this;
    }


}
