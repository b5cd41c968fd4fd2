package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import com.app.base.data.api.RelationGroupInfo
import com.app.base.data.api.UserInfo
import kotlinx.android.parcel.Parcelize

/**
 * 超级群运营者邀请信息
 */
@Parcelize
data class SuperGroupOperatorInvitationInfo(
    @SerializedName("JoinedSubGroupNum") var joinedSubGroupNum:Int = 0,
    @SerializedName("JoinedSubGroups") var joinedSubGroups: MutableList<RelationGroupInfo>? = mutableListOf(),
    @SerializedName("SuperGroup") var superGroup: RelationGroupInfo? = null,
    @SerializedName("InviteUser") var inviteUser: UserInfo? = null,
    @SerializedName("Tip") var tip: String = "",//提示文案
    @SerializedName("Role") var role:String = "",
    @SerializedName("Perm") var perm:String = "",
    @SerializedName("OperateResult") var operateResult:Int = 0
) : Parcelable
