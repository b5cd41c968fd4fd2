package com.android.base.rx

import androidx.lifecycle.MutableLiveData
import com.android.base.data.Resource
import com.android.base.rxutils.subscribeWithLiveData
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Subscribing helpers for streams the callers don't dispose themselves. An error ends the stream and is
 * logged, so it never reaches RxJava's global handler.
 */
object RetryUtils {

    @JvmStatic
    fun <T> subscribeOnNext(source: Observable<T>, onNext: (T) -> Unit): Disposable =
        source.subscribe({ onNext(it) }, { Timber.e(it, "subscribeOnNext") })

    @JvmStatic
    fun <T> subscribeOnNext(source: Flowable<T>, onNext: (T) -> Unit): Disposable =
        source.subscribe({ onNext(it) }, { Timber.e(it, "subscribeOnNext") })

    /** Posts loading, then success (with the value) or the error, to liveData. */
    @JvmStatic
    fun <T> subscribeWithLiveData(completable: Completable, liveData: MutableLiveData<Resource<T>>) = completable.subscribeWithLiveData(liveData)

    @JvmStatic
    fun <T> subscribeWithLiveData(flowable: Flowable<out T>, liveData: MutableLiveData<Resource<T>>) = flowable.subscribeWithLiveData(liveData)

    @JvmStatic
    fun <T> subscribeToLiveData(completable: Completable, liveData: MutableLiveData<Resource<T>>) = completable.subscribeWithLiveData(liveData)

    @JvmStatic
    fun <T> subscribeToLiveData(flowable: Flowable<out T>, liveData: MutableLiveData<Resource<T>>) = flowable.subscribeWithLiveData(liveData)
}
