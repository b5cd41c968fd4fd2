package cn.garbevel.syyapp.main.data

import android.os.Parcelable
import com.app.base.data.models.GroupInfo
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes every constructor property, so TplInfo and GroupInfo types must be Parcelable.
 */
@Parcelize
data class TplData(
    //推广活动信息
    var TplInfo: NewMemberActivityData? = null,
    var GroupInfo: GroupInfo? = null,// 组织信息
    var SkipType: Int = 0,
    var isReadPact:Boolean = false,
) : Parcelable
