/*
 * Plays SVGA animations from assets one after another from a FIFO queue of file names. init must
 * run before enqueue, because it creates the parser and the queue. enqueue starts playback only
 * when the queue was empty. Each finished animation removes the head of the queue and starts the
 * next. When the queue drains, the animation view is hidden and the fallback image, if set, is
 * shown.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.ArrayList;

public class SvgaPlayer {
  public Context context;
  public SVGAImageView svgaView;
  public SVGAParser parser;
  /**
   * Holds asset names with the .svga suffix; index 0 is the one being decoded or played.
   */
  public ArrayList playQueue;
  public ImageView fallbackImage;

  public SvgaPlayer(Context context, SVGAImageView svgaView, ImageView fallbackImage) {
    this.context = context;
    this.svgaView = svgaView;
    this.fallbackImage = fallbackImage;
  }

  public void init() {
    parser = new SVGAParser(context);
    playQueue = new ArrayList();
    // onComplete replaces this callback once an animation loads, so it only handles events before
    // the first successful decode.
    svgaView.setCallback(new com.opensource.svgaplayer.SVGACallback() {
      @Override
      public void onFinished() {
        if (playQueue != null && playQueue.size() > 0) {
          playQueue.remove(0);
          if (playQueue != null && playQueue.size() > 0) {
            try {
              playNext();
            } catch (Exception e) {
              e.printStackTrace();
            }
          } else {
            stopIfFinished();
          }
        } else {
          stopIfFinished();
        }
      }

      @Override
      public void onStep(int i, double v) {

      }

      @Override
      public void onRepeat() {
        stopIfFinished();
      }
    });
  }

  public final void playNext() {
    if (playQueue.size() > 0) {
      try {
        // Decoding is asynchronous. The head stays in the queue until it plays out or fails, which
        // keeps enqueue from starting a second parse meanwhile.
        parser.decodeFromAssets((String) playQueue.get(0), new SVGAParser.ParseCompletion() {
          @Override
          public void onError() {
            // A file that fails to decode is dropped and the next one is tried, so one bad asset
            // does not stall the queue.
            if (playQueue.size() > 0) {
              playQueue.remove(0);
              playNext();
            } else {
              stopIfFinished();
            }
          }

          @Override
          public void onComplete(SVGAVideoEntity videoItem) {
            com.opensource.svgaplayer.SVGADrawable drawable = new com.opensource.svgaplayer.SVGADrawable(videoItem);
            svgaView.setImageDrawable(drawable);
            // Keeping frames after stop, with Forward fill, leaves the final frame on screen until
            // the view is hidden.
            svgaView.setClearsAfterStop(false);
            svgaView.setFillMode(SVGAImageView.FillMode.Forward);
            svgaView.startAnimation();
            svgaView.setCallback(new com.opensource.svgaplayer.SVGACallback() {
              @Override
              public void onFinished() {
                // Removes the finished head. The next name plays if one remains; otherwise the
                // animation view is swapped for the fallback image.
                if (playQueue.size() > 0) {
                  playQueue.remove(0);
                }
                if (playQueue.size() > 0) {
                  playNext();
                  return;
                }
                svgaView.setVisibility(View.GONE);
                if (fallbackImage != null)
                  fallbackImage.setVisibility(View.VISIBLE);
              }

              @Override
              public void onStep(int i, double v) {

              }

              @Override
              public void onRepeat() {

              }
            });
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      stopIfFinished();
    }
  }

  public void enqueue(String svgaName) {
    // Adding at size() appends. Example: enqueue("a") on an empty queue makes its size 1 and
    // starts playback, while a later enqueue("b") waits until a.svga finishes.
    playQueue.add(playQueue.size(), svgaName + ".svga");
    if (playQueue.size() == 1) {
      playNext();
    }
  }

  public final void stopIfFinished() {
    // Stops only when the view is still animating and nothing is queued.
    if (!svgaView.isAnimating() || playQueue.size() != 0) {
      return;
    }
    svgaView.stopAnimation();
  }
}
