package cn.garbevel.syyapp.main.data

import android.os.Parcelable
import com.app.base.data.api.RelationGroupInfo
import com.app.base.data.api.UserInfo
import kotlinx.android.parcel.Parcelize

/**
 * 超级群运营者邀请信息
 */
@Parcelize
data class SuperGroupOperatorInvitationInfo(
    var JoinedSubGroupNum:Int = 0,
    var JoinedSubGroups: MutableList<RelationGroupInfo>? = mutableListOf(),
    var SuperGroup: RelationGroupInfo? = null,
    var InviteUser: UserInfo? = null,
    var Tip: String = "",//提示文案
    var Role:String = "",
    var Perm:String = "",
    var OperateResult:Int = 0
) : Parcelable
