/*
 * Resizes an activity's content view while the soft keyboard covers it. The constructor adds a
 * global layout listener to the first child of the window's content frame. On every layout pass,
 * adjustLayoutForKeyboard compares the visible window height with the root view height. It then
 * sets the child's layout height either to the visible area plus the status bar or back to the
 * height recorded on the first pass. attachTo is the entry point; the registered listener keeps
 * the instance alive.
 */
package app.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardAdjuster {
    public View contentView;
    /**
     * Height from the first layout pass, restored when the keyboard hides.
     */
    public int contentHeight;

    public int statusBarHeight;

    /**
     * Last visible height acted on. It starts at 0, so the first pass always runs the adjustment.
     */
    public int lastVisibleHeight;
    public boolean layoutPending;

    public FrameLayout.LayoutParams contentParams;

    public SoftKeyboardAdjuster(Activity activity) {
        layoutPending = true;
        statusBarHeight = getStatusBarHeight(activity);
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        // Must run after setContentView, since the content frame needs a child at index 0.
        contentView = frameLayout.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The first layout pass records the full content height.
                        if (layoutPending) {
                            contentHeight = contentView.getHeight();
                            layoutPending = false;
                        }
                        adjustLayoutForKeyboard();
                    }
                }
        );
        // The params object is kept and changed in place on each adjustment, then applied through
        // requestLayout.
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void attachTo(Activity activity) {
        new SoftKeyboardAdjuster(activity);
    }

    public static int getStatusBarHeight(Activity activity) {
        Resources resources = activity.getResources();
        int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(identifier);
    }

    public final int getVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        // The visible frame excludes the area the keyboard covers, and its top starts below the
        // status bar, so the status bar is not counted in this height.
        return rect.bottom - rect.top;
    }

    // Shrinks the content to the visible area while more than a quarter of the screen is covered.
    public final void adjustLayoutForKeyboard() {
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            // Example: root 2000 px and visible 1200 px give a covered height of 800, which is
            // more than 500, so the height becomes 1200 plus the status bar. With visible 1900 px
            // the 100 px gap is under a quarter, so contentHeight is restored.
            int rootHeight = contentView.getRootView().getHeight();
            int keyboardHeight = rootHeight - visibleHeight;
            if (keyboardHeight > rootHeight / 4) {
                // (rootHeight - keyboardHeight) equals visibleHeight, and the status bar height is
                // added back because the visible frame starts below it.
                contentParams.height = (rootHeight - keyboardHeight) + statusBarHeight;
            } else {
                contentParams.height = contentHeight;
            }
            contentView.requestLayout();
            // Recording the height stops repeat work, because requestLayout triggers another
            // layout pass with the same visible height.
            lastVisibleHeight = visibleHeight;
        }
    }
}
