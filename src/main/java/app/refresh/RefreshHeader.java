package app.refresh;

import android.view.View;

import ie.b_2;
import je.g_2;

/**
 * Callbacks a pull-to-refresh header gets from the layout while it is set up, dragged, released
 * and finished.
 */
public interface RefreshHeader extends g_2 {

    View getView();

    b_2 getSpinnerStyle();

    void setPrimaryColors(int... primaryColors);

    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    void onPullProgress(float percent, int offset, int height);

    void onDragMoved(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    void onReleaseDrag(RefreshLayout refreshLayout, int height, int maxDragHeight);

    void onAnimationStart(RefreshLayout refreshLayout, int height, int maxDragHeight);

    int onRefreshFinish(RefreshLayout refreshLayout, boolean success);

    boolean supportsHorizontalDrag();
}
