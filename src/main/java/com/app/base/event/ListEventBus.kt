package com.app.base.event

import androidx.lifecycle.LiveData
import com.android.base.app.aac.LiveBus

/**
 * Every list type shares one key, List's class name, because T is erased at runtime (TagsContentFragment
 * hears every list, TextEditingFragment clears this key); a given event name is added to the key.
 */
object ListEventBus : LiveBus() {
    inline fun <reified T> getList(eventName: String? = null): LiveData<List<T>> {
        return observe(List::class.java.name + (eventName ?: ""))
    }

    inline fun <reified T> postList(value: List<T>, eventName: String? = null) {
        getEvent<List<T>>(List::class.java.name + (eventName ?: "")).postValue(value)
    }
}
