package cn.garbevel.syyapp.main.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 超级群运营者邀请处理状态
 */
@Parcelize
data class SuperGroupOperatorInvitationStatus(
    var OperateResult:Int = 0,
    var Tip: String = ""
) : Parcelable
