package com.app.base.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import com.app.base.data.api.RoleEnum
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes every constructor property, so a new field must be a parcelable type. Defaults
 * let callers set only what they know, leaving strings empty and perms null.
 */
@Parcelize
data class Tag(
        var activityId: String = "",
        var superGroupId: String = "",
        var groupId: String = "",
        @SerializedName("OwnerId")
        var ownerId: String = "",
        var type: Int = 0,
        var skipType: Int = 0,
        var activityTitle: String = "",
        val attribute: Int = 0,
        var postId: String = "",
        var pageName: String = "",
        var isActivity: Boolean = false,
        val isActivityDel: Boolean = false,
        @SerializedName("Role")
        var role: RoleEnum = RoleEnum.NORMAL,
        var groupCanChange: Boolean = true,
        var superActivity: Boolean = false,
        var fromSuperGroupHomeToActivityDetail: Boolean = false, //  大圈首页帖子跳转到活动详情页
        @SerializedName("H5Url")
        var h5Url: String = "",
        @SerializedName("Perms")
        val perms: List<Int>? = null,
        var activityType: Int = 0,
        @SerializedName("IncludeSuper")
        var includeSuper: Boolean = false,   //是否包含大圈帖子
        var reId: String = "",
        var groupType: Int = 0,
        var tips: String = "",
        var superType: Int = 0,
        var localId: String = "",
        var source: Int = 0,
) : Parcelable
