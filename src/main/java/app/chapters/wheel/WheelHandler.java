/*
 * Turns the message codes posted by the timer tasks into wheel calls, run on this handler's looper
 * thread rather than the timer thread. 1000 redraws, 2000 starts the snap after a fling, and 3000
 * reports the settled item. Other codes are ignored.
 */
package app.chapters.wheel;

import android.os.Handler;
import android.os.Message;

import com.teltavik.chapters.base_chapters.wheelview_chapters.view.WheelView;

public final class WheelHandler extends Handler {

    public final WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                // Redraw
                wheelView.invalidate();
                break;
            case 2000:
                // Apply a fling
                wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;
            case 3000:
                wheelView.onItemSelected();
                break;
        }
    }

}
