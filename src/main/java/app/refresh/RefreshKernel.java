/*
 * Declares the operations a header drives on its refresh layout. Every method except
 * createAnimator and getRefreshLayout returns the kernel, so calls can be chained.
 */
package app.refresh;

import android.animation.ValueAnimator;

import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface RefreshKernel {

    ValueAnimator createAnimator(int endValue);

    RefreshKernel animateTo(int height, boolean animated);

    RefreshKernel setRefreshState(RefreshState state);

    RefreshKernel setHeader(RefreshHeader refreshHeader, int maxDragHeight);

    RefreshLayout getRefreshLayout();

    RefreshKernel finishLoading();
}
