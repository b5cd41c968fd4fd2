/*
 * Exposes one LiveBus object through which pages observe and post values, chiefly Resource
 * objects, on channels keyed by string. Most members are aliases that forward to the same few
 * calls, so a value posted under a key reaches that key's observers whichever name is used.
 */
package com.app.base.livedata.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.base.app.aac.LiveBus
import com.android.base.app.aac.LiveBus.Channel
import com.android.base.data.Resource

object ResourceBus: LiveBus() {

    /**
     * A null key falls back to the Resource class name, so all null-key observers share one
     * channel.
     */
    fun observeEvent(key: String?) = c<Resource<Any?>>(key ?: Resource::class.java.name) as LiveData<Resource<Any?>>

    /** The channel under [key], typed by the caller. */
    @JvmName("observeEventTyped")
    fun <T> observeEvent(key: String?): LiveData<T> = getMutableLiveData(key ?: Resource::class.java.name)

    /**
     * postValue delivers later on the main thread; of several posts made before delivery, only the
     * last arrives.
     */
    fun postEvent(value: Resource<Any?>, receiver: String) = d(receiver).postValue(value)

    /** A page's errors, posted with postEvent under its name. */
    fun pageChannel(pageName: String) = observeEvent(pageName)

    fun post(key: String, value: Any?) = d(key).postValue(value)

    /** This bus, under the names callers reach it by. */
    val bus: ResourceBus get() = this
    val liveBus: ResourceBus get() = this
    val eventBus: ResourceBus get() = this

    fun registerOwner(key: String, owner: LifecycleOwner) = bindLifecycle(key, owner)

    fun bind(key: String, owner: LifecycleOwner) = bindLifecycle(key, owner)

    fun observeNamedEvent(key: String?) = observeEvent(key)

    fun errorChannel(key: String?) = observeEvent(key)

    fun getEventChannel(key: String?) = observeEvent(key)

    fun postResource(value: Resource<Any?>, receiver: String) = postEvent(value, receiver)

    fun observable(key: String): Channel = getChannel(key)

    fun getResourceLiveData(key: String): Channel = getChannel(key)

    @JvmName("getResourceLiveDataTyped")
    fun <T> getResourceLiveData(key: String): MutableLiveData<T> = getMutableLiveData(key)
}
