/*
 * Forwards only the vertical fling velocity from a GestureDetector to the wheel's fling and
 * returns true to consume the fling. Other gestures keep the default behaviour of
 * SimpleOnGestureListener.
 */
package app.chapters.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.teltavik.chapters.base_chapters.wheelview_chapters.view.WheelView;

public final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final WheelView wheelView;

    public WheelGestureListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        wheelView.fling(velocityY);
        return true;
    }

}
