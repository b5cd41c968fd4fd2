/*
 * Carries one activity, read by Gson from JSON with capitalized keys and passed between Android
 * components as a Parcelable, plus a helper that narrows it to SimpleActivityData. Most fields
 * default to empty or zero, but superType has no default and must be given when the class is built
 * in Kotlin. A few fields are var, so end time, permission, current time, sticky state, board and
 * the title flag can be changed in place.
 */
package com.app.base.data.models


import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.app.base.data.api.SimpleGroupInfo
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties; isTitle and
 * making_count carry no SerializedName, so Gson matches them by their own names.
 */
@Parcelize
data class ActivityData(
    @SerializedName("ActivityId")
    val activityId: String = "",
    @SerializedName("Title")
    val title: String = "",
    @SerializedName("Image")
    val image: String = "",
    @SerializedName("Nodes")
    val nodes: List<ActivityNode>? = null,
    @SerializedName("GroupId")
    val groupId: String = "",
    @SerializedName("UserId")
    val userId: String = "",
    @SerializedName("StartTime")
    val startTime: Long = 0,
    @SerializedName("EndTime")
    var endTime: Long = 0,
    @SerializedName("Permit")
    var permit: Int = 0,
    @SerializedName("PostNum")
    val postNum: Int = 0, //活动发贴数
    @SerializedName("CreateTime")
    val createTime: Long = 0,
    @SerializedName("UpdateTime")
    val updateTime: Long = 0,
    @SerializedName("Status")
    val status: Int = 0,
    var isTitle: Boolean = false,
    @SerializedName("CurrentTime")
    var currentTime: Long = 0,

    @SerializedName("UserList")
    val userList: List<UserInfo>? = null,//用户信息
    @SerializedName("GroupInfo")
    val groupInfo: SimpleGroupInfo? = null, //圈子信息
    @SerializedName("TemplateInfo")
    val templateInfo: ActivityTemplate? = null, //活动模板信息
    val making_count:Int = 0,

    @SerializedName("TipTitle")
    val tipTitle: String = "", //关于活动 标题
    @SerializedName("Tip")
    val tip: String = "", //关于活动 描述

    @SerializedName("CreateByOwner")
    val createByOwner:Boolean = false,
    @SerializedName("PostTypes")
    val postTypes: ArrayList<Int>? = null,

    @SerializedName("IsSticky")
    var isSticky:Boolean = false,//置顶
    @SerializedName("StickyTime")
    val stickyTime:Long = 0,//置顶时间

    @SerializedName("SuperType")
    val superType: Int,
    @SerializedName("SuperGroupInfo")
    val superGroupInfo: SuperGroupInfo? = null,

    @SerializedName("H5Url")
    val h5Url: String = "",
    @SerializedName("AllowShare")
    val allowShare :Int =0,

    @SerializedName("BoardID")
    var boardID: String=""


): Parcelable

/**
 * Copies ten fields into SimpleActivityData and leaves out the group, user, template and sticky
 * details.
 */
fun ActivityData.converSimpleActivityData() = SimpleActivityData(
    activityId = this.activityId,
    title = this.title,
    image = this.image,
    nodes = this.nodes,
    startTime = this.startTime,
    endTime = this.endTime,
    status = this.status,
    superType = this.superType,
    allowShare = this.allowShare,
    boardID = this.boardID,
)
