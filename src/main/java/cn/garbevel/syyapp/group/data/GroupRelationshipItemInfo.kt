/*
 * One Gson-parsed group relationship entry (member id, name, relation type, timestamps and owner)
 * that is Parcelable so it can pass between components.
 */
package cn.garbevel.syyapp.group.data

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Unlike the other fields, owner has no default and must be passed on construction.
 */
@Parcelize
data class GroupRelationshipItemInfo(
    @SerializedName("ApplyTime") var applyTime: Long = 0L,//申请时间
    @SerializedName("RelationType") var relationType: Int = 0,//关系类型
    @SerializedName("RelationUpdateTime") var relationUpdateTime: Long = 0L,//关系更新时间
    @SerializedName("Id") var id: String = "",//用户Id
    @SerializedName("Name") var name: String = "",//用户昵称
    @SerializedName("Owner") var owner: OwnerInfo
) : Parcelable {
}
