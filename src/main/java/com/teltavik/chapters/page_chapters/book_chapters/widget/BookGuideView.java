/*
 * Translucent overlay that explains the reading controls. showGuide stores the guide type and
 * shows the overlay. It hides the previous and next page hints for type 2 and shows them for any
 * other value. The first finger lift hides the overlay and clears the matching tip flag in
 * ReaderSettings. All icons are loaded once at construction with the day images, whatever the
 * current theme.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import app.reader.ReaderSettings;

public class BookGuideView extends ConstraintLayout {

    /**
     * showGuide sets this and onTouchEvent reads it. Before any showGuide call it is 0, so a lift
     * clears the horizontal flag.
     */
    public int guideType;

    public ImageView backIcon;
    public ImageView prevIcon;
    public ImageView nextIcon;
    public ImageView categoryIcon;
    public ImageView nightIcon;
    public ImageView settingIcon;
    public ImageView gesturesIcon;

    public View prevText;
    public View nextText;

    public ImageView prevLine;
    public ImageView nextLine;


    public BookGuideView(Context context) {
        super(context);
        initView(context);
    }

    public BookGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.chapters_layout_book_guide_view, this);
        this.setBackgroundColor(getResources().getColor(R.color.chapters_transparent_70));
        backIcon = findViewById(R.id.iv_back);

        prevIcon = findViewById(R.id.iv_prev);
        prevText = findViewById(R.id.tv_prev);
        prevLine = findViewById(R.id.iv_line_prev);

        nextIcon = findViewById(R.id.iv_next);
        nextText = findViewById(R.id.tv_next);
        nextLine = findViewById(R.id.iv_line_next);

        categoryIcon = findViewById(R.id.iv_category);
        nightIcon = findViewById(R.id.iv_night);
        settingIcon = findViewById(R.id.iv_setting);
        gesturesIcon = findViewById(R.id.iv_gestures);

        // Both guide lines share one image. Each icon is set only here, so later theme changes do
        // not affect them.
        ChapterImageLoader.loadLocalImage(prevIcon, "chapters_ic_guide_prev");
        ChapterImageLoader.loadLocalImage(nextIcon, "chapters_ic_guide_next");
        ChapterImageLoader.loadLocalImage(categoryIcon, "chapters_ic_book_chapter");
        ChapterImageLoader.loadLocalImage(nightIcon, "chapters_ic_book_night_off");
        ChapterImageLoader.loadLocalImage(settingIcon, "chapters_ic_book_setting");
        ChapterImageLoader.loadLocalImage(gesturesIcon, "chapters_ic_book_gestures");
        ChapterImageLoader.loadLocalImage(prevLine, "chapters_ic_book_guide_v_line");
        ChapterImageLoader.loadLocalImage(nextLine, "chapters_ic_book_guide_v_line");
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP dismisses the guide, so both a tap and a swipe close it on release.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            setVisibility(View.GONE);

            // guide type 2 is the vertical guide
            if (2 == guideType) {
                ReaderSettings.getInstance().setVerticalGuideTips(false);
            } else {
                ReaderSettings.getInstance().setHorizontalGuideTips(false);
            }
        }
        // Returning true for ACTION_DOWN is what lets the view receive the later ACTION_UP. It
        // also keeps every touch from reaching the page underneath.
        return true;
    }

    public void showGuide(int guideType) {
        this.guideType = guideType;
        setVisibility(View.VISIBLE);
        // The vertical guide hides the six prev/next views. The other branch restores them,
        // because an earlier type-2 call on the same view may still have them hidden.
        if (2 == guideType) {
            prevIcon.setVisibility(View.GONE);
            prevText.setVisibility(View.GONE);
            prevLine.setVisibility(View.GONE);
            nextIcon.setVisibility(View.GONE);
            nextText.setVisibility(View.GONE);
            nextLine.setVisibility(View.GONE);
        } else {
            prevIcon.setVisibility(View.VISIBLE);
            prevText.setVisibility(View.VISIBLE);
            prevLine.setVisibility(View.VISIBLE);
            nextIcon.setVisibility(View.VISIBLE);
            nextText.setVisibility(View.VISIBLE);
            nextLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces all padding: left, right and bottom become 0, so only the top inset remains.
     */
    public void setTopPadding(int top) {
        setPadding(0, top, 0, 0);
    }
}
