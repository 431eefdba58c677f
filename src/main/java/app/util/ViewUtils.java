/*
 * Checks whether a touch event falls inside a view's on-screen bounds.
 */
package app.util;

import android.view.MotionEvent;
import android.view.View;

public abstract class ViewUtils {
  public static boolean isTouchInside(View view, MotionEvent event) {
    if (view == null || event == null) {
      return false;
    }
    int[] location = new int[2];
    view.getLocationOnScreen(location);
    // Compares raw screen coordinates with the view's screen position. The bounds are strict, so a
    // touch exactly on an edge counts as outside.
    return event.getRawX() > location[0] && event.getRawX() < location[0] + view.getWidth()
            && event.getRawY() > location[1] && event.getRawY() < location[1] + view.getHeight();
  }
}
