package com.android.base.rxutils

import androidx.lifecycle.MutableLiveData
import com.android.base.data.Resource
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Retries a failed source up to [times] times, [delayMillis] apart, when [predicate] (null: always) lets it. */
fun <T> Flowable<T>.retryWithDelay(times: Int, delayMillis: Long, predicate: ErrorPredicate? = null): Flowable<T> =
    retryWhen(RetryWithDelay(times, delayMillis, predicate))

fun <T> Observable<T>.retryWithDelay(times: Int, delayMillis: Long, predicate: ErrorPredicate? = null): Observable<T> =
    retryWhen { errors -> Flowable.fromPublisher(RetryWithDelay(times, delayMillis, predicate).apply(errors.toFlowable(BackpressureStrategy.BUFFER))).toObservable() }

fun <T> Single<T>.retryWithDelay(times: Int, delayMillis: Long, predicate: ErrorPredicate? = null): Single<T> =
    retryWhen(RetryWithDelay(times, delayMillis, predicate))

fun Completable.retryWithDelay(times: Int, delayMillis: Long, predicate: ErrorPredicate? = null): Completable =
    retryWhen(RetryWithDelay(times, delayMillis, predicate))

fun <T> Flowable<T>.retryDelay(times: Int, delayMillis: Long): Flowable<T> = retryWithDelay(times, delayMillis)

fun <T> Observable<T>.retryDelay(times: Int, delayMillis: Long): Observable<T> = retryWithDelay(times, delayMillis)

fun <T> Single<T>.retryDelay(times: Int, delayMillis: Long): Single<T> = retryWithDelay(times, delayMillis)

fun Completable.retryDelay(times: Int, delayMillis: Long): Completable = retryWithDelay(times, delayMillis)

/** Posts loading, then the source's value (null for a Completable) as success, or its error. */
fun <T> Flowable<out T>.subscribeWithLiveData(liveData: MutableLiveData<Resource<T>>): Disposable {
    liveData.postValue(Resource.loading())
    return subscribe({ liveData.postValue(Resource.success(it)) }, { liveData.postValue(Resource.error(it)) })
}

fun <T> Observable<out T>.subscribeWithLiveData(liveData: MutableLiveData<Resource<T>>): Disposable =
    toFlowable(BackpressureStrategy.LATEST).subscribeWithLiveData(liveData)

fun <T> Single<out T>.subscribeWithLiveData(liveData: MutableLiveData<Resource<T>>): Disposable = toFlowable().subscribeWithLiveData(liveData)

fun <T> Completable.subscribeWithLiveData(liveData: MutableLiveData<Resource<T>>): Disposable {
    liveData.postValue(Resource.loading())
    return subscribe({ liveData.postValue(Resource.success(null)) }, { liveData.postValue(Resource.error(it)) })
}

/** Subscribes for the values only; an error is logged, not thrown. */
fun <T> Flowable<T>.subscribeIgnoreError(onNext: (T) -> Unit): Disposable = subscribe(Consumer { onNext(it) }, ErrorLogConsumer.INSTANCE)

fun <T> Observable<T>.subscribeIgnoreError(onNext: (T) -> Unit): Disposable = subscribe(Consumer { onNext(it) }, ErrorLogConsumer.INSTANCE)

fun <T> Single<T>.subscribeIgnoreError(onSuccess: (T) -> Unit): Disposable = subscribe(Consumer { onSuccess(it) }, ErrorLogConsumer.INSTANCE)

fun <T : Disposable> T.addTo(composite: CompositeDisposable): T = apply { composite.add(this) }

fun <T : Disposable> T.addToCompositeDisposable(composite: CompositeDisposable): T = addTo(composite)

/**
 * A CompositeDisposable property: reading it after it was disposed gives a fresh one; setting it
 * disposes the one it replaces.
 */
class DisposableDelegate : ReadWriteProperty<Any?, CompositeDisposable> {
    private var disposables = CompositeDisposable()

    override fun getValue(thisRef: Any?, property: KProperty<*>): CompositeDisposable {
        if (disposables.isDisposed) disposables = CompositeDisposable()
        return disposables
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: CompositeDisposable) {
        if (value !== disposables) disposables.dispose()
        disposables = value
    }
}

typealias DisposableHolder = DisposableDelegate
typealias CompositeDisposableDelegate = DisposableDelegate

/** Binds a source to a LiveData of its Resource, as [subscribeWithLiveData]; the names callers use. */
object RxUtils {
    @JvmStatic
    fun <T> subscribeWithLiveData(completable: Completable, liveData: MutableLiveData<Resource<T>>) = completable.subscribeWithLiveData(liveData)

    @JvmStatic
    fun <T> subscribeWithLiveData(flowable: Flowable<out T>, liveData: MutableLiveData<Resource<T>>) = flowable.subscribeWithLiveData(liveData)
}

object RxBinder {
    @JvmStatic
    fun <T> subscribeWithLiveData(observable: Observable<out T>, liveData: MutableLiveData<Resource<T>>) = observable.subscribeWithLiveData(liveData)

    @JvmStatic
    fun <T> subscribeWithLiveData(completable: Completable, liveData: MutableLiveData<Resource<T>>) = completable.subscribeWithLiveData(liveData)

    @JvmStatic
    fun <T> subscribeWithLiveData(flowable: Flowable<out T>, liveData: MutableLiveData<Resource<T>>) = flowable.subscribeWithLiveData(liveData)
}

object RxLiveData {
    @JvmStatic
    fun <T> bindToLiveData(flowable: Flowable<out T>, liveData: MutableLiveData<Resource<T>>) = flowable.subscribeWithLiveData(liveData)

    @JvmStatic
    fun <T> bindToLiveData(single: Single<out T>, liveData: MutableLiveData<Resource<T>>) = single.subscribeWithLiveData(liveData)
}

object RxResourceKit {
    @JvmStatic
    fun <T> subscribe(completable: Completable, liveData: MutableLiveData<Resource<T>>) = completable.subscribeWithLiveData(liveData)

    @JvmStatic
    fun <T> subscribe(flowable: Flowable<out T>, liveData: MutableLiveData<Resource<T>>) = flowable.subscribeWithLiveData(liveData)

    @JvmStatic
    fun <T> subscribeWithLiveData(completable: Completable, liveData: MutableLiveData<Resource<T>>) = completable.subscribeWithLiveData(liveData)

    @JvmStatic
    fun <T> subscribeWithLiveData(flowable: Flowable<out T>, liveData: MutableLiveData<Resource<T>>) = flowable.subscribeWithLiveData(liveData)
}

object RxRetry {
    @JvmStatic
    fun <T> withRetry(flowable: Flowable<T>, times: Int, delayMillis: Long): Flowable<T> = flowable.retryWithDelay(times, delayMillis)

    @JvmStatic
    fun withRetry(completable: Completable, times: Int, delayMillis: Long): Completable = completable.retryWithDelay(times, delayMillis)

    @JvmStatic
    fun <T> withRetry(single: Single<T>, times: Int, delayMillis: Long): Single<T> = single.retryWithDelay(times, delayMillis)
}
