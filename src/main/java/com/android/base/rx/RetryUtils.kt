package com.android.base.rx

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
}
