package cn.garbevel.syyapp.publish.event

import cn.garbevel.syyapp.publish.common.LocationItem

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.android.base.app.aac.LiveBus
import com.app.base.data.api.GroupInfoData

object PublishEventBus : LiveBus() {

    /** The names callers reach this bus by. */
    val instance: PublishEventBus get() = this
    val bus: PublishEventBus get() = this
    val liveBus: PublishEventBus get() = this

    fun <T> publish(key: String): MutableLiveData<T> = getMutableLiveData(key)

    fun <T> getMutableEvent(key: String): MutableLiveData<T> = getMutableLiveData(key)

    /**
     * Ties the channel under [key] to [owner]: it is dropped when the owner is destroyed. Without a
     * key nothing is tied.
     */
    fun attachOwner(key: String?, owner: LifecycleOwner) {
        if (key != null) {
            bindLifecycle(key, owner)
        }
    }

    /**
     * postValue may be called from any thread; back-to-back posts deliver only the latest value.
     */
    fun postGroupInfo(value: GroupInfoData) {
        getLiveData<GroupInfoData>().postValue(value)
    }

    fun postLocation(value: LocationItem) {
        getLiveData<LocationItem>().postValue(value)
    }
}
