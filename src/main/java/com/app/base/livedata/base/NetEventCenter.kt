package com.app.base.livedata.base

import androidx.lifecycle.MutableLiveData
import com.android.base.app.aac.LiveBus

/**
 * Results of requests handed from a view model to its page, on a channel named after the page.
 */
object NetEventCenter {
    private val bus = LiveBus()

    fun channel(tag: String): MutableLiveData<Any?> = bus.mutableLiveData(tag)
}
