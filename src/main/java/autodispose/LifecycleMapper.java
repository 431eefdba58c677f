/*
 * Maps a lifecycle event to the event that ends its scope.
 */
package autodispose;

import io.reactivex.functions.Function;

public interface LifecycleMapper extends Function {

  @Override
  Object apply(Object event);
}
