// Stands in for SVGAPlayer's com.opensource.svgaplayer.SVGAImageView (not served by any registry):
// an ImageView whose "animation" runs for a fixed time and then reports onFinished to its
// callback, clearing the image if clearsAfterStop is set. No SVGA renderer is rebuilt.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    /**
     * A fixed one second stands in for the run and onStep and onRepeat are never called, whereas
     * the library takes the length from the animation's frames and frame rate and reports each
     * step.
     */
    private static final long DURATION_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finish = this::finishAnimation;
    private SVGACallback callback;
    private boolean clearsAfterStop = true;
    private FillMode fillMode = FillMode.Forward;
    private boolean animating;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void startAnimation() {
        handler.removeCallbacks(finish);
        animating = true;
        handler.postDelayed(finish, DURATION_MS);
    }

    public void stopAnimation() {
        handler.removeCallbacks(finish);
        animating = false;
        if (clearsAfterStop) {
            setImageDrawable(null);
        }
    }

    private void finishAnimation() {
        stopAnimation();
        if (callback != null) {
            callback.onFinished();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(finish);
        animating = false;
        super.onDetachedFromWindow();
    }

    public enum FillMode {
        Forward
    }
}
