/*
 * Builds the Completable that marks the end of a lifecycle scope. resolveScopeChecked reads the
 * provider's current event and maps it to the ending event. takeFirstEvent then waits on the
 * lifecycle stream for the first later event that reaches that end. Comparable events match at or
 * after the end, and other events match only by equality.
 */
package autodispose;

import com.uber.autodispose.lifecycle.LifecycleEndedException;
import com.uber.autodispose.lifecycle.LifecycleNotStartedException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;

import java.util.Comparator;

import com.uber.autodispose.AutoDisposePlugins;
import com.uber.autodispose.OutsideScopeException;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public abstract class AutoDisposeHelper {

  public static final Comparator<Comparable> NATURAL_ORDER = (Comparator<Comparable>) Comparable::compareTo;

  @SuppressWarnings("unchecked")
  public static boolean isAtOrAfter(Comparator comparator, Object scope, Object event) {
    // Argument order matters because event is compared against scope. For example, with Integer
    // events and scope 3, event 4 gives true and event 2 gives false.
    return comparator.compare(event, scope) >= 0;
  }

  public static boolean isEqualTo(Object scope, Object event) {
    return event.equals(scope);
  }

  @SuppressWarnings("unchecked")
  public static <T> CompletableSource takeFirstEvent(Observable takeUntil, T scope) {
    Comparator<T> comparator = scope instanceof Comparable ? (Comparator) NATURAL_ORDER : null;
    return takeFirstMatching(takeUntil, scope, comparator);
  }

  public static <T> CompletableSource takeFirstMatching(Observable takeUntil, T scope, Comparator<T> comparator) {

    Predicate filter = comparator != null ? lifecycleEvent -> isAtOrAfter(comparator, scope, lifecycleEvent) : lifecycleEvent -> isEqualTo(scope, lifecycleEvent);

    @SuppressWarnings("unchecked")
    CompletableSource termination = takeUntil.skip(1L).takeUntil(filter).ignoreElements();
    return termination;
  }

  public static CompletableSource resolveScope(ScopeProvider scopeProvider) {
    return resolveScopeChecked(scopeProvider, true);
  }

  @SuppressWarnings("unchecked")
  public static CompletableSource resolveScopeChecked(ScopeProvider scopeProvider, boolean withCheck) {
    Object lifecycleEvent = scopeProvider.getLifecycleEvent();
    @SuppressWarnings("rawtypes")
    LifecycleMapper mapper = scopeProvider.getEventMapper();
    if (lifecycleEvent == null) {
      throw new LifecycleNotStartedException();
    }
    Object scope;
    try {
      scope = mapper.apply(lifecycleEvent);
    } catch (Exception e) {
      // An ended lifecycle goes to the outside-scope handler only when checking is on. With no
      // handler it is rethrown; otherwise the scope completes at once.
      if (!withCheck || !(e instanceof LifecycleEndedException)) {
        return Completable.error(e);
      }
      Consumer<? super OutsideScopeException> handler = AutoDisposePlugins.getOutsideScopeHandler();
      if (handler == null) {
        throw (LifecycleEndedException) e;
      }
      try {
        handler.accept((LifecycleEndedException) e);
        return Completable.complete();
      } catch (Exception ex) {
        return Completable.error(ex);
      }
    }
    return takeFirstEvent(scopeProvider.getLifecycleObservable(), scope);
  }

}
