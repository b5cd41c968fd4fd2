package com.app.base.data.models

import android.os.Parcelable
import com.app.base.data.api.SimpleGroupInfo
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes every constructor property into the Parcel, including the var fields changed
 * after creation. SuperType has no default, so every construction must pass it. The list fields
 * stay null when absent.
 */
@Parcelize
data class ActivityData(
    val ActivityId: String = "",
    val Title: String = "",
    val Image: String = "",
    val Nodes: List<ActivityNode>? = null,
    val GroupId: String = "",
    val UserId: String = "",
    val StartTime: Long = 0,
    var EndTime: Long = 0,
    var Permit: Int = 0,
    val PostNum: Int = 0, //活动发贴数
    val CreateTime: Long = 0,
    val UpdateTime: Long = 0,
    val Status: Int = 0,
    var isTitle: Boolean = false,
    var CurrentTime: Long = 0,

    val UserList: List<UserInfo>? = null,//用户信息
    val GroupInfo: SimpleGroupInfo? = null, //圈子信息
    val TemplateInfo: ActivityTemplate? = null, //活动模板信息
    val making_count:Int = 0,

    val TipTitle: String = "", //关于活动 标题
    val Tip: String = "", //关于活动 描述

    val CreateByOwner:Boolean = false,
    val PostTypes: ArrayList<Int>? = null,

    var IsSticky:Boolean = false,//置顶
    val StickyTime:Long = 0,//置顶时间

    val SuperType: Int,
    val SuperGroupInfo: SuperGroupInfo? = null,

    val H5Url: String = "",
    val AllowShare :Int =0,

    var BoardID: String=""


): Parcelable
