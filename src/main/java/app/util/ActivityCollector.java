/*
 * Keeps one shared, app-wide list of activities so they can be finished together. addActivity
 * registers each activity once, and finishAll finishes every registered one and then empties the
 * list.
 */
package app.util;

import android.app.Activity;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public abstract class ActivityCollector {
    public static List activities = new LinkedList();

    public static void addActivity(Activity activity) {
        // The contains check keeps an activity from being listed twice, so finishAll calls finish
        // on it only once.
        if (!activities.contains(activity)) {
            activities.add(activity);

        }
    }

    public static void finishAll() {
        Iterator iterator = activities.iterator();
        while (iterator.hasNext()) {
            ((Activity) iterator.next()).finish();
        }
        // Clearing after the loop leaves the list empty, so a later finishAll does nothing until
        // activities are added again.
        activities.clear();
    }
}
