/*
 * A RecyclerView that shows book pages in one of several modes. Mode 2 scrolls vertically with no
 * snapping; other modes scroll horizontally with a PagerSnapHelper; mode 4 also blocks horizontal
 * scrolling so pages change only by jumps; mode 1 uses SimulationLayoutManager. Page sizes are
 * derived from screen metrics and pushed to the PageLoader singleton whenever the mode or size
 * changes. The inner GestureTouchListener classifies taps into zones and flings into directions
 * and leaves the actions to a subclass. Scroll callbacks track lastSelectedPosition and report
 * page changes, settling and edges to PageEventListener. Auto-read runs an Rx interval that
 * smooth-scrolls one step per tick.
 */
package com.teltavik.chapters.page_chapters.book_chapters.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chapters.adapter.PageAdapter.PageViewHolder;
import app.page.PageLoader;
import app.page.PageStyle;
import app.reader.ReaderSettings;
import app.settings.ReadSettings;
import app.util.ScreenUtils;
import autodispose.util.RxTransformers;


import java.util.concurrent.TimeUnit;

/**
 * 小说阅读界面核心控件
 */
public class BookPageView extends RecyclerView implements LifecycleObserver {

    /**
     * Read values are 0, 1, 2 and 4; init replaces this default with the stored preference. Every
     * branch that is not exactly 2 treats the mode as horizontal.
     */
    public int pageMode = 2;
    public int getPageMode() {
        return pageMode;
    }
    //可以滑动到的位置
    public int lastSelectedPosition = 0;
    public int getLastSelectedPosition() {
        return lastSelectedPosition;
    }


    /**
     * May be null; most callbacks check it before use.
     */
    public PageEventListener onPageEventListener;
    public void setOnPageGestureListener(PageEventListener listener) {
        this.onPageEventListener = listener;
    }

    public PageEventListener getOnPageEventListener() {
        return onPageEventListener;
    }

    /**
     * True for any non-idle scroll state, including dragging and settling.
     */
    public boolean isScrolling;

    //当前位置 中间 下方 就定位到 下方
    public int scrollOffset = 0;
    public int lastScrollDy = 0;
    /**
     * Invoked after the children are drawn, so whatever it draws lies on top of the pages;
     * dispatchDraw calls it only in mode 1.
     */
    public interface DrawOverlayCallback {
        void onDrawOverlay(Canvas canvas);
    }

    //<editor-fold desc="控制自动滑动">
    //是否允许自动翻页
    public boolean autoRead;
    /**
     * Starts true so the first idle state does not report onPageSettled; a vertical scroll in mode
     * 2 sets it and every idle state clears it.
     */
    public boolean isPageSettling = true;

    //翻页方向
    public boolean isForward;

    public ScrollSpeedSetterView scrollSpeedSetterView;
    /**
     * Percentage-like value used by autoScrollStep; its initial value comes from ReadSettings at
     * construction.
     */
    public int scrollSpeed = ReadSettings.getInstance().getScrollSpeed();


    public io.reactivex.disposables.Disposable autoReadDisposable;

    public void setOnAutoReadStateChangeListener(AutoReadListener listener) {
        this.autoReadStateListener = listener;
    }

    public boolean isAutoRead() {
        return autoRead;
    }

    /**
     * The setter view is built once and reused; choosing a speed stores it in settings and
     * restarts auto-read at that speed, while exiting turns auto-read off.
     */
    public final void showScrollSpeedSetter() {
        if (scrollSpeedSetterView == null) {
            scrollSpeedSetterView = new ScrollSpeedSetterView(getContext());
            scrollSpeedSetterView.setListener(new ScrollSpeedSetterView.SpeedListener() {
                @Override
                public void onExit() {
                    setAutoRead(false);
                }

                @Override
                public void onSpeedClaimed(int speed) {
                    scrollSpeed = speed;
                    ReadSettings.getInstance().setScrollSpeed(speed);
                    setAutoRead(true);
                }
            });
        }
        scrollSpeedSetterView.showWithSpeed(scrollSpeed);
    }
    public interface AutoReadListener {
        void onAutoReadChanged(boolean isAutoRead);
    }

    public AutoReadListener autoReadStateListener;

    /**
     * The flag is set before starting or stopping so the tick filter already sees the new state;
     * the listener then receives that same state.
     */
    public void setAutoRead(boolean enabled) {
        this.autoRead = enabled;
        if (enabled) {
            startAutoRead();
        } else  {
            stop();
        }
        if (autoReadStateListener != null) {
            autoReadStateListener.onAutoReadChanged(isAutoRead());
        }
    }

    /**
     * 开始自动阅读 每6000ms scroll 一次
     */
    public void startAutoRead() {
        // The first tick comes after 300 ms and later ticks every 6000 ms; each smooth scroll also
        // lasts 6000 ms, so steps run back to back.
        stop();
        // stop() runs first so only one auto-read subscription and one smooth scroll are ever
        // live. A tick passes only while shouldPauseAutoRead is false, and autoScrollStep is the
        // per-tick action.
        autoReadDisposable = io.reactivex.Observable.interval(300L, 6000L, TimeUnit.MILLISECONDS)
                .filter(aLong -> !shouldPauseAutoRead(aLong))
                .compose(RxTransformers.getIoToMain())
                .subscribe(aLong -> autoScrollStep(aLong), Throwable::printStackTrace);
    }

    /**
     * @return true 表示应该暂停自动阅读（页面隐藏）
     */
    private boolean shouldPauseAutoRead(Long aLong) {
        // The tick value is ignored; a tick is skipped when auto-read is off or the window has
        // lost focus, as behind a dialog.
        boolean shouldPause = !autoRead;
        if (!hasWindowFocus()) {
            shouldPause = true;
        }
        return shouldPause;
    }

    /**
     * Scrolls one step, scaled by the screen height and the scroll speed.
     */
    private void autoScrollStep(Long aLong) {
        // Example: screenHeight 2400 and scrollSpeed 10 give 2400 * 15 / 100 = 360 px per tick;
        // speed 0 still moves 5% of the screen. Integer division truncates the result.
        int offsetY = screenHeight * (scrollSpeed+5) / 100;
        smoothScrollBy(0, offsetY, new LinearInterpolator(), 6000);
    }

    //</editor-fold>

    //<editor-fold desc="关键 dimensions 状态">
    public int viewHeight;

    public int screenWidth;
    public int screenHeight;

    /**
     * 50 dp and 30 dp, converted to pixels once; these are subtracted from the screen height when
     * sizing pages.
     */
    public int bookTitleHeight;
    public int bookFooterHeight;

    public int navigationBarHeight;

    public DrawOverlayCallback dispatchDrawCallBack;

    public void setDispatchDrawCallBack(DrawOverlayCallback callback) {
        this.dispatchDrawCallBack = callback;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pageMode == 1) {
            if (dispatchDrawCallBack != null) {
                dispatchDrawCallBack.onDrawOverlay(canvas);
            }
        }
    }
    //</editor-fold>

    public LinearLayoutManager linearLayoutManager;
    /**
     * Exists only while mode 1 is in use; switchToPageMode releases it and sets this back to null.
     */
    public SimulationLayoutManager simulationLayoutManager;
    public GestureTouchListener touchListener;
    /**
     * Attached to this view in every mode except 2, and detached there.
     */
    public androidx.recyclerview.widget.PagerSnapHelper pagerSnapHelper;

    /**
     * Every constructor calls init, so all three forms end with the same mode, layout manager and
     * touch listener.
     */
    public BookPageView(Context context) {
        super(context);
        init(context);
    }
    public BookPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public BookPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Must run before resetPageSize, which subtracts these heights; the stored screenHeight field
     * is what autoScrollStep uses.
     */
    public final void initDimensions() {
        screenHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight();
        bookTitleHeight = com.blankj.utilcode.util.ConvertUtils.dp2px(50.0F);
        bookFooterHeight = com.blankj.utilcode.util.ConvertUtils.dp2px(30.0F);
        navigationBarHeight = ScreenUtils.getNavigationBarHeight();
    }

    public final GestureTouchListener createTouchListener(Context context) {
        return new BookPageGestureHandler(this, context);
    }


    /**
     * Order matters: dimensions first, then the stored mode, then the snap helper that setPageMode
     * needs. With minus true, mode 2 defers its height to a posted updateViewHeight, so the size
     * sent below uses the viewHeight current at that moment and is sent again after layout.
     */
    public final void init(Context context) {
        setOverScrollMode(OVER_SCROLL_NEVER);
        initDimensions();

        this.pageMode = ReaderSettings.getInstance().getPageModePref();
        this.pagerSnapHelper = new androidx.recyclerview.widget.PagerSnapHelper();

        resetPageSize(pageMode, true);

        if (pageMode != 1) {
            linearLayoutManager = new LinearLayoutManager(context) {
                @Override
                public boolean canScrollHorizontally() {
                    return 4 != pageMode;
                }
            };
            PageLoader.getInstance().setDisplaySize(screenWidth, viewHeight - bookTitleHeight);
            setLayoutManager(linearLayoutManager);
        } else {
            // Mode 1 gives text the page height minus title, footer and one paragraph spacing,
            // while the layout manager gets the height plus that spacing.
            PageLoader.getInstance().setDisplaySize(screenWidth,
                    viewHeight - bookTitleHeight - bookFooterHeight - PageStyle.getInstance().getParagraphSpacing());
            simulationLayoutManager = new SimulationLayoutManager(this, screenWidth, viewHeight + PageStyle.getInstance().getParagraphSpacing());
            setLayoutManager(simulationLayoutManager);
        }

        // Registered after the layout manager so the handler sees a view ready to scroll.
        touchListener = createTouchListener(context);
        addOnItemTouchListener(touchListener);

        setPageMode(pageMode);
    }

    /**
     * Requires an adapter; with 10 items, positions 0 to 8 have a next page.
     */
    public boolean hasNextPage() {
        return lastSelectedPosition < getAdapter().getItemCount() - 1;
    }

    public Boolean hasPreviousPage() {
        return lastSelectedPosition > 0;
    }

    /**
     * Changes only the field; orientation, snap helper and layout manager stay as they are.
     */
    public void setPageModeValue(int mode) {
        this.pageMode = mode;
    }

    /**
     * Mode 0 and mode 4 also subtract paragraph spacing, mode 1 subtracts only the navigation bar,
     * and mode 2 with minus true waits for layout.
     */
    public void resetPageSize(int mode, boolean minus) {
        screenWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
        int screenHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight();

        // Example: screenHeight 2400, navigation bar 120, title 150, footer 90. Mode 2 without
        // minus gives 2400-120-150-90 = 2040. Any mode other than 0, 1, 2 or 4 leaves viewHeight
        // unchanged.
        if (mode == 2) {
            if (minus) {
                // Posting delays the work until after the pending layout pass, so getHeight in
                // updateViewHeight returns a measured value.
                post(() -> updateViewHeight(screenHeight));
            } else viewHeight = screenHeight - navigationBarHeight - bookTitleHeight - bookFooterHeight;
        } else if (mode == 0 || mode == 4) {
            viewHeight = screenHeight - PageStyle.getInstance().getParagraphSpacing() - navigationBarHeight - bookTitleHeight - bookFooterHeight;
        } else if (mode == 1) {
            viewHeight = screenHeight - navigationBarHeight;
        }
    }

    /**
     * Mode 2 with minus false computes the height at once instead of waiting for layout.
     */
    public void resetPageMode() {
        pageMode = 2;
        switchToPageMode(2, false);
    }

    /**
     * Used for all non-simulation modes: the simulation manager is released and the linear manager
     * is reused if one exists. The display size here is the full viewHeight, with no title
     * subtracted as in init.
     */
    public void switchToPageMode(int mode, boolean minus) {
        this.pageMode = mode;
        resetPageSize(mode, minus);

        if (simulationLayoutManager != null) {
            simulationLayoutManager.release();
            simulationLayoutManager = null;
        }

        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollHorizontally() {
                    return 4 != pageMode;
                }
            };
        }
        PageLoader.getInstance().setDisplaySize(screenWidth, viewHeight);

        // Removing before adding keeps exactly one gesture listener registered across repeated
        // switches.
        if (touchListener != null) removeOnItemTouchListener(touchListener);

        touchListener = createTouchListener(getContext());
        addOnItemTouchListener(touchListener);
        // The layout manager is set before setPageMode, so the orientation change applies to the
        // manager that is in use.
        setLayoutManager(linearLayoutManager);
        setPageMode(mode);
    }

    /**
     * The linear manager is kept, so a later switchToPageMode reuses it. An existing simulation
     * manager is reattached at the end without recomputing the display size.
     */
    public void switchToSimulationMode(int mode) {
        this.pageMode = mode;
        resetPageSize(mode, true);

        if (touchListener != null) removeOnItemTouchListener(touchListener);

        if (simulationLayoutManager == null) {
            PageLoader.getInstance().setDisplaySize(screenWidth,
                    viewHeight - bookTitleHeight - bookFooterHeight - PageStyle.getInstance().getParagraphSpacing());
            simulationLayoutManager = new SimulationLayoutManager(this, screenWidth, viewHeight + PageStyle.getInstance().getParagraphSpacing());
            setLayoutManager(simulationLayoutManager);
        }

        touchListener = createTouchListener(getContext());
        addOnItemTouchListener(touchListener);
        setLayoutManager(simulationLayoutManager);
        setPageMode(mode);
    }

    /**
     * Passing null to attachToRecyclerView detaches the snap helper, which lets mode 2 stop at any
     * pixel.
     */
    public void setPageMode(int pageMode) {
        this.pageMode = pageMode;
        if (2 == pageMode) {
            if (linearLayoutManager != null) linearLayoutManager.setOrientation(VERTICAL);
            pagerSnapHelper.attachToRecyclerView(null);
        } else {
            if (linearLayoutManager != null) linearLayoutManager.setOrientation(HORIZONTAL);
            pagerSnapHelper.attachToRecyclerView(this);
        }
    }



    /**
     * Runs before the window's pages are replaced: a running scroll or page turn is stopped so the
     * new pages are laid out from the page about to be restored.
     */
    public void prepareReload() {
        stopScroll();
        resetSimulation();
    }

    public void resetSimulation() {
        if (simulationLayoutManager != null) {
            simulationLayoutManager.reset();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh );
    }

    /**
     * A measured height above the title height means layout has happened; otherwise, for example,
     * 2400 - 120 - 150 = 2130 is used.
     */
    private void updateViewHeight(int screenHeight) {

        if (getHeight() > bookTitleHeight) {
            viewHeight = getHeight();
        } else {
            viewHeight = screenHeight - navigationBarHeight - bookTitleHeight;
        }
        PageLoader.getInstance().setDisplaySize(screenWidth, viewHeight);
    }


    /**
     * The cast throws unless the parent supplies MarginLayoutParams; the new margin is applied on
     * the next layout.
     */
    public void setTopMargin(int margin) {
        ((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin = margin;
    }

    /**
     * In mode 2 this restores the offset recorded by onScrolled, so the page returns to the same
     * spot on screen. If no linear manager exists, only the position is recorded.
     */
    public void scrollToItem(int position) {
        lastSelectedPosition = position;

        if (linearLayoutManager != null) {
            if (2 == pageMode) {
                linearLayoutManager.scrollToPositionWithOffset(position, scrollOffset);
            } else {
                // Calls the RecyclerView method directly because lastSelectedPosition is already
                // set.
                super.scrollToPosition(position);
            }
        }
    }

    @Override
    public void scrollToPosition(int position) {
        lastSelectedPosition = position;
        super.scrollToPosition(position);
    }

    public int getFirstVisibleItemPosition() {
        if (linearLayoutManager == null) {
            return 0;
        }
        // findFirstVisibleItemPosition returns -1 when nothing is shown, and that is mapped to 0.
        return Math.max(linearLayoutManager.findFirstVisibleItemPosition(), 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        isScrolling = state != SCROLL_STATE_IDLE;
        if (isScrolling) {
            return;
        }

        // Only a completely visible item counts, so a half-snapped page does not yet count as
        // selected.
        int lastVisibleItemPosition = linearLayoutManager == null ? -1
                : linearLayoutManager.findLastCompletelyVisibleItemPosition();
        if (this.onPageEventListener == null) {
            return;
        }
        // Auto-read only moves forward, so only the forward edge is tested. In each branch the
        // edge is reported only when the recorded page is the one fully on screen.
        if (isAutoRead() && !canScrollPage(1)) {
            if (lastSelectedPosition == lastVisibleItemPosition) {
                this.onPageEventListener.onPageEdgeReached(lastVisibleItemPosition, true);
            }
        } else if (isForward && !canScrollPage(1) || !isForward && !canScrollPage(-1)) {
            if (lastSelectedPosition == lastVisibleItemPosition)
                this.onPageEventListener.onPageEdgeReached(lastVisibleItemPosition, isForward);
        }

        // In mode 2, page changes are reported from onScrolled instead; here they are reported
        // only for horizontal modes.
        if (2 != pageMode && lastVisibleItemPosition != -1 && lastSelectedPosition != lastVisibleItemPosition) {
            lastSelectedPosition = lastVisibleItemPosition;
            this.onPageEventListener.onPageChanged(lastVisibleItemPosition, isForward);
        } else if (lastVisibleItemPosition != -1
                && !isPageSettling)
        this.onPageEventListener.onPageSettled(lastVisibleItemPosition, isForward);

        isPageSettling = false;

    }

    /**
     * Mode 0 forwards every scroll delta; the rest of the method handles only vertical movement in
     * mode 2.
     */
    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        lastScrollDy = dy;
        if (pageMode == 0) {
            this.onPageEventListener.onPageScrolled(dx,dy);
        }
        if (2 != pageMode || dy == 0) {
            return;
        }
        this.isPageSettling = true;
        // Example: item 5 has top -300 and bottom 900, so scrollOffset becomes 900 and the
        // following item starts at 900; scrollToItem later places the chosen item 900 px down
        // again.
        View firstVisibleItemView = getChildAt(0);
        if (firstVisibleItemView != null) {
            if (firstVisibleItemView.getTop() == 0) {
                scrollOffset = 0;
            } else {
                scrollOffset = firstVisibleItemView.getBottom();
            }
        }

        // A partly visible last item counts here, and dy > 0 means scrolling forward.
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        if (onPageEventListener == null) {
            return;
        }
        if (lastVisibleItemPosition != -1 && lastSelectedPosition != lastVisibleItemPosition) {
            lastSelectedPosition = lastVisibleItemPosition;
            onPageEventListener.onPageChanged(lastVisibleItemPosition, dy > 0);
        }
    }


    /**
     * Not static, so it reads the enclosing view's pageMode, size and children and writes its
     * isForward.
     */
    public abstract class GestureTouchListener implements RecyclerView.OnItemTouchListener {

        public GestureDetector gestureDetector;

        public GestureTouchListener(Context context) {
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // The position comes from the item under the fling's start point.
                    View clickedView = findChildViewUnder(e1.getX(), e1.getY());
                    if (clickedView != null) {
                        int position = getChildAdapterPosition(clickedView);
                        // In mode 2 the direction changes only when vertical movement exceeds
                        // horizontal; otherwise isForward keeps its earlier value. A leftward
                        // swipe in horizontal modes counts as forward.
                        if (2 == pageMode) {
                            if (Math.abs(e1.getY() - e2.getY()) > Math.abs(e1.getX() - e2.getX()) ) {
                                isForward = e1.getY() > e2.getY();
                            }
                        } else {
                            isForward = e1.getX() > e2.getX();
                        }

                        if (isForward) {
                            onNextZoneFling(clickedView, position);
                        } else {
                            onPrevZoneFling(clickedView, position);
                        }
                    }
                    // Returning the default result leaves the fling unconsumed.
                    return super.onFling(e1, e2, velocityX, velocityY);
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    View view;
                    if (e == null) {
                        return false;
                    }

                    view = findChildViewUnder(e.getX(), e.getY());
                    if (view != null) {

                        // The cast assumes every child holder is a PageViewHolder. A holder that
                        // handles the tap itself stops the zone logic.
                        PageViewHolder viewHolder = (PageViewHolder) getChildViewHolder(view);
                        if (viewHolder != null && viewHolder.handleTouch(e)) {
                            return super.onSingleTapUp(e);
                        }
                        int position = getChildAdapterPosition(view);
                        // Checked before the zones so the handler can take any tap, as it does
                        // while auto-reading.
                        if (onTapInterrupt(view, position)) {
                            return true;
                        }

                        if (isInPrevZone(e)) {
                            isForward = false;
                            onPrevZoneTap(view, position);

                        } else if (isInNextZone(e)) {
                            isForward = true;
                            onNextZoneTap(view, position);
                        } else {
                            onCenterTap(view, position);
                        }
                    }
                    return super.onSingleTapUp(e);
                }

            });
        }

        /**
         * Called first on a tap
         *
         * @param view tapped item view
         * @param position adapter position of the tapped item
         * @return true if the tap is consumed here
         */
        public abstract boolean onTapInterrupt(View view, int position);


        /**
         * Called on a tap outside the previous and next page zones
         *
         * @param view tapped item view
         * @param position adapter position of the tapped item
         */
        public abstract void onCenterTap(View view, int position);

        /**
         * Called on a forward fling
         *
         * @param view flung item view
         * @param position adapter position of the flung item
         */
        public abstract void onNextZoneFling(View view, int position);

        /**
         * Called on a backward fling
         *
         * @param view flung item view
         * @param position adapter position of the flung item
         */
        public abstract void onPrevZoneFling(View view, int position);

        public abstract void onNextZoneTap(View view, int position);

        public abstract void onPrevZoneTap(View view, int position);


        /**
         * Example: width 1080 and height 2400 give the next zone x > 864 and 480 < y < 1920. In
         * mode 2 both zones are empty, so every tap reaches onCenterTap.
         */
        public final boolean isInNextZone(MotionEvent e) {
            float x = e.getX();
            float y = e.getY();

            if (2 == pageMode) {
                return false;
            }

            return x > getWidth() * 4 / 5f && y > getHeight()/ 5f
                    && y < getHeight()* 4 / 5f;
        }

        public final boolean isInPrevZone(MotionEvent e) {
            float x = e.getX();
            float y = e.getY();

            if (2 == pageMode) {
                return false;
            }

            // The mirror of the next zone: with width 1080, the left strip is x < 216 within the
            // same vertical band.
            return x < getWidth() / 5f && y > getHeight() / 5f
                    && y < getHeight()* 4 / 5f;
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
            // The detector only observes events; returning false lets the RecyclerView keep its
            // own drag and scroll handling, so onTouchEvent below is never called.
            gestureDetector.onTouchEvent(e);
            return false;
        }
        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        }
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
    /**
     * Callbacks from this view's scroll and tap handling; isNext is true for the forward
     * direction.
     */
    public interface PageEventListener {
        //center
        void onCenterTapped();
        //滑动
        void onPageScrolled(int dx, int dy);
        void onPageChanged(int position, boolean isNext);
        void onPageSettled(int position, boolean isNext);
        //已到首页或末页
        void onPageEdgeReached(int position, boolean isNext);
        void onPageFlipped(int position, boolean isNext);
    }

    /**
     * Auto-read pauses when focus is lost and restarts on return; nothing changes while it is off.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (autoRead) {
            if (hasWindowFocus) {
                startAutoRead();
            } else  {
                stop();
            }
        }
    }

    /**
     * Runs on ON_DESTROY only if this view is registered as an observer of that lifecycle. It also
     * stops the current smooth scroll, so the page halts where it is.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void stop() {
        if (autoReadDisposable != null && !autoReadDisposable.isDisposed()) {
            autoReadDisposable.dispose();
        }
        this.stopScroll();
    }

    /**
     * Direction 1 tests forward and -1 backward, using the axis that pageMode scrolls along.
     */
    public boolean canScrollPage(int direction) {
        if (2 == pageMode) {
            return canScrollVertically(direction);
        }

        return canScrollHorizontally(direction);
    }

}
