/*
 * Shows the reading-page menu overlay and passes its actions on to one BookPageMenuListener. It
 * inflates a layout that holds a top panel, a bottom panel, a settings panel and an add-to-library
 * button. Actions from the panels are wired to listener callbacks. showMenu makes the overlay
 * visible and slides the top and bottom panels in. hideMenus slides out whichever panels are
 * visible. When the bottom slide-out ends, the whole overlay is hidden and the panels return to
 * their default layout. Theme callbacks and resetMenus re-apply the day or night look to the
 * panels and the button.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.reader.ReaderSettings;
import app.util.CallThrottler;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.teltavik.chapters.R;
import com.teltavik.chapters.base_chapters.image_chapters.ChapterImageLoader;
import com.teltavik.chapters.page_chapters.book_chapters.bean.BatchUnlockButton;

public class BookPageMenu extends ConstraintLayout {

    @BindView(R.id.top_menu)
    public BookTopMenu mTopMenu;
    @BindView(R.id.bottom_menu)
    public BookBottomMenu mBottomMenu;
    @BindView(R.id.setting_menu)
    public BookSettingMenu mSettingMenu;
    @BindView(R.id.ll_add_library)
    public LinearLayout llAddLibrary;

    /**
     * Receives every forwarded panel action; it is set through setMenuAction and read by the panel
     * callbacks each time an action fires.
     */
    public BookPageMenuListener menuListener;
    /**
     * The four slide animations are loaded once in initAnimations and reused. Each out animation
     * carries an end listener, so that listener runs whichever panel the animation is started on.
     */
    public Animation topInAnimation;
    public Animation topOutAnimation;
    public Animation bottomInAnimation;
    public Animation bottomOutAnimation;
    /**
     * Optional. When set, showing the menu, opening settings and hiding the menu each hide the
     * status bar again through it.
     */
    public ImmersionBar immersionBar;
    
    // Debounces clicks on the add-to-library button
    public CallThrottler clickGuard;

    public BookPageMenu(Context context) {
        super(context);
        initView(context);
    }

    public BookPageMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookPageMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.chapters_layout_book_page_menu, this);
        // Binding must come first, because the image load, the background and all the panel wiring
        // below read the bound fields.
        ButterKnife.bind(this, rootView);
        
        // Load image for add to library using chapters drawable
        ChapterImageLoader.loadLocalImage(rootView.findViewById(R.id.iv_add_library), "chapters_ic_add_library");
        // Chooses the day or night background from the stored dark-mode flag when the view is
        // created; the theme callbacks below call it again.
        applyAddLibraryBackground();
        
        // Initialize CallThrottler for preventing rapid double-taps
        clickGuard = new CallThrottler();
        
        initAnimations(context);
        mTopMenu.setTopMenuAction(new BookTopMenu.TopMenuAction() {
            @Override
            public void onDownload() {
                if (mTopMenu != null)
                    menuListener.onTopMenuOptionClick();
            }

            @Override
            public void onBack() {
                if (mTopMenu != null)
                    menuListener.onBackClick();
            }

            @Override
            public void onMore() {
                if (mTopMenu != null)
                    menuListener.onTopOptionClick();
            }
        });
        mBottomMenu.setBottomMenuAction(new BookBottomMenu.BottomMenuListener() {
            @Override
            public void onNightClick() {
                // The night toggle restyles the button, the top panel and the settings panel, then
                // calls onMenuHidden if a listener is set.
                applyAddLibraryBackground(); // Update add to library background
                mTopMenu.refresh();
                mSettingMenu.resetSettings();
                if (menuListener != null)
                    menuListener.onMenuHidden();
            }

            @Override
            public void onSettingClick() {
                // The settings panel takes the bottom panel's place. The bottom panel is gone at
                // once and settings slides in. The top panel slides out and ends GONE through the
                // top-out listener.
                mBottomMenu.setVisibility(View.GONE);
                mSettingMenu.setVisibility(View.VISIBLE);
                mTopMenu.startAnimation(topOutAnimation);
                mSettingMenu.startAnimation(bottomInAnimation);
                if (immersionBar != null) {
                    immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
                }
            }

            @Override
            public void onCategoryClick() {
                if (menuListener != null)
                    menuListener.onBottomOptionClick();
            }
        });
        mSettingMenu.setSettingMenuAction(new BookSettingMenu.SettingMenuAction() {
            @Override
            public void onStyleRefresh() {
                applyAddLibraryBackground(); // Update add to library background
                mTopMenu.refresh();
                // A style change made in settings restyles the button, the top panel and the
                // bottom panel; the settings panel is left as it is.
                mBottomMenu.refreshTheme();
                if (menuListener != null)
                    menuListener.onSettingBack();
            }

            @Override
            public void onPageModeChanged(int option) {
                if (menuListener != null)
                    menuListener.onSettingOptionSelected(option);
            }

            @Override
            public void onAutoReadClick() {
                // Auto-read both notifies the listener and closes the menu, but only when a
                // listener is set.
                if (menuListener != null) {
                    menuListener.onSettingDismissed();
                    hideMenus();
                }
            }

            @Override
            public void onSpacingChanged(float value) {
                if (menuListener != null)
                    menuListener.onSettingFloatChanged(value);
            }

            @Override
            public boolean onFontSelected(int type) {
                // With no listener the result is true; otherwise the listener's answer is passed
                // back to the settings panel.
                return menuListener != null ? menuListener.onSettingIntercepted(type) : true;
            }

            @Override
            public void onTextSizeChanged(int value) {
                if (menuListener != null)
                    menuListener.onSettingIntChanged(value);
            }
        });
    }

    public void setTopPadding(int topPadding) {
        mTopMenu.setTopPadding(topPadding);
    }

    /**
     * Re-applies the current theme to each panel and to the button. Each panel is null-checked, so
     * this can run while the fields are unbound.
     */
    public void resetMenus() {
        if (mTopMenu != null)
            mTopMenu.refresh();
        if (mBottomMenu != null)
            mBottomMenu.refreshTheme();
        if (mSettingMenu != null)
            mSettingMenu.resetSettings();
        applyAddLibraryBackground(); // Update add to library background
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that the child panels do not take arrive here. Returning true for every event
        // keeps the rest of the gesture coming, and lifting the finger closes the menu.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            hideMenus();
        }
        return true;
    }

    @OnClick(R.id.ll_add_library)
    public void onViewClicked(View view) {
        // Prevent rapid double-clicks
        if (clickGuard.checkKey(view)) {
            return;
        }
        
        if (menuListener != null) {
            menuListener.onContentClick();
        }
    }

    public void hideMenus() {
        try {
            // Only visible panels are animated. The bottom and settings panels are alternatives,
            // so at most one of them runs bottomOutAnimation. That animation's end listener is
            // what hides the overlay.
            if (mTopMenu.getVisibility() == View.VISIBLE) {
                mTopMenu.startAnimation(topOutAnimation);
            }
            if (mBottomMenu.getVisibility() == View.VISIBLE) {
                mBottomMenu.startAnimation(bottomOutAnimation);
            } else if (mSettingMenu.getVisibility() == View.VISIBLE) {
                mSettingMenu.startAnimation(bottomOutAnimation);
            }
            if (immersionBar != null) {
                immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
            }
        } catch (Exception e) {
            // Any exception from the animations or the status-bar call is printed and swallowed,
            // so the menu's visibility is left as it was.
            e.printStackTrace();
        }
    }

    public void setImmersionBar(ImmersionBar immersionBar) {
        this.immersionBar = immersionBar;
    }

    public void setMenuAction(BookPageMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void setTopMenuTitle(String title) {
        mTopMenu.setTitle(title);
    }

    public void setSettingIntValue(int value) {
        if (mSettingMenu != null) {
            mSettingMenu.setTextSize(value);
        }
    }

    public void setSettingFloatValue(float value) {
        if (mSettingMenu != null) {
            mSettingMenu.setSpacingRatio(value);
        }
    }

    public void setAddToLibrary(boolean added) {
        // The flag is inverted: true means the book is already in the library, so the button is
        // hidden; false shows it.
        llAddLibrary.setVisibility(added ? GONE : VISIBLE);
    }

    public void setBatchUnlockButton(BatchUnlockButton batchUnlockButton) {
        if (mTopMenu != null){
            mTopMenu.setBatchUnlockButton(batchUnlockButton);
        }
    }

    public void setDownloadState(boolean isVipChapter){
        if (mTopMenu != null){
            mTopMenu.setDownloadState(isVipChapter);
        }
    }

    public void showMenu(boolean addToLibrary){
        try {
            // The overlay is made visible before the slide-ins start, and the flag goes straight
            // to setAddToLibrary, so showMenu(true) opens the menu without the add button. The
            // panels start from the layout left by the last bottom slide-out.
            setVisibility(View.VISIBLE);
            setAddToLibrary(addToLibrary);
            mTopMenu.startAnimation(topInAnimation);
            mBottomMenu.startAnimation(bottomInAnimation);
            if (immersionBar != null) {
                immersionBar.hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Apply appropriate background to add to library view based on theme
     */
    public final void applyAddLibraryBackground() {
        // The dark-mode flag is read on every call, so it must be called again after a theme
        // change. The null checks skip the work while the button is unbound.
        if (ReaderSettings.getInstance().isDarkMode()) {
            if (llAddLibrary != null) {
                llAddLibrary.setBackgroundResource(R.drawable.chapters_shape_page_add_to_library_night);
            }
        } else {
            if (llAddLibrary != null) {
                llAddLibrary.setBackgroundResource(R.drawable.chapters_shape_page_add_to_library);
            }
        }
    }

    public final void initAnimations(Context context){
        topInAnimation = AnimationUtils.loadAnimation(context, R.anim.chapters_anim_readbook_top_in);
        topOutAnimation = AnimationUtils.loadAnimation(context, R.anim.chapters_anim_readbook_top_out);
        topOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // The top slide-out hides only the top panel and leaves the overlay up. This lets
                // the settings panel stand in for the bottom panel with the top bar gone.
                mTopMenu.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        bottomInAnimation = AnimationUtils.loadAnimation(context, R.anim.chapters_anim_readbook_bottom_in);
        bottomOutAnimation = AnimationUtils.loadAnimation(context, R.anim.chapters_anim_readbook_bottom_out);
        bottomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // Ending a bottom slide-out closes the overlay and restores the default layout:
                // top and bottom visible, settings gone. The next showMenu then starts clean, even
                // if settings was open.
                BookPageMenu.this.setVisibility(View.GONE);
                mTopMenu.setVisibility(View.VISIBLE);
                mBottomMenu.setVisibility(View.VISIBLE);
                mSettingMenu.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * Every panel action above ends in one of these callbacks. Only onSettingIntercepted returns a
     * value, which is handed back to the settings panel's font handler.
     */
    public interface BookPageMenuListener {
        void onTopMenuOptionClick();
        void onBackClick();
        void onSettingBack();
        void onMenuHidden();
        void onSettingOptionSelected(int option);
        void onSettingDismissed();
        void onSettingFloatChanged(float value);
        boolean onSettingIntercepted(int type);
        void onBottomOptionClick();
        void onTopOptionClick();
        void onSettingIntChanged(int value);
        void onContentClick();
    }
}
