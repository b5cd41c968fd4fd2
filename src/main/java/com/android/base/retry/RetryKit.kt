package com.android.base.retry

import com.android.base.rxutils.retryWithDelay as retry
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

// com.android.base.rxutils.retryWithDelay under the package callers of this one use.

fun <T> Flowable<T>.retryWithDelay(times: Int, delayMillis: Long): Flowable<T> = retry(times, delayMillis)

fun <T> Observable<T>.retryWithDelay(times: Int, delayMillis: Long): Observable<T> = retry(times, delayMillis)

fun <T> Single<T>.retryWithDelay(times: Int, delayMillis: Long): Single<T> = retry(times, delayMillis)

fun Completable.retryWithDelay(times: Int, delayMillis: Long): Completable = retry(times, delayMillis)
