/*
 * Attaches each subscriber through the subclass hook, then at once emits the current value, so
 * subscribers start from the present state.
 */
package app.rx.observable

import io.reactivex.Observable
import io.reactivex.Observer

abstract class InitialValueObservable<T> : Observable<T>() {
  override fun subscribeActual(observer: Observer<in T>) {
    attachObserver(observer)
    observer.onNext(initialValue())
  }

  protected abstract fun initialValue(): T

  protected abstract fun attachObserver(observer: Observer<in T>)
}
