package com.android.base.app.aac

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * An event bus of LiveData channels looked up by key: a post and its observers meet under the
 * same key. Subclasses give the channels names; the other names below (c, d, of...) are the ones
 * they and their callers use for the same two things, observing and posting.
 */
open class LiveBus {

    /** A channel whose observers may take any payload type; the poster and observer agree on it. */
    class Channel : MutableLiveData<Any?>() {
        @Suppress("UNCHECKED_CAST")
        @JvmName("observeTyped")
        fun <T> observe(owner: LifecycleOwner, observer: Observer<T>) {
            super.observe(owner, observer as Observer<in Any?>)
        }
    }

    private val channels = HashMap<String, Channel>()

    /** The channel under [key], made on first use. */
    fun getChannel(key: String): Channel = synchronized(channels) {
        channels.getOrPut(key) { Channel() }
    }

    /**
     * As [getChannel], typed by the caller. Each name below that callers use both with and without
     * a type argument has the two forms: the untyped one gives the [Channel].
     */
    @JvmName("getChannelTyped")
    fun <T> getChannel(key: String): MutableLiveData<T> = getMutableLiveData(key)

    fun of(key: String): Channel = getChannel(key)

    fun event(key: String): Channel = getChannel(key)

    @Suppress("UNCHECKED_CAST")
    fun <T> getMutableLiveData(key: String): MutableLiveData<T> = getChannel(key) as MutableLiveData<T>

    inline fun <reified T> getLiveData(key: String = T::class.java.name): MutableLiveData<T> = getMutableLiveData(key)

    fun channel(key: String): Channel = getChannel(key)

    @JvmName("channelTyped")
    fun <T> channel(key: String): MutableLiveData<T> = getMutableLiveData(key)

    fun getEvent(key: String): Channel = getChannel(key)

    @JvmName("getEventTyped")
    fun <T> getEvent(key: String): MutableLiveData<T> = getMutableLiveData(key)

    fun with(key: String): Channel = getChannel(key)

    fun user(key: String): Channel = getChannel(key)

    fun <T> observe(key: String): LiveData<T> = getMutableLiveData(key)

    fun <T> liveDataOf(key: String): LiveData<T> = getMutableLiveData(key)

    fun liveData(key: String): LiveData<Any?> = getChannel(key)

    fun mutableLiveDataOf(key: String): MutableLiveData<Any?> = getChannel(key)

    fun mutableLiveData(key: String): MutableLiveData<Any?> = getChannel(key)

    fun eventLiveData(key: String): MutableLiveData<Any?> = getChannel(key)

    fun subscribe(key: String): LiveData<Any?> = getChannel(key)

    @JvmName("subscribeTyped")
    fun <T> subscribe(key: String): LiveData<T> = getMutableLiveData(key)

    fun <T> c(key: String): LiveData<T> = getMutableLiveData(key)

    fun d(key: String): MutableLiveData<Any?> = getChannel(key)

    fun get(key: String): Channel = getChannel(key)

    @JvmName("getTyped")
    fun <T> get(key: String): MutableLiveData<T> = getMutableLiveData(key)

    fun register(key: String, owner: LifecycleOwner) = bindLifecycle(key, owner)

    /** Drops the channel under [key] when [owner] is destroyed, for keys that belong to one page. */
    fun bindLifecycle(key: String, owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    synchronized(channels) { channels.remove(key) }
                }
            }
        })
    }

}

/**
 * Observes the values posted from now on. The bus keeps the last value of each channel: a value posted for an earlier
 * page is not this page's (a login result kept for an earlier login page would sign the old user in again after a logout).
 */
fun <T> LiveData<T>.observeNew(owner: LifecycleOwner, observer: Observer<T>) {
    // The kept value is the first one handed to a new observer; a later post of an equal value (true again) counts.
    var skipKept = value != null
    observe(owner, Observer<T> { if (skipKept) skipKept = false else observer.onChanged(it) })
}
