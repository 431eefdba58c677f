/*
 * Declares the callbacks a refresh header receives over a drag: setup with its kernel and sizes,
 * pull progress, drag movement, release, animation start and refresh finish. Because it is an
 * OnStateChangedListener, it also hears refresh state changes.
 */
package app.refresh;

import android.view.View;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnStateChangedListener;

public interface RefreshHeader extends OnStateChangedListener {

    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... primaryColors);

    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    void onPullProgress(float percent, int offset, int height);

    void onDragMoved(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onReleaseDrag(RefreshLayout refreshLayout, int height, int maxDragHeight);

    void onAnimationStart(RefreshLayout refreshLayout, int height, int maxDragHeight);

    int onRefreshFinish(RefreshLayout refreshLayout, boolean success);

    boolean supportsHorizontalDrag();
}
