/*
 * A process-wide singleton that passes Int values from post to one observer through
 * SingleLiveData. Because observeForever is tied to no lifecycle, the observer stays registered
 * until unobserve removes it or observe replaces it.
 */
package com.app.base.common

import androidx.lifecycle.Observer
import com.android.base.app.aac.SingleLiveData

/**
 * 事件总线
 */
class IntEventBus {
    private val liveData = SingleLiveData<Int>()

    private var observer: Observer<Int>? = null

    companion object {
        val instance = SingletonHolder.holder
    }

    private object SingletonHolder {
        val holder = IntEventBus()
    }

    fun unobserve(){
            observer?.let {
                liveData.removeObserver(it)
            }
    }

    fun post(value: Int) {
        liveData.postValue(value)
    }

    fun observe(observer: Observer<Int>) {
        // A new observer replaces the previous one, so only the latest one receives posts.
        this.observer?.let {
            liveData.removeObserver(it)
        }
        this.observer = observer
        liveData.observeForever(observer)
    }
}
