package cn.garbevel.syyapp.group.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class GroupRelationshipItemInfo(
    var ApplyTime: Long = 0L,//申请时间
    var RelationType: Int = 0,//关系类型
    var RelationUpdateTime: Long = 0L,//关系更新时间
    var Id: String = "",//用户Id
    var Name: String = "",//用户昵称
    var Owner: OwnerInfo
) : Parcelable {
}
