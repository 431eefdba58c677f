/*
 * Disposes a Disposable only if it is non-null and not already disposed.
 */
package app.ui;

import io.reactivex.disposables.Disposable;

public abstract class DisposableUtil {
   public static void dispose(MvpPresenter presenter, Disposable disposable) {
      if (disposable != null && !disposable.isDisposed()) {
         disposable.dispose();
      }

   }
}
