package com.bilibili.boxing.model.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 发布入口的信息，随选择器带到发布页
 */
@Parcelize
data class Tag(
        var activityId: String = "",
        var groupId: String = "",
        var ownerId: String = "",
        var type: Int = 0,
        var skipType: Int = 0,
        var activityTitle: String = "",
        var reId: String = "",
        var attribute: Int = 0,
        var groupType: Int = 0,
        var tips: String = "",
        var postId: String = "",
        var pageName: String = "",
        var isActivity: Boolean = false
) : Parcelable
