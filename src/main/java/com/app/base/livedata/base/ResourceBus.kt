package com.app.base.livedata.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.android.base.app.aac.LiveBus
import com.android.base.data.Resource

object ResourceBus: LiveBus() {

    fun observeEvent(key: String?) = c<Resource<Any?>>(key ?: Resource::class.java.name) as LiveData<Resource<Any?>>
    fun postEvent(value: Resource<Any?>, receiver: String) = d(receiver).postValue(value)

    /** A page's errors, posted with postEvent under its name. */
    fun pageChannel(pageName: String) = observeEvent(pageName)

    fun post(key: String, value: Any?) = d(key).postValue(value)

    fun register(key: String, owner: LifecycleOwner) = bindLifecycle(key, owner)
}
