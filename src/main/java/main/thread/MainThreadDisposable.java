package main.thread;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MainThreadDisposable implements Disposable {

  public final AtomicBoolean disposed = new AtomicBoolean();

  @Override
  public final void dispose() {
    // compareAndSet makes onDispose run at most once, even when dispose is called concurrently.
    if (disposed.compareAndSet(false, true)) {
      // onDispose always runs on the main thread: inline when already there, otherwise posted to
      // the main-thread scheduler.
      if (MainThreadUtils.checkMainThread()) {
        onDispose();
      }else {
        AndroidSchedulers.mainThread().scheduleDirect(() -> MainThreadDisposable.this.onDispose());
      }
    }
  }

  @Override
  public final boolean isDisposed() {
    return disposed.get();
  }

  /**
   * Implement this to release resources
   */
  public abstract void onDispose();

}
