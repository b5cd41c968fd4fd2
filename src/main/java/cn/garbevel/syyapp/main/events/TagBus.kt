/*
 * LiveBus channels for tag save, create, delete and edit, each on a fixed key, plus one integer
 * channel.
 */
package cn.garbevel.syyapp.main.events

import androidx.lifecycle.LiveData
import com.android.base.app.aac.LiveBus
import com.app.base.data.api.StickLabel

object TagBus : LiveBus() {
    fun observeTagSave(): LiveData<String> {
        return liveDataOf("receiver_tag_save_tag")
    }

    fun observeTagCreate(): LiveData<StickLabel> {
        return liveDataOf("receiver_tag_create")
    }

    fun observeTagDelete(): LiveData<StickLabel> {
        return liveDataOf("receiver_tag_del")
    }

    fun observeTagEdit(): LiveData<StickLabel> {
        return liveDataOf("receiver_tag_edit")
    }

    /**
     * With no name the key is "java.lang.Integer", because javaObjectType names the boxed class;
     * this matches the fallback in postInteger.
     */
    fun observeInteger(eventName: String? = null): LiveData<Int> {
        return liveDataOf(eventName ?: Int::class.javaObjectType.name)
    }

    /**
     * Posts 0 when called with no arguments.
     */
    fun postInteger(value: Int = 0, eventName: String? = null) {
        mutableLiveDataOf(eventName ?: Int::class.javaObjectType.name).postValue(value)
    }
}
