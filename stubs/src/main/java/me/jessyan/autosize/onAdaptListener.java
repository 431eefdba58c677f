// Stands in for AndroidAutoSize's me.jessyan.autosize.onAdaptListener (not served by any
// registry): told before and after an activity's density is adapted.
package me.jessyan.autosize;

import android.app.Activity;

public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
