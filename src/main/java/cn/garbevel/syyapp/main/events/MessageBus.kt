/*
 * Typed message channels on a LiveBus, each picked by a string key: the caller's name, or a
 * fallback when null is passed. Posters and observers meet only on the same key, with matching
 * value types.
 */
package cn.garbevel.syyapp.main.events

import androidx.lifecycle.LiveData
import com.android.base.app.aac.LiveBus

/**
 * 消息中心
 */
object MessageBus : LiveBus() {
    fun observeMessageRead(eventName: String? = "receiver_msg_read"): LiveData<String> {
        // An explicit null gives the key "java.lang.String", not "receiver_msg_read".
        return liveDataOf(eventName ?: String::class.java.name)
    }

    fun postList(receiver: String, value: List<Any>) {
        mutableLiveDataOf(receiver).postValue(value)
    }

    fun postNewMessage(event: NewMessageEvent, eventName: String? = null) {
        mutableLiveDataOf(eventName ?: NewMessageEvent::class.java.name).postValue(event)
    }


    fun observeEvent(eventName: String?): LiveData<Boolean> {
        return liveDataOf(eventName ?: Boolean::class.javaObjectType.name)
    }
    fun postBooleanWithDefaults(eventName: String? = null, value: Boolean = true) {
        mutableLiveDataOf(eventName ?: Boolean::class.javaObjectType.name).postValue(value)
    }

    fun postBoolean(eventName: String?, value: Boolean) {
        mutableLiveDataOf(eventName ?: Boolean::class.javaObjectType.name).postValue(value)
    }
}
