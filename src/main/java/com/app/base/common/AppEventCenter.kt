package com.app.base.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * App-wide events between screens that do not know each other: group settings changed, stuck tags
 * changed, the gallery moved, and keyed events (d(key)) that any screen may post and observe.
 */
class AppEventCenter private constructor() {

    private val channels = HashMap<String, MutableLiveData<*>>()

    /** The channel under key, made on first use. */
    @Suppress("UNCHECKED_CAST")
    fun <T> d(key: String): MutableLiveData<T> = synchronized(channels) {
        channels.getOrPut(key) { MutableLiveData<T>() } as MutableLiveData<T>
    }

    /** Groups removed from a settings list, by id. */
    val refreshSetDataEvent: MutableLiveData<String> = d(KEY_REFRESH_SET_DATA)

    /** True when the network came back. */
    val networkEvent: MutableLiveData<Boolean> = d(KEY_NETWORK)

    /** The stuck tags changed; the value tells which list. */
    fun events(): LiveData<Int> = d(KEY_STICK_TAGS)

    fun notifyStickTagsChanged(type: Int) = d<Int>(KEY_STICK_TAGS).postValue(type)

    fun postTopChanged(top: Boolean) = d<Boolean>(KEY_GROUP_TOP).postValue(top)

    fun postGroupInfo(info: Any) = d<Any>(KEY_GROUP_INFO).postValue(info)

    fun postNames(names: Any?) = d<Any?>(KEY_GROUP_NAMES).postValue(names)

    /** count is the change (negative for members removed) of the group's member count. */
    fun decreaseMemberCount(count: Int, groupId: String) =
        d<Pair<String, Int>>(KEY_MEMBER_COUNT).postValue(groupId to count)

    /** Posts the event to the observers of its class. */
    fun post(event: Any) = d<Any>(event.javaClass.name).postValue(event)

    /** The gallery's current position, for the screen that opened it. */
    fun postGalleryPosition(position: Int) = d<Int>(KEY_GALLERY_POSITION).postValue(position)

    fun observeGalleryPosition(observer: Observer<Int>) = d<Int>(KEY_GALLERY_POSITION).observeForever(observer)

    fun observeEvent(observer: Observer<Int>) = observeGalleryPosition(observer)

    @Suppress("UNCHECKED_CAST")
    fun addObserver(observer: Observer<Any>) = observeGalleryPosition(observer as Observer<Int>)

    companion object {
        const val KEY_REFRESH_SET_DATA = "app_event_refresh_set_data"
        const val KEY_NETWORK = "app_event_network"
        const val KEY_STICK_TAGS = "app_event_stick_tags"
        const val KEY_GROUP_TOP = "app_event_group_top"
        const val KEY_GROUP_INFO = "app_event_group_info"
        const val KEY_GROUP_NAMES = "app_event_group_names"
        const val KEY_MEMBER_COUNT = "app_event_member_count"
        const val KEY_GALLERY_POSITION = "app_event_gallery_position"

        private val INSTANCE = AppEventCenter()

        @JvmStatic
        fun getInstance(): AppEventCenter = INSTANCE
    }
}
