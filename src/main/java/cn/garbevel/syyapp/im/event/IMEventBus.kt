/*
 * Routes IM events between screens as LiveData channels on LiveBus, each keyed by a string. A post
 * function pushes a value through getMutableLiveData for its key, and the matching observe
 * function returns getLiveData for the same key, so both sides must use one key. Several functions
 * here share a key with another function. Values go through postValue, which delivers on the main
 * thread and may drop all but the newest if several arrive before it runs.
 */
package cn.garbevel.syyapp.im.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.base.app.aac.LiveBus
import com.app.base.data.models.User
import io.im.android.sdk.models.FriendApplicationInfo
import io.im.android.sdk.models.FriendInfo
import io.im.android.sdk.models.Message

object IMEventBus : LiveBus() {
    /** The bus itself, under the name its callers use. */
    val instance: IMEventBus get() = this

    /**
     * 刷新好友列表
     */
    fun postFriendList(value : MutableList<FriendInfo>) {
        // The key is the Java name of the List interface, not an event string, so any reader of
        // this channel must build that same key.
        getMutableLiveData<List<FriendInfo>>(List::class.java.name).postValue(value)
    }


    /**
     * 刷新消息列表
     */
    private const val EVENT_CONVERSATION_REFRESH = "receiver_im_conversation_refresh"

    /**
     * notifyHomeworkRead also posts to this key, so observers cannot tell a homework read from any
     * other refresh.
     */
    fun postConversationRefresh(value : Boolean) {
        getMutableLiveData<Boolean>(EVENT_CONVERSATION_REFRESH).postValue(value)
    }

    /**
     * 最新的好友申请
     */
    private const val EVENT_LAST_FRIEND_APPLICATION = "receiver_im_last_friend_application"

    /**
     * A null or omitted name falls back to the default key, which lets callers use their own
     * channel for the same list type. observeFriendListRefresh reads the default channel as well.
     */
    fun observeLastFriendApplication(eventName : String? = EVENT_LAST_FRIEND_APPLICATION): LiveData<List<FriendApplicationInfo>> = getLiveData<List<FriendApplicationInfo>>(eventName?:EVENT_LAST_FRIEND_APPLICATION)

    /**
     * The name must match the observer's for the value to reach it, and null maps to the default
     * key in the same way.
     */
    fun postLastFriendApplication(value : MutableList<FriendApplicationInfo>,eventName : String? =EVENT_LAST_FRIEND_APPLICATION) {
        getMutableLiveData<List<FriendApplicationInfo>>(eventName?:EVENT_LAST_FRIEND_APPLICATION).postValue(value)
    }

    /**
     * 好友申请改变
     */
    private const val EVENT_FRIEND_APPLICATION_CHANGE = "receiver_im_application_change"

    fun observeFriendApplicationChange(): LiveData<FriendApplicationInfo> = getLiveData<FriendApplicationInfo>(EVENT_FRIEND_APPLICATION_CHANGE)


    /**
     * 新消息
     */
    private const val EVENT_NEW_MESSAGE = "receiver_im_msg_new"

    fun observeNewMessage(): LiveData<Message> = getLiveData<Message>(EVENT_NEW_MESSAGE)

    /**
     * 作业消息: the new messages of the homework type (116).
     */
    private const val EVENT_HOMEWORK_MESSAGE = "receiver_im_homework_msg"

    /**
     * This function and postHomeworkMessage are the only users of this key here.
     */
    fun homeworkMessages(): LiveData<Message> = getLiveData<Message>(EVENT_HOMEWORK_MESSAGE)

    fun postHomeworkMessage(value: Message) {
        getMutableLiveData<Message>(EVENT_HOMEWORK_MESSAGE).postValue(value)
    }

    /** Homework messages were marked read: the conversation list refreshes its unread counts. */
    fun notifyHomeworkRead(value: Boolean) = postConversationRefresh(value)


    /**
     * 隐藏消息红点
     */
    private const val EVENT_HIDE_MESSAGE_RED_DOT = "receiver_im_hide_msg_red"

    fun postHideMsgRedDot(value : Boolean) {
        getMutableLiveData<Boolean>(EVENT_HIDE_MESSAGE_RED_DOT).postValue(value)
    }

    /**
     * 阅读消息
     */
    private const val EVENT_READ_MESSAGE = "receiver_im_msg_read"

    fun observeMessageRead(): LiveData<Message> = getLiveData<Message>(EVENT_READ_MESSAGE)


    /**
     * 删除好友
     */
    private const val EVENT_DELETE_FRIEND = "receiver_im_del_friend"


    fun observeFriendDeleted(): LiveData<FriendInfo> = getLiveData<FriendInfo>(EVENT_DELETE_FRIEND)


    /**
     * 备注好友
     */
    private const val EVENT_SET_REMARK = "receiver_im_set_remark"

    fun observeRemarkChange(): LiveData<User> = getLiveData<User>(EVENT_SET_REMARK)

    /** Any event by its key, for observers that read the value themselves. */
    fun observeEvent(eventName: String): LiveData<Any?> = getChannel(eventName)

    /**
     * Read only as an untyped channel, so observers get Any? values and must cast them themselves.
     */
    private const val EVENT_GROUP_MEMBER = "receiver_im_group_member"

    /** Group membership changes heard over IM; the group's member list reloads on each. */
    fun groupMemberEvent(): LiveData<Any?> = getChannel(EVENT_GROUP_MEMBER)

    /**
     * Exposes the writable channel for any key by name. T is not checked against what other
     * callers post on that key.
     */
    fun <T> getMutableEvent(eventName: String): MutableLiveData<T> = getMutableLiveData(eventName)

    /** The newest friend applications, for the new-friend card over the friend list. */
    fun observeFriendListRefresh(): LiveData<List<FriendApplicationInfo>> = getLiveData(EVENT_LAST_FRIEND_APPLICATION)

    /**
     * This function and applicationReceived both just return observeFriendApplicationChange, so
     * all three observe one channel and see the same values.
     */
    fun friendApplicationChanged(): LiveData<FriendApplicationInfo> = observeFriendApplicationChange()

    fun applicationReceived(): LiveData<FriendApplicationInfo> = observeFriendApplicationChange()

    /**
     * Uses a constant declared further down; as a const val it already holds its value when this
     * runs.
     */
    fun applicationDeleted(): LiveData<Any?> = getChannel(EVENT_APPLICATION_DELETED)

    /**
     * 新增好友/删除好友: the user id of the friend.
     */
    const val EVENT_FRIEND_ADDED = "receiver_im_friend_added"
    /**
     * These constants are public, so code outside this object can post or read by key, for example
     * through getMutableEvent.
     */
    const val EVENT_FRIEND_DELETED = "receiver_im_friend_deleted"
    const val EVENT_APPLICATION_DELETED = "receiver_im_application_deleted"

    fun friendAdded(): LiveData<String> = getLiveData(EVENT_FRIEND_ADDED)

    fun friendDeleted(): LiveData<String> = getLiveData(EVENT_FRIEND_DELETED)

    /**
     * 好友信息变更
     */
    private const val EVENT_FRIEND_INFO_CHANGE = "receiver_im_friend_info_change"

    fun observeFriendInfoChange(): LiveData<FriendInfo> = getLiveData<FriendInfo>(EVENT_FRIEND_INFO_CHANGE)
}
