package cn.garbevel.syyapp.main.events

import androidx.lifecycle.LiveData
import cn.garbevel.syyapp.group.data.SimpleData
import com.android.base.app.aac.LiveBus
import com.app.base.common.GroupOwnerChangedEvent
import com.app.base.common.RefreshGroupNumEvent
import com.app.base.data.models.ChangedGroupInfo
import com.app.base.data.models.EditEvent
import com.app.base.data.models.EventGroupInfo

object GroupLiveBus : LiveBus() {
    /**
     * Shared default key for postSetRefresh and observeSetRefresh.
     */
    private const val RECEIVER_SET_REFRESH = "receiver_group_set_refresh"

    /**
     * postText and postName post Strings under the caller's receiver, and the same receiver
     * reaches both through observeString.
     */
    fun postText(value: String, receiver: String?) {
        d(receiver!!).postValue(value)
    }

    fun postName(value: String, receiver: String?) {
        d(receiver!!).postValue(value)
    }

    // The receiver is ignored; the event is always keyed by the class name.
    fun postChangedGroup(
        value: ChangedGroupInfo,
        receiver: String? = null
    ) {
        d(ChangedGroupInfo::class.java.name).postValue(value)
    }

    /**
     * Receiver is non-nullable here, so no null check or fallback is needed.
     */
    fun postSimpleData(value: SimpleData, receiver: String) {
        d(receiver).postValue(value)
    }

    // The receiver is ignored; the event is always keyed by the class name.
    fun postEventGroup(value: EventGroupInfo, receiver: String? = null) {
        d(EventGroupInfo::class.java.name)
            .postValue(value)
    }

    // The receiver is ignored; the event is always keyed by the class name.
    fun postGroupSignal(
        value: RefreshGroupNumEvent,
        receiver: String? = null
    ) {
        d(RefreshGroupNumEvent::class.java.name).postValue(value)
    }

    // The receiver is ignored; the event is always keyed by the class name.
    fun postEdit(value: EditEvent, receiver: String? = null) {
        d(EditEvent::class.java.name).postValue(value)
    }

    /**
     * An explicit null uses the Boolean class name, matching observeSetRefresh given null, so both
     * sides still pair.
     */
    fun postSetRefresh(result: Boolean, receiver: String? = RECEIVER_SET_REFRESH) {
        d(receiver ?: Boolean::class.java.name).postValue(result)
    }

    fun observeString(receiver: String?): LiveData<String> {
        // Throws NullPointerException on a null receiver.
        return c(receiver!!)
    }

    // The receiver is ignored; the event is always keyed by the class name.
    fun observeChangedGroup(receiver: String? = null): LiveData<ChangedGroupInfo> {
        return c(ChangedGroupInfo::class.java.name)
    }

    // The receiver is ignored; the event is always keyed by the class name.
    fun observeEventGroup(receiver: String? = null): LiveData<EventGroupInfo> {
        return c(EventGroupInfo::class.java.name)
    }

    // The receiver is ignored; the event is always keyed by the class name.
    fun observeGroupSignal(receiver: String? = null): LiveData<RefreshGroupNumEvent> {
        return c(RefreshGroupNumEvent::class.java.name)
    }

    fun observeSetRefresh(receiverSetRefresh: String? = RECEIVER_SET_REFRESH): LiveData<Boolean> {
        return c(receiverSetRefresh ?: Boolean::class.java.name)
    }

    /**
     * The default receiver is the empty string, not null, so the class-name key is used only when
     * null is passed.
     */
    fun observeOwnerChanged(receiver: String? = ""): LiveData<GroupOwnerChangedEvent> {
        return c(receiver ?: GroupOwnerChangedEvent::class.java.name)
    }

    // The receiver is ignored; the event is always keyed by the class name.
    fun observeEdit(receiver: String? = null): LiveData<EditEvent> {
        return c(EditEvent::class.java.name)
    }

    fun observeSimpleData(receiver: String): LiveData<SimpleData> {
        return c(receiver)
    }

    fun observeFlag(receiver: String?): LiveData<Boolean> {
        return c(receiver!!)
    }
}
