/*
 * Holds one activity record as read from JSON by Gson, using the PascalCase keys in each
 * SerializedName, and passes it between Android components as a Parcelable. Times are Long values
 * that default to 0, and lists and nested objects default to null when absent. activityMaterial,
 * add2BoardSwitch and viewType have no SerializedName, so under Gson's default naming they are
 * read and written under their Kotlin property names.
 */
package com.app.base.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties. Since every parameter has a
 * default, Kotlin also emits a no-argument constructor, so missing JSON keys keep these defaults.
 */
@Parcelize
data class SimpleActivityData(
    @SerializedName("PostId")
    var postId: String = "",
    @SerializedName("LocalId")
    var localId: String = "",
    @SerializedName("ActivityId")
    val activityId: String = "",
    @SerializedName("Title")
    var title: String = "",
    @SerializedName("Image")
    var image: String = "",
    @SerializedName("Nodes")
    var nodes: @JvmSuppressWildcards List<ActivityNode>? = null,
    @SerializedName("StartTime")
    var startTime: Long = 0L, // 开始时间
    @SerializedName("EndTime")
    var endTime: Long = 0L, // 结束时间
    @SerializedName("CreateTime")
    var createTime: Long = 0L, // 活动创建时间
    @SerializedName("Status")
    val status: Int = 0,
    @SerializedName("UserList")
    val userList: @JvmSuppressWildcards List<UserInfo>? = null,
    @SerializedName("Type")
    val type: Int = 0,
    @SerializedName("CreateByOwner")
    val createByOwner: Boolean = false,
    @SerializedName("IsSticky")
    var isSticky: Boolean = false,
    @SerializedName("StickyTime")
    val stickyTime: Long = 0L,
    @SerializedName("SuperType")
    var superType: Int = 0,
    @SerializedName("SuperGroupInfo")
    val superGroupInfo: SuperGroupInfo? = null,
    @SerializedName("PublishStatus")
    var publishStatus: Int = 0,
    var activityMaterial: @JvmSuppressWildcards List<ActivityMaterialItem>? = null,
    @SerializedName("UserId")
    var userId: String = "",  // 创建人userId
    @SerializedName("H5Url")
    val h5Url: String = "",
    @SerializedName("AllowShare")
    var allowShare: Int = 0,
    @SerializedName("BoardID")
    var boardID: String = "",
    @SerializedName("GroupId")
    var groupId: String = "",
    var add2BoardSwitch: Int = 0, // 添加到小黑板开关
    var viewType: Int = 0,
    @SerializedName("ErrorCode")
    val errorCode: Int = 0,
    @SerializedName("ErrorMsg")
    var errorMsg: String = "",
) : Parcelable
