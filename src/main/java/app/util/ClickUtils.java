/*
 * Attaches debounced click listeners to views. bindClickListeners wraps the listener in a
 * DebouncedClickListener for each non-null view. In per-view mode each view keeps its own last
 * accepted click time in a tag. In global mode a single static switch, shared by all global-mode
 * listeners, turns off on a click and turns back on after the interval.
 */
package app.util;

import android.view.View;

public abstract class ClickUtils {

    /**
     * Both convenience overloads use per-view mode (z false); j is the minimum gap between
     * accepted clicks, in milliseconds.
     */
    public static void bindClickListener(View view, long j, final View.OnClickListener onClickListener) {
        bindClickListenersWithInterval(new View[]{view}, j, onClickListener);
    }

    public static void bindClickListenersWithInterval(View[] viewArr, long j, View.OnClickListener onClickListener) {
        bindClickListeners(viewArr, false, j, onClickListener);
    }

    public static void bindClickListeners(View[] viewArr, boolean z, long j, final View.OnClickListener onClickListener) {
        // A null or empty array or a null listener leaves every view untouched.
        if (viewArr == null || viewArr.length == 0 || onClickListener == null) {
            return;
        }
        for (View view : viewArr) {
            if (view != null) {
                // Each view gets its own wrapper, but all of them forward to the same
                // onClickListener.
                view.setOnClickListener(new DebouncedClickListener(z, j) {
                    @Override
                    public void onDebouncedClick(View view2) {
                        onClickListener.onClick(view2);
                    }
                });
            }
        }
    }

    public static abstract class DebouncedClickListener implements View.OnClickListener {
        private static final int TAG_CLICK_TIME = -7;
        /**
         * Shared by every global-mode listener: while it is false, clicks on any of their views
         * are dropped.
         */
        public static boolean enabled = true;

        public static final Runnable resetRunnable = () -> resetEnabled();

        public final boolean globalMode;
        public final long intervalMillis;

        public DebouncedClickListener(boolean z, long j) {
            globalMode = z;
            intervalMillis = j;
        }

        // Per-view check: the last click time is kept in the view's tag.
        public static boolean shouldTrigger(View view, long j) {
            long now = System.currentTimeMillis();
            Object lastClick = view.getTag(TAG_CLICK_TIME);
            if (!(lastClick instanceof Long)) {
                view.setTag(TAG_CLICK_TIME, now);
                return true;
            } else if (now - (Long) lastClick <= j) {
                return false;
            } else {
                view.setTag(TAG_CLICK_TIME, now);
                return true;
            }
        }

        public static void resetEnabled() {
            enabled = true;
        }

        @Override
        public final void onClick(View view) {
            if (globalMode) {
                if (enabled) {
                    enabled = false;
                    // The reset is posted on the clicked view, and the global switch stays off
                    // until it runs intervalMillis later.
                    view.postDelayed(resetRunnable, intervalMillis);
                    onDebouncedClick(view);
                }
            } else {
                if (shouldTrigger(view, intervalMillis)) {
                    onDebouncedClick(view);
                }
            }
        }

        public abstract void onDebouncedClick(View view);
    }
}
