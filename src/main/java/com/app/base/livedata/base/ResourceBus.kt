package com.app.base.livedata.base

import androidx.lifecycle.LiveData
import com.android.base.app.aac.LiveBus
import com.android.base.data.Resource

object ResourceBus: LiveBus() {

    fun observeEvent(key: String?) = c<Resource<Any?>>(key ?: Resource::class.java.name) as LiveData<Resource<Any?>>
    fun postEvent(value: Resource<Any?>, receiver: String) = d(receiver).postValue(value)
}
