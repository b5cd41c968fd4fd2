package com.android.base.rx

import androidx.lifecycle.MutableLiveData
import com.android.base.data.Resource
import com.android.base.rxutils.ErrorPredicate
import com.android.base.rxutils.retryWithDelay as retry
import com.android.base.rxutils.subscribeWithLiveData as bind
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.io.IOException

// The Rx helpers of com.android.base.rxutils under the names callers of this package use.

fun <T> Flowable<T>.retryWithDelay(times: Int, delayMillis: Long): Flowable<T> = retry(times, delayMillis)

fun <T> Observable<T>.retryWithDelay(times: Int, delayMillis: Long): Observable<T> = retry(times, delayMillis)

fun <T> Single<T>.retryWithDelay(times: Int, delayMillis: Long): Single<T> = retry(times, delayMillis)

fun Completable.retryWithDelay(times: Int, delayMillis: Long): Completable = retry(times, delayMillis)

fun <T> Observable<T>.retryWhen(times: Int, delayMillis: Long): Observable<T> = retry(times, delayMillis)

fun <T> Flowable<T>.retryWhen(times: Int, delayMillis: Long): Flowable<T> = retry(times, delayMillis)

/** Retries only while the server cannot be reached: an I/O failure or an HTTP 5xx answer. */
private val httpUnavailable = ErrorPredicate { it is IOException || (it is retrofit2.HttpException && it.code() >= 500) }

fun <T> Flowable<T>.retryWhenHttpUnavailable(times: Int, delayMillis: Long): Flowable<T> = retry(times, delayMillis, httpUnavailable)

fun <T> Single<T>.retryWhenHttpUnavailable(times: Int, delayMillis: Long): Single<T> = retry(times, delayMillis, httpUnavailable)

fun Completable.retryWhenHttpUnavailable(times: Int, delayMillis: Long): Completable = retry(times, delayMillis, httpUnavailable)

fun <T> Flowable<out T>.subscribeWithLiveData(liveData: MutableLiveData<Resource<T>>): Disposable = bind(liveData)

fun <T> Observable<out T>.subscribeWithLiveData(liveData: MutableLiveData<Resource<T>>): Disposable = bind(liveData)

fun <T> Single<out T>.subscribeWithLiveData(liveData: MutableLiveData<Resource<T>>): Disposable = bind(liveData)

fun <T> Completable.subscribeWithLiveData(liveData: MutableLiveData<Resource<T>>): Disposable = bind(liveData)

fun <T> Completable.subscribeCompletableWithLiveData(liveData: MutableLiveData<Resource<T>>): Disposable = bind(liveData)

fun <T> subscribeByLiveData(completable: Completable, liveData: MutableLiveData<Resource<T>>): Disposable = completable.bind(liveData)

fun <T> subscribeByLiveData(flowable: Flowable<out T>, liveData: MutableLiveData<Resource<T>>): Disposable = flowable.bind(liveData)

fun <T> taskConverter(task: Completable, liveData: MutableLiveData<Resource<T>>): Disposable = task.bind(liveData)

fun <T> taskConverter(task: Flowable<out T>, liveData: MutableLiveData<Resource<T>>): Disposable = task.bind(liveData)

typealias RxResourceKit = com.android.base.rxutils.RxResourceKit
