/*
 * Typed helpers for activity events. Each poster passes a string key to d and calls postValue on
 * the result, and each observer returns c(key) as LiveData. Keys come from the receiver or, when
 * it is absent, from a private constant or a class name.
 */
package cn.garbevel.syyapp.main.events

import androidx.lifecycle.LiveData
import cn.garbevel.syyapp.main.data.UpdateActivityData
import com.android.base.app.aac.LiveBus

object ActivityLiveBus : LiveBus() {
    private const val RECEIVER_ACTIVITY_EDIT_CONTENT = "receiver_activity_edit_content"
    private const val RECEIVER_ACTIVITY_UPDATE_INFO = "receiver_activity_update_info"

    fun postFlag(value: Boolean, receiver: String?) {
        d(receiver!!).postValue(value)
    }

    fun observeEditContent(receiver: String?): LiveData<String> {
        return c(receiver!!)
    }

    /**
     * Omitting receiver keys on RECEIVER_ACTIVITY_EDIT_CONTENT, while an explicit null keys on
     * String's class name.
     */
    fun postEditContent(value: String, receiver: String? = RECEIVER_ACTIVITY_EDIT_CONTENT) {
        d(receiver ?: String::class.java.name).postValue(value)
    }

    fun postContent(value: String, receiver: String?) {
        d(receiver!!).postValue(value)
    }

    fun observeUpdateInfo(receiver: String?): LiveData<UpdateActivityData> {
        var realReceiver = receiver
        // A null or empty receiver both become RECEIVER_ACTIVITY_UPDATE_INFO, the same key
        // postUpdateInfo uses by default.
        if (realReceiver.isNullOrEmpty()) {
            realReceiver = RECEIVER_ACTIVITY_UPDATE_INFO
        }
        return c(realReceiver ?: UpdateActivityData::class.java.name)
    }

    fun postUpdateInfo(
        value: UpdateActivityData,
        receiver: String? = RECEIVER_ACTIVITY_UPDATE_INFO
    ) {
        d(receiver ?: UpdateActivityData::class.java.name).postValue(value)
    }
}
