package com.app.base.data.models

import android.annotation.SuppressLint
import android.os.Parcelable
import com.app.base.data.api.SuperSimpleGroupInfo
import com.app.base.data.api.UserInfo

/**
 * Lint's CREATOR check is suppressed because no CREATOR is declared here. Plain constructor
 * parameters are only passed on to BaseGroupInfo by position, in a different order from this list
 * (category follows Image), so reordering either list silently swaps same-typed values. GroupType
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
    var FollowNum: Int = 0, // 关注人数
    var ImageId: String = "",
    val GroupShowId: Long = 0,
    val DisableInvite: Boolean = false,
    val GroupType: Int = 0, //0 普通群 8 超级群
    var PostNum: Int = 0,
    var FeedShowNum:Int = 0,
    var InviteUrl: String = "", // 加入频道时的 链接
    var InviteQRcodeTip: String = "",
    val InviteQRcodeHeader: String = "",
    var SubGroups: List<SuperSimpleGroupInfo>? = null,
    var SuperGroups: List<SuperSimpleGroupInfo>? = null,
    var GroupMembers: List<UserInfo>? = null,
    val Admin: List<String>? = null,
    val Perms: List<Int>? = null,
    var OperateResult: Int = 0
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
