/*
 * Runs on a timer to move the wheel's total scroll by a fixed distance with easing. Each run moves
 * a tenth of the remaining distance, at least one pixel, then posts 1000 for a redraw and shrinks
 * the remaining distance by that step. It stops when at most one pixel is left, or when a
 * non-looping wheel reaches an end. In both cases it cancels the timer work and posts 3000 so that
 * WheelHandler reports the selected item.
 */
package app.chapters.wheel;

import com.teltavik.chapters.base_chapters.wheelview_chapters.view.WheelView;

import java.util.TimerTask;

public final class WheelSmoothScrollTask extends TimerTask {

    public final WheelView wheelView;
    public int remaining;
    public int distance;
    public int stepDistance;

    public WheelSmoothScrollTask(WheelView wheelView, int distance) {
        this.wheelView = wheelView;
        this.distance = distance;
        // Integer.MAX_VALUE means the scroll has not started; the first run loads distance.
        this.remaining = Integer.MAX_VALUE;
        this.stepDistance = 0;
    }

    @Override
    public final void run() {
        // Initial setup
        if (remaining == Integer.MAX_VALUE) {
            remaining = distance;
        }

        // Step by a tenth of what remains to scroll
        stepDistance = (int) (remaining * 0.1F);

        // Move at least one pixel per step
        if (stepDistance == 0) {
            if (remaining < 0) {
                stepDistance = (int) (-1);
            } else {
                stepDistance = 1;
            }
        }
        // Once we reach the target, finish
        if (Math.abs(remaining) <= 1) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(3000);
            return;
        }

        // Apply the scroll
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() + stepDistance);
        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            float startBoundary = (-wheelView.getInitPosition()) * itemHeight;
            float endBoundary = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            // Both ends count as out of bounds, so landing exactly on an end also reverts the step
            // and ends the scroll.
            if (wheelView.getTotalScrollY() <= startBoundary || wheelView.getTotalScrollY() >= endBoundary) {
                // It went out of bounds, so cancel
                wheelView.setTotalScrollY(wheelView.getTotalScrollY() - stepDistance);
                wheelView.cancelFuture();
                wheelView.getHandler().sendEmptyMessage(3000);
                return;
            }
        }

        // Repeat later
        wheelView.getHandler().sendEmptyMessage(1000);
        remaining -= stepDistance;
    }

}
