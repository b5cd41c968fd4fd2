/*
 * Turns a TextView's after-text-change callbacks into an Observable of events, starting with one
 * built from the current text. Each subscription registers its own watcher, and that watcher is
 * also the subscription's disposable. Disposing it removes the watcher from the view. The
 * before-change and on-change callbacks are ignored.
 */
package app.rx.observable.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.rx.observable.InitialValueObservable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class TextViewAfterTextChangeObservable(private val  view: TextView) : InitialValueObservable<TextViewAfterTextChangeEvent>(){
  public override fun initialValue(): TextViewAfterTextChangeEvent = TextViewAfterTextChangeEvent(view, view.editableText)
  override fun attachObserver(observer: Observer<in TextViewAfterTextChangeEvent>) {
    val listener = Listener(view, observer)
    // Hands the disposable to the observer before the watcher is added, so the observer can
    // dispose before any event arrives.
    observer.onSubscribe(listener)
    view.addTextChangedListener(listener)
  }
  private class Listener(private val view: TextView, private val observer: Observer<in TextViewAfterTextChangeEvent>) : MainThreadDisposable(), TextWatcher {
    override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(editable: Editable) {
      observer.onNext(TextViewAfterTextChangeEvent(view, editable))
    }
    override fun onDispose() {
      view.removeTextChangedListener(this)
    }
  }
}
