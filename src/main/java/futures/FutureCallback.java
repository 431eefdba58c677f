package futures;

/**
 * Receives the outcome of a ListenableFuture registered through Futures.addCallback: the value on
 * success, or the cause on failure.
 */
public interface FutureCallback {
   void onSuccess(Object result);

   void onFailure(Throwable t);
}
