package com.app.base.data.models

import android.os.Parcelable
import com.app.base.data.api.RoleEnum
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes every constructor property, so any field added here must itself be parcelable.
 * Every field has a default, so GroupTag() with no arguments is valid; Perms stays null until set,
 * unlike an empty list.
 */
@Parcelize
data class GroupTag(
    var GroupId:String = "",
    var OwnerId:String = "",
    var ActivityId:String = "",
    var Nums: Int = 0,
    var ApplyCount: Int = 0,//待审核人数
    var LimitNum: Int = 50,//群人数限制
    var Name: String = "",
    var Des: String = "",
    var Type:Int = 0,
    var IsEmptyGroup:Boolean = false,  // 是否为空群
    var SkipType:Int = 0,//跳转类型
    var CoverId:String = "",  // 群头像
    var CoverUrl:String = "",  // 群头像地址
    var Avatar:String = "",
    var PostNum:Int = 0,  // 帖子数量
    var GroupType:Int = 0,
    var InviteUrl:String = "",  // 邀请链接
    var InviteQRcodeTip:String = "",  // 二维码信息
    var Role: RoleEnum = RoleEnum.NORMAL,
    var isSuperGroup:Boolean = false, // 是否为超级群
    var needHighlight: Boolean = false, // 是否需要高亮显示
    var fromSuperGroupHomeToActivityDetail: Boolean = false, // 是否从超级群主页跳转到行程详情
    var BZGroupType: Int = 0,
    var modifyDescFromGroupHome: Boolean = false, //是否是从群主页跳转修改描述
    var Perms: MutableList<Int>? = null // 群成员权限
):Parcelable
