package futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public abstract class FutureResults {
   /**
    * Waits for the future's value without giving up on interruption. An interruption met while
    * waiting is restored on the thread before returning or throwing.
    */
   public static Object get(Future future) throws ExecutionException {
      boolean interrupted = false;
      try {
         while (true) {
            try {
               return future.get();
            } catch (InterruptedException e) {
               interrupted = true;
            }
         }
      } finally {
         if (interrupted) {
            Thread.currentThread().interrupt();
         }
      }
   }
}
