/*
 * Models a group member or applicant, stored by Room in table apply_user and passable between
 * Android components as a Parcelable.
 */
package cn.garbevel.syyapp.module_group.data

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.android.parcel.Parcelize

@Entity(tableName = "apply_user")
@Parcelize
data class GroupUser(
    val Id: Int = 0,
    @PrimaryKey
    val UserId: String = "",
    val GroupId: String = "",
    var State: Int = 0, //0 申请中  1已同意
    var Role: Int = 0,//0  用户   1管理员
    val Reason: String = "", //申请原因
    val CreateTime: Long = 0,
    val JoinTime: Long = 0,//用户入群时间 这个毫秒数
    val Name: String = "",
    val Image: String = "",
    var MineUserId: String = "",//我的userId
    var viewType: Int = 1
) : Parcelable {
    /**
     * This and the two flags below are ignored by Room, and Parcelize writes only constructor
     * properties, so they reset to defaults after parceling.
     */
    @Ignore
    var IsNeedInviteDownloadApp: Boolean = false

    @Ignore
    var IsSelect: Boolean = false /**是否已选*/
    @Ignore
    var LastPostTime: Long = 0 /**UTC时间戳，群成员的最后一次发帖时间*/
}
