// Stands in for SVGAPlayer's com.opensource.svgaplayer.SVGACallback (not served by any registry):
// told when an SVGAImageView's animation finishes, steps or repeats.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onFinished();

    void onStep(int frame, double percentage);

    void onRepeat();
}
