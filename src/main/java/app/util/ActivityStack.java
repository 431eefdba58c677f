/*
 * Lazily created singleton that holds a stack of pushed activities. getTopActivity returns the
 * most recently pushed activity without removing it.
 */
package app.util;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    public Stack activities;
    public static ActivityStack instance;

    public static ActivityStack getInstance() {
        if (instance == null)
            instance = new ActivityStack();
        return instance;
    }

    public Activity getTopActivity() {
        // Returns null before any push, because the stack is only created on the first
        // pushActivity.
        if (activities == null || activities.empty())
            return null;
        return (Activity) activities.lastElement();
    }

    public void pushActivity(Activity activity) {
        if (activities == null)
            activities = new Stack();
        // Duplicates are not checked, so the same activity can appear more than once.
        activities.add(activity);
    }
}
