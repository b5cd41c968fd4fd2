package com.app.base.data.models

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SimpleActivityData(
    var PostId: String = "",
    var LocalId: String = "",
    val ActivityId: String = "",
    var Title: String = "",
    var Image: String = "",
    var Nodes: @JvmSuppressWildcards List<ActivityNode>? = null,
    var StartTime: Long = 0L, // 开始时间
    var EndTime: Long = 0L, // 结束时间
    var CreateTime: Long = 0L, // 活动创建时间
    val Status: Int = 0,
    val UserList: @JvmSuppressWildcards List<UserInfo>? = null,
    val Type: Int = 0,
    val CreateByOwner: Boolean = false,
    var IsSticky: Boolean = false,
    val StickyTime: Long = 0L,
    var SuperType: Int = 0,
    val SuperGroupInfo: SuperGroupInfo? = null,
    var PublishStatus: Int = 0,
    var activityMaterial: @JvmSuppressWildcards List<ActivityMaterialItem>? = null,
    var UserId: String = "",  // 创建人userId
    val H5Url: String = "",
    var AllowShare: Int = 0,
    var BoardID: String = "",
    var GroupId: String = "",
    var add2BoardSwitch: Int = 0, // 添加到小黑板开关
    var viewType: Int = 0,
    val ErrorCode: Int = 0,
    var ErrorMsg: String = "",
) : Parcelable
