/*
 * Carries a Gson-parsed page of relationship items with error code, message and total count.
 */
package cn.garbevel.syyapp.group.data

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * untreatedCount and newApply lack SerializedName, so Gson's default naming matches them by field
 * name.
 */
@Parcelize
data class GroupRelationshipData(
    @SerializedName("ErrorCode") var errorCode: Int = 0,//错误码
    @SerializedName("ErrorMsg") var errorMsg: String = "", //错误信息
    @SerializedName("Items") var items: MutableList<GroupRelationshipItemInfo> = mutableListOf(),//信息
    @SerializedName("Total") var total: Int = 0,//总条数
    var untreatedCount: Int = 0,//未受理的总数
    var newApply: Int = 0,//新申请标识
) : Parcelable {
}
