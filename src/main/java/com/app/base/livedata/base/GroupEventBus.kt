// The bus the group name page listens on, in the package its caller imports. Its channels are
// ResourceBus's, where GroupSetViewModel posts the page's results.
package com.app.base.livedata.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

object BEventBus {

    /** Drops the channel under key when owner is destroyed. */
    fun register(key: String, owner: LifecycleOwner) = ResourceBus.bindLifecycle(key, owner)

    /** The channel under key; a late observer still gets the last value posted. */
    fun <T> observeStickyEvent(key: String): LiveData<T> = ResourceBus.getMutableLiveData(key)

    fun <T> observeEvent(key: String): LiveData<T> = ResourceBus.getMutableLiveData(key)
}
