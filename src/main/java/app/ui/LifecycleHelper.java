/*
 * Static hooks that take a LifecycleAwareView; BasePresenter calls bindDestroy on entering a
 * screen and bindCreate on leaving one.
 */
package app.ui;

public abstract class LifecycleHelper {
   public static void bindCreate(LifecycleAwareView view) {
   }

   public static void bindDestroy(LifecycleAwareView view) {
   }

   public static void bindResume(LifecycleAwareView view) {
   }

   public static void bindStart(LifecycleAwareView view) {
   }
}
