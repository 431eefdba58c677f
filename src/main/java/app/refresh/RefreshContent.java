/*
 * Declares what a refresh layout needs from its scrollable content: scroll-boundary checks, touch
 * forwarding, layout sizing, and attachment to a RefreshKernel with optional fixed header and
 * footer views.
 */
package app.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

public interface RefreshContent {

    ValueAnimator.AnimatorUpdateListener createScrollAnimator(int y);

    boolean canScrollUp();

    boolean canScrollDown();

    void dispatchTouch(MotionEvent e);

    void setScrollEnabled(boolean enabled);

    void setScrollListener(ScrollBoundaryDecider l);

    void onAttach(RefreshKernel refreshKernel, View fixedHeader, View fixedFooter);

    void onLayoutChild(int measuredWidth, int measuredHeight, int footerHeight);

    View getScrollableView();

    View getView();
}
