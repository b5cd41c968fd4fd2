package com.app.base.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import com.app.base.data.api.RoleEnum
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes every constructor property, so any field added here must itself be parcelable.
 * Every field has a default, so GroupTag() with no arguments is valid; perms stays null until set,
 * unlike an empty list.
 */
@Parcelize
data class GroupTag(
    @SerializedName("GroupId")
    var groupId:String = "",
    @SerializedName("OwnerId")
    var ownerId:String = "",
    @SerializedName("ActivityId")
    var activityId:String = "",
    @SerializedName("Nums")
    var nums: Int = 0,
    @SerializedName("ApplyCount")
    var applyCount: Int = 0,//待审核人数
    @SerializedName("LimitNum")
    var limitNum: Int = 50,//群人数限制
    @SerializedName("Name")
    var name: String = "",
    @SerializedName("Des")
    var des: String = "",
    @SerializedName("Type")
    var type:Int = 0,
    @SerializedName("IsEmptyGroup")
    var isEmptyGroup:Boolean = false,  // 是否为空群
    @SerializedName("SkipType")
    var skipType:Int = 0,//跳转类型
    @SerializedName("CoverId")
    var coverId:String = "",  // 群头像
    @SerializedName("CoverUrl")
    var coverUrl:String = "",  // 群头像地址
    @SerializedName("Avatar")
    var avatar:String = "",
    @SerializedName("PostNum")
    var postNum:Int = 0,  // 帖子数量
    @SerializedName("GroupType")
    var groupType:Int = 0,
    @SerializedName("InviteUrl")
    var inviteUrl:String = "",  // 邀请链接
    @SerializedName("InviteQRcodeTip")
    var inviteQRcodeTip:String = "",  // 二维码信息
    @SerializedName("Role")
    var role: RoleEnum = RoleEnum.NORMAL,
    var isSuperGroup:Boolean = false, // 是否为超级群
    var needHighlight: Boolean = false, // 是否需要高亮显示
    var fromSuperGroupHomeToActivityDetail: Boolean = false, // 是否从超级群主页跳转到行程详情
    var BZGroupType: Int = 0,
    var modifyDescFromGroupHome: Boolean = false, //是否是从群主页跳转修改描述
    @SerializedName("Perms")
    var perms: MutableList<Int>? = null // 群成员权限
):Parcelable
