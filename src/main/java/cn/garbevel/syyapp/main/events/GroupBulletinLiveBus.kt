package cn.garbevel.syyapp.main.events

import androidx.lifecycle.LiveData
import cn.garbevel.syyapp.main.data.ActivityBulletinData
import com.android.base.app.aac.LiveBus
import com.app.base.data.models.BaseGroupInfo

object GroupBulletinLiveBus : LiveBus() {
    /**
     * Fixed key for group refresh, so callers cannot choose a receiver for it.
     */
    private const val EVENT_GROUP_REFRESH = "group_refresh"

    /** The bus itself, for callers that reach its channels through `bus`. */
    val bus: LiveBus get() = this

    /**
     * Receiver-keyed methods throw NullPointerException when receiver is null.
     */
    fun postGroupInfo(group: BaseGroupInfo, receiver: String?) {
        d(receiver!!).postValue(group)
    }

    fun observeGroupInfo(receiver: String?): LiveData<BaseGroupInfo> {
        return c(receiver!!)
    }

    fun postText(value: String, receiver: String?) {
        d(receiver!!).postValue(value)
    }

    fun postBulletin(value: ActivityBulletinData, receiver: String?) {
        d(receiver!!)
            .postValue(value)
    }

    /** Bulletin edits: an [ActivityBulletinData] on "bulletin_added_event", the removed id on "bulletin_removed_event". */
    fun observeEditContent(receiver: String?): LiveData<Any?> {
        return c(receiver!!)
    }

    fun postGroupRefresh(value: String = ""){
        d(EVENT_GROUP_REFRESH).postValue(value)
    }

}
