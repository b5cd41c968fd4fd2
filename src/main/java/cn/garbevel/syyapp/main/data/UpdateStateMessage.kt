/*
 * Room entity for a message row: OId, ChangeList, IsRead, MsgContent and BZGroupType are bound to
 * explicit column names, while the other sender, recipient and content fields keep their property
 * names. The list, map and MsgContent types need converters, which Room looks up in
 * MsgContentConverter.
 */
package cn.garbevel.syyapp.main.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.TypeConverters

@Entity
@TypeConverters(MsgContentConverter::class)
data class UpdateStateMessage (
    @ColumnInfo(name = "id") val OId : String,
    @ColumnInfo(name = "ChangeList") val ChangeList : List<Int>?,
    @ColumnInfo(name = "IsRead") val IsRead: Boolean,
    val FromUserHurl: String = "",
    val FromUserId: String = "",
    val FromUserName: String = "",
    val ToUserHurl: String = "",
    val ToUserId: String = "",
    val ToUserName: String = "",
    val SeqId: Int = 0,
    val Type: Int = 0,
    val ResURLs: Map<String, String> = emptyMap(),
    val ResIds: List<String> = emptyList(),
    val Content: String = "",
    val Version: Int = 2,
    @ColumnInfo(name = "msg_content") val MsgContent: MsgContent = MsgContent(),
    @ColumnInfo(name = "bz_group_type") var BZGroupType: Int = 0
)
