package autodispose;


import io.reactivex.Observable;

/**
 * Supplies the current event, the event stream and the mapper that AutoDisposeHelper turns into a
 * completion signal.
 */
public interface ScopeProvider extends com.uber.autodispose.ScopeProvider {

  /**
   * This returns the "current" lifecycle event. Scopes will fail if this is null.
   */
  Object getLifecycleEvent();

  /**
   * Returns an Observable representing this lifecycle events.
   */
  Observable getLifecycleObservable();

  /**
   * Turns a lifecycle event into the event used to determine the "end" of the current scope.
   */
  LifecycleMapper getEventMapper();
}
