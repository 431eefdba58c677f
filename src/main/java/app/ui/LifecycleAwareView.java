/*
 * Adds four screen-level callbacks to DefaultLifecycleObserver; BasePresenter implements all four.
 */
package app.ui;

import androidx.lifecycle.DefaultLifecycleObserver;

public interface LifecycleAwareView extends DefaultLifecycleObserver {
   void onEnterScreen();

   void onLeaveScreen();

   void onParentVisible();

   void onPaused();
}
