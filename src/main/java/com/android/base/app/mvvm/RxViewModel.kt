package com.android.base.app.mvvm

import androidx.lifecycle.ViewModel
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.CompletableSubscribeProxy
import com.uber.autodispose.FlowableSubscribeProxy
import com.uber.autodispose.MaybeSubscribeProxy
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.ScopeProvider
import com.uber.autodispose.SingleSubscribeProxy
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.CompletableSubject

/**
 * A ViewModel whose Rx subscriptions made through autoDispose end when it is cleared.
 */
abstract class RxViewModel : ViewModel(), ScopeProvider {

    private val cleared = CompletableSubject.create()

    override fun requestScope(): CompletableSource = cleared

    override fun onCleared() {
        super.onCleared()
        cleared.onComplete()
    }

    /** Called when the user logs out; a ViewModel that holds the user's data drops it here. */
    open fun onLogout() {}

    fun <T> autoDispose(flowable: Flowable<T>): FlowableSubscribeProxy<T> = flowable.`as`(AutoDispose.autoDisposable(this))

    fun <T> autoDispose(observable: Observable<T>): ObservableSubscribeProxy<T> = observable.`as`(AutoDispose.autoDisposable(this))

    fun <T> autoDispose(single: Single<T>): SingleSubscribeProxy<T> = single.`as`(AutoDispose.autoDisposable(this))

    fun <T> autoDispose(maybe: Maybe<T>): MaybeSubscribeProxy<T> = maybe.`as`(AutoDispose.autoDisposable(this))

    fun autoDispose(completable: Completable): CompletableSubscribeProxy = completable.`as`(AutoDispose.autoDisposable<Any>(this))

    @JvmName("autoDisposeFlowable")
    fun <T> Flowable<T>.autoDispose(): FlowableSubscribeProxy<T> = autoDispose(this)

    @JvmName("autoDisposeObservable")
    fun <T> Observable<T>.autoDispose(): ObservableSubscribeProxy<T> = autoDispose(this)

    @JvmName("autoDisposeSingle")
    fun <T> Single<T>.autoDispose(): SingleSubscribeProxy<T> = autoDispose(this)

    @JvmName("autoDisposeMaybe")
    fun <T> Maybe<T>.autoDispose(): MaybeSubscribeProxy<T> = autoDispose(this)

    @JvmName("autoDisposeCompletable")
    fun Completable.autoDispose(): CompletableSubscribeProxy = autoDispose(this)

}
