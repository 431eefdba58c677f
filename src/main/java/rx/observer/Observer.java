/*
 * Untyped observer callbacks for subscription, items, errors and completion, with items passed as
 * Object.
 */
package rx.observer;

import io.reactivex.disposables.Disposable;

public interface Observer {

  void onComplete();

  void onError(Throwable throwable);

  void onNext(Object o);

  void onSubscribe(Disposable disposable);

}
