package app.analytics;

import com.blankj.utilcode.util.Utils;

import app.util.LogHelper;

/**
 * The app's event tracking. The analytics service behind it is not part of this build, so each
 * event is written to the app's log, named by a string resource, a plain name or a TrackEvent.
 */
public final class Analytics {

    private Analytics() {
    }

    public static void logEvent(int nameRes) {
        logEvent(Utils.getApp().getString(nameRes));
    }

    public static void logEvent(String name) {
        LogHelper.log("event " + name);
    }

    public static void track(TrackEvent event) {
        logEvent(event.name().toLowerCase());
    }

    public static void trackChapterLoad() {
        logEvent("chapter_load");
    }

    public static void trackPurchase(String productId, double price) {
        logEvent("purchase " + productId + " " + price);
    }
}
