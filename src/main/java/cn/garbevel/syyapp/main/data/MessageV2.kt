package cn.garbevel.syyapp.main.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity(tableName = "message_v2")
@TypeConverters(MsgContentConverter::class)
data class MessageV2(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val OId: String = "",
    val CreateTime: Long = 0L,
    val FromUserHurl: String = "",
    val FromUserId: String = "",
    val FromUserName: String = "",
    val ToUserHurl: String = "",
    val ToUserId: String = "",
    val ToUserName: String = "",
    val IsRead: Boolean = false,
    val SeqId: Int = 0,
    val Type: Int = 0,

    val ResURLs: Map<String, String> = emptyMap(),
    val ResIds: List<String> = emptyList(),
    val Content: String = "",

    val Version: Int = 2,
    val ChangeList: List<Int>? = listOf(),

    var GroupId: String = "",
    var IsInGroup: Boolean = true,
    var Discard: Boolean = false,
    var GroupName: String = "",
    var GroupImage: String = "",

    @ColumnInfo(name = "msg_content")
    var MsgContent: MsgContent = MsgContent(),
    @ColumnInfo(name = "bz_group_type")
    var BZGroupType: Int = 0,
) {

    /**
     * 超群无粘滞消息标记
     */
    @Transient
    var isSuperNoStickyMessage: Boolean = false

    val noNullMsgContent: MsgContent
        get() {
            return MsgContent ?: MsgContent()
        }

    /**
     * Computed once when the instance is built; a null ChangeList makes all three flags false.
     */
    @Transient
    val isPostDeleted: Boolean = ChangeList?.contains(1) ?: false

    @Transient
    val isTargetDeleted: Boolean = ChangeList?.contains(3) ?: false

    @Transient
    val isCommentDeleted: Boolean = ChangeList?.contains(2) ?: false

    // Returns a copy whose ChangeList also holds every status from statusList
    fun transformStatus(statusList: List<Int>): MessageV2 {
        // 为空时直接返回原消息
        if (statusList.isEmpty()) {
            // Hands back this same instance rather than a copy.
            return this
        }

        // A null ChangeList counts as empty, and the mutable copy leaves the original list
        // untouched.
        val finalList = (this.ChangeList?.toMutableList() ?: mutableListOf())

        statusList.forEach {
            // Duplicates are skipped and order is kept, e.g. [1] plus [2, 1, 3] gives [1, 2, 3].
            if (!finalList.contains(it)) finalList += it
        }
        // copy runs the constructor again, so the deleted flags are recomputed from the merged
        // list.
        return this.copy(ChangeList = finalList)
    }
}
