/*
 * Defines the stored and transferred form of a message, with every property mapped both to a Room
 * column in table message_v2 and to a Gson JSON key. Three deletion flags are derived once, when
 * an instance is constructed, from the status codes in changeList. transformStatus merges new
 * codes into that list through copy(), so the copy's flags are recomputed from the merged list.
 * Non-primitive columns such as the Map, the Lists and MsgContent depend on MsgContentConverter.
 */
package cn.garbevel.syyapp.main.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.SerializedName

@Entity(tableName = "message_v2")
@TypeConverters(MsgContentConverter::class)
data class MessageV2(
    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("OId")
    val oId: String = "",
    @ColumnInfo(name = "CreateTime")
    @SerializedName("CreateTime")
    val createTime: Long = 0L,
    @ColumnInfo(name = "FromUserHurl")
    @SerializedName("FromUserHurl")
    val fromUserHurl: String = "",
    @ColumnInfo(name = "FromUserId")
    @SerializedName("FromUserId")
    val fromUserId: String = "",
    @ColumnInfo(name = "FromUserName")
    @SerializedName("FromUserName")
    val fromUserName: String = "",
    @ColumnInfo(name = "ToUserHurl")
    @SerializedName("ToUserHurl")
    val toUserHurl: String = "",
    @ColumnInfo(name = "ToUserId")
    @SerializedName("ToUserId")
    val toUserId: String = "",
    @ColumnInfo(name = "ToUserName")
    @SerializedName("ToUserName")
    val toUserName: String = "",
    @ColumnInfo(name = "IsRead")
    @SerializedName("IsRead")
    @get:JvmName("getIsRead")
    val isRead: Boolean = false,
    @ColumnInfo(name = "SeqId")
    @SerializedName("SeqId")
    val seqId: Int = 0,
    @ColumnInfo(name = "Type")
    @SerializedName("Type")
    val type: Int = 0,

    @ColumnInfo(name = "ResURLs")
    @SerializedName("ResURLs")
    val resURLs: Map<String, String> = emptyMap(),
    @ColumnInfo(name = "ResIds")
    @SerializedName("ResIds")
    val resIds: List<String> = emptyList(),
    @ColumnInfo(name = "Content")
    @SerializedName("Content")
    val content: String = "",

    @ColumnInfo(name = "Version")
    @SerializedName("Version")
    val version: Int = 2,
    @ColumnInfo(name = "ChangeList")
    @SerializedName("ChangeList")
    val changeList: List<Int>? = listOf(),

    @ColumnInfo(name = "GroupId")
    @SerializedName("GroupId")
    var groupId: String = "",
    @ColumnInfo(name = "IsInGroup")
    @SerializedName("IsInGroup")
    @get:JvmName("getIsInGroup")
    @set:JvmName("setIsInGroup")
    var isInGroup: Boolean = true,
    @ColumnInfo(name = "Discard")
    @SerializedName("Discard")
    var discard: Boolean = false,
    @ColumnInfo(name = "GroupName")
    @SerializedName("GroupName")
    var groupName: String = "",
    @ColumnInfo(name = "GroupImage")
    @SerializedName("GroupImage")
    var groupImage: String = "",

    @ColumnInfo(name = "msg_content")
    @SerializedName("MsgContent")
    var msgContent: MsgContent = MsgContent(),
    @ColumnInfo(name = "bz_group_type")
    @SerializedName("BZGroupType")
    @get:JvmName("getBZGroupType")
    var bzGroupType: Int = 0,
) {

    /**
     * 超群无粘滞消息标记
     */
    @Transient
    var isSuperNoStickyMessage: Boolean = false

    // msgContent is declared non-null, but Gson fills fields reflectively and can still leave it
    // null, which this guard covers.
    val noNullMsgContent: MsgContent
        get() {
            // The fallback instance is not stored back, so each null read returns a new
            // MsgContent.
            return msgContent ?: MsgContent()
        }

    // Kotlin's @Transient makes Gson skip this flag; status code 1 sets it.
    @Transient
    val isPostDeleted: Boolean = changeList?.contains(1) ?: false

    // Set when changeList holds code 3.
    @Transient
    val isTargetDeleted: Boolean = changeList?.contains(3) ?: false

    // Set when changeList holds code 2.
    @Transient
    val isCommentDeleted: Boolean = changeList?.contains(2) ?: false

    // Returns a copy whose ChangeList also holds every status from statusList
    fun transformStatus(statusList: List<Int>): MessageV2 {
        // 为空时直接返回原消息
        if (statusList.isEmpty()) {
            // Same instance, not a copy.
            return this
        }

        // Copies the list, or starts empty when it is null, so the original instance's list is
        // never changed.
        val finalList = (this.changeList?.toMutableList() ?: mutableListOf())

        // Skips duplicates and keeps the order of first appearance, e.g. [1] merged with [2, 1, 2]
        // gives [1, 2].
        statusList.forEach {
            if (!finalList.contains(it)) finalList += it
        }
        // copy() reruns the constructor, so the three deletion flags reflect the merged list,
        // while isSuperNoStickyMessage, not being a constructor parameter, goes back to false.
        return this.copy(changeList = finalList)
    }
}
