/*
 * Parcelable holder for a promotion activity, its group, an integer skip type and a read flag, so
 * they can travel together in an Intent or Bundle.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import com.app.base.data.models.GroupInfo
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TplData(
    //推广活动信息
    @SerializedName("TplInfo") var tplInfo: NewMemberActivityData? = null,
    @SerializedName("GroupInfo") var groupInfo: GroupInfo? = null,// 组织信息
    @SerializedName("SkipType") var skipType: Int = 0,
    var isReadPact:Boolean = false,
) : Parcelable
