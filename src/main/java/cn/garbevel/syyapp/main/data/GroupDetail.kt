/*
 * Room entity for the "group" table: each row holds one group's details plus a role value, keyed
 * by the "id" column.
 */
package cn.garbevel.syyapp.main.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only Id is renamed to "id"; other columns take their property names, and the var fields can be
 * changed in place before an update.
 */
@Entity(tableName = "group")
data class GroupDetail(
    @PrimaryKey @ColumnInfo(name = "id")
    val Id:String = "",
    val Name:String = "",
    var Desc:String = "",
    val OwnerId:String = "",
    var Image:String = "",
    var Role:Int = 0,
    var Avatar:String = "",

    val LimitNum:Int = 0,
    var IsShortcut:Boolean = false,
    var BZGroupType:Int = 0

)
