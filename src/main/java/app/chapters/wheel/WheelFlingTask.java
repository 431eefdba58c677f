/*
 * Runs on a timer, once per tick, to animate a fling on the wheel. Each run caps and decays a
 * velocity and shifts the wheel's total scroll by a hundredth of it. On a wheel that does not
 * loop, it also stops at the list ends. It then posts 1000 to redraw. Once the speed is 20 or
 * less, it cancels the timer work and posts 2000 so that WheelHandler can snap the wheel.
 */
package app.chapters.wheel;

import com.teltavik.chapters.base_chapters.wheelview_chapters.view.WheelView;

import java.util.TimerTask;

public final class WheelFlingTask extends TimerTask {

    public final WheelView wheelView;
    public final float initialVelocity;
    public float currentVelocity;

    public WheelFlingTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        this.initialVelocity = velocityY;
        // Integer.MAX_VALUE marks the velocity as not yet set, and the first run replaces it.
        currentVelocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        // Initialize the velocity if necessary
        if (currentVelocity == Integer.MAX_VALUE) {
            // Speeds above 2000 are capped and keep their sign: 3500 becomes 2000, and -5000
            // becomes -2000.
            if (Math.abs(initialVelocity) > 2000F) {
                if (initialVelocity > 0.0F) {
                    currentVelocity = 2000F;
                } else {
                    currentVelocity = -2000F;
                }
            } else {
                currentVelocity = initialVelocity;
            }
        }

        // Once we get slow enough, finish
        if (Math.abs(currentVelocity) >= 0F && Math.abs(currentVelocity) <= 20F) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }

        // Scroll by the velocity
        int velocityOffset = (int) (currentVelocity / 100F);
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - velocityOffset);

        // Scroll back into range if necessary
        if (!wheelView.isLoop()) {
            float itemHeight = wheelView.getItemHeight();
            // Offsets are measured from initPosition. Example: with initPosition 2, item height 50
            // and 10 items, the range runs from -100 to 350.
            float startBoundary = (-wheelView.getInitPosition()) * itemHeight;
            float endBoundary = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            // Within a quarter item of an edge, that boundary is moved to the offset from before
            // this tick's step. The check below then undoes any step toward that edge and reverses
            // the velocity.
            if (wheelView.getTotalScrollY() - itemHeight * 0.25D < startBoundary) {
                startBoundary = wheelView.getTotalScrollY() + velocityOffset;
            } else if (wheelView.getTotalScrollY() + itemHeight * 0.25D > endBoundary) {
                endBoundary = wheelView.getTotalScrollY() + velocityOffset;
            }

            if (wheelView.getTotalScrollY() <= startBoundary) {
                // After friction this drops to 20, so the next run stops before scrolling any
                // further.
                currentVelocity = 40F;
                wheelView.setTotalScrollY((int) startBoundary);
            } else if (wheelView.getTotalScrollY() >= endBoundary) {
                wheelView.setTotalScrollY((int) endBoundary);
                currentVelocity = -40F;
            }
        }

        // Slow down via friction
        if (currentVelocity < 0F) {
            currentVelocity = currentVelocity + 20F;
        } else {
            currentVelocity = currentVelocity + -20F;
        }

        wheelView.getHandler().sendEmptyMessage(1000);
    }

}
