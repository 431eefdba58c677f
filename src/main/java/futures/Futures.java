/*
 * Runs a FutureCallback once a ListenableFuture completes. addCallback registers a CallbackRunner
 * as the future's listener on the given executor. The runner reads the result through getDone and
 * routes it to onSuccess or onFailure.
 */
package futures;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class Futures extends AbstractFuture {
   public static void addCallback(ListenableFuture future, FutureCallback callback, Executor executor) {
      Preconditions.checkNotNull(callback);
      future.addListener(new Futures.CallbackRunner(future, callback), executor);
   }

   public static Object getDone(Future future) throws ExecutionException {
      // A future that is not done makes checkState throw IllegalStateException instead of
      // blocking. In CallbackRunner that exception is caught as a RuntimeException and sent to
      // onFailure.
      Preconditions.checkState(future.isDone(), "Future was expected to be done: %s", future);
      return FutureResults.get(future);
   }

   public static final class CallbackRunner implements Runnable {
      public final Future future;
      public final FutureCallback callback;

      public CallbackRunner(Future future, FutureCallback callback) {
         this.future = future;
         this.callback = callback;
      }

      @Override
      public void run() {
         Future done = this.future;

         Object result;
         try {
            result = Futures.getDone(done);
         } catch (ExecutionException e) {
            // The cause is passed rather than the ExecutionException wrapper, so callbacks see the
            // exception the computation threw.
            this.callback.onFailure(e.getCause());
            return;
         } catch (RuntimeException e) {
            this.callback.onFailure(e);
            return;
         } catch (Error e) {
            this.callback.onFailure(e);
            return;
         }

         // onSuccess sits outside the try, so an exception it throws propagates to the executor
         // instead of reaching onFailure.
         this.callback.onSuccess(result);
      }

      @Override
      public String toString() {
         return getClass().getSimpleName() + "{" + this.callback + "}";
      }
   }
}
