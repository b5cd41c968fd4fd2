package cn.garbevel.syyapp.publish.event

import cn.garbevel.syyapp.publish.common.LocationItem

import com.android.base.app.aac.LiveBus
import com.app.base.data.api.GroupInfoData

object PublishEventBus : LiveBus() {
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
