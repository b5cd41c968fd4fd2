package com.android.base.rx.autodispose

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.base.rxutils.ErrorLogConsumer
import com.uber.autodispose.FlowableSubscribeProxy
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.SingleSubscribeProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** Subscribes for the values only; an error is logged, not thrown. */
fun <T> FlowableSubscribeProxy<T>.subscribeIgnoreError(onNext: (T) -> Unit): Disposable = subscribe(Consumer { onNext(it) }, ErrorLogConsumer.INSTANCE)

fun <T> ObservableSubscribeProxy<T>.subscribeIgnoreError(onNext: (T) -> Unit): Disposable = subscribe(Consumer { onNext(it) }, ErrorLogConsumer.INSTANCE)

fun <T> SingleSubscribeProxy<T>.subscribeIgnoreError(onSuccess: (T) -> Unit): Disposable = subscribe(Consumer { onSuccess(it) }, ErrorLogConsumer.INSTANCE)

/** A LiveData of the values, for as long as the scope of the subscription lives. */
fun <T> FlowableSubscribeProxy<T>.toLiveData(): LiveData<T> {
    val liveData = MutableLiveData<T>()
    subscribe(Consumer { liveData.postValue(it) }, ErrorLogConsumer.INSTANCE)
    return liveData
}

fun <T> FlowableSubscribeProxy<T>.liveData(): LiveData<T> = toLiveData()
