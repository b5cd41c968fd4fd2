package cn.garbevel.syyapp.group.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Every field defaults to zero or empty, so it can be built without arguments.
 */
@Parcelize
data class GroupRelationshipData(
    var ErrorCode: Int = 0,//错误码
    var ErrorMsg: String = "", //错误信息
    var Items: MutableList<GroupRelationshipItemInfo> = mutableListOf(),//信息
    var Total: Int = 0,//总条数
    var untreatedCount: Int = 0,//未受理的总数
    var newApply: Int = 0,//新申请标识
) : Parcelable {
}
