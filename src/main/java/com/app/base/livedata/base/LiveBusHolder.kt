package com.app.base.livedata.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.base.app.aac.LiveBus

/**
 * The app's shared LiveBus: keyed channels that screens post to and observe ("small_window_play",
 * "save_draft", "receiver_bind_success"...).
 */
object LiveBusHolder {

    val liveBus = LiveBus()

    val bus: LiveBus
        get() = liveBus

    fun channel(key: String): LiveBus.Channel = liveBus.getChannel(key)

    @JvmName("channelTyped")
    fun <T> channel(key: String): MutableLiveData<T> = liveBus.channel<T>(key)

    fun getChannel(key: String): LiveBus.Channel = liveBus.getChannel(key)

    fun mutableLiveData(key: String): MutableLiveData<Any?> = liveBus.mutableLiveData(key)

    fun liveData(key: String): LiveData<Any?> = liveBus.liveData(key)

    fun get(key: String): LiveBus.Channel = liveBus.getChannel(key)

    /** The channel lives as long as the owner: it is dropped when the owner is destroyed. */
    fun register(key: String, owner: LifecycleOwner) = liveBus.bindLifecycle(key, owner)
}
