package com.app.base.data.models

import com.google.gson.annotations.SerializedName

import android.annotation.SuppressLint
import android.os.Parcelable
import com.app.base.data.api.SuperSimpleGroupInfo
import com.app.base.data.api.UserInfo

/**
 * Lint's CREATOR check is suppressed because no CREATOR is declared here. Plain constructor
 * parameters are only passed on to BaseGroupInfo by position, in a different order from this list
 * (category follows Image), so reordering either list silently swaps same-typed values. groupType
 * uses GroupTypeEnum codes.
 */
@SuppressLint("ParcelCreator")
class GroupInfo(
    Id: String = "",
    Name: String = "",
    Desc: String = "",
    OwnerId: String = "",
    Image: String = "",
    Avatar: String = "",
    level: Int = 0,
    memberCount: Int = 0,
    createTime: Long = 0,
    updateTime: Long = 0,
    role: Int = 0,
    category: Int = 0,
    visibility: Int = 0,
    isMuted: Boolean = false,
    unreadCount: Int = 0,
    pinyin: String = "",
    pySimple: String = "",
    joinTime: Long = 0,
    @SerializedName("FollowNum")
    var followNum: Int = 0, // 关注人数
    @SerializedName("ImageId")
    var imageId: String = "",
    @SerializedName("GroupShowId")
    val groupShowId: Long = 0,
    @SerializedName("DisableInvite")
    val disableInvite: Boolean = false,
    @SerializedName("GroupType")
    val groupType: Int = 0, //0 普通群 8 超级群
    @SerializedName("PostNum")
    var postNum: Int = 0,
    @SerializedName("FeedShowNum")
    var feedShowNum:Int = 0,
    @SerializedName("InviteUrl")
    var inviteUrl: String = "", // 加入频道时的 链接
    @SerializedName("InviteQRcodeTip")
    var inviteQRcodeTip: String = "",
    @SerializedName("InviteQRcodeHeader")
    val inviteQRcodeHeader: String = "",
    @SerializedName("SubGroups")
    var subGroups: List<SuperSimpleGroupInfo>? = null,
    @SerializedName("SuperGroups")
    var superGroups: List<SuperSimpleGroupInfo>? = null,
    @SerializedName("GroupMembers")
    var groupMembers: List<UserInfo>? = null,
    @SerializedName("Admin")
    val admin: List<String>? = null,
    @SerializedName("Perms")
    val perms: List<Int>? = null,
    @SerializedName("OperateResult")
    var operateResult: Int = 0
) : BaseGroupInfo(
    Id,
    Name,
    Desc,
    OwnerId,
    Image,
    category,
    Avatar,
    level,
    isMuted,
    visibility,
    memberCount,
    role,
    updateTime,
    createTime,
    unreadCount,
    pinyin,
    pySimple,
    joinTime
), Parcelable
