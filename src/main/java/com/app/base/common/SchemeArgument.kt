package com.app.base.common

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 调用协议的媒介
 */
@Parcelize
data class SchemeArgument constructor(
    val groupId: String = "",
    val postId: String = "",
    val toPage: Int = 0,
    val activityId: String = "",
    val bzGroupType: Int = 0,
    val sourceUrl: String = "",
    val inviteUserId: String = "",
    val tagId: String = "",
    val tagName: String = "",
    val platform: String = "",
    val userId: String = "",
    val hurl: String = "",
    val userName: String = ""
) : Parcelable
