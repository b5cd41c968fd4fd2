/*
 * Holds an activity attached to a post, read by Gson from JSON with capitalized keys and passed
 * between Android components as a Parcelable. Because every constructor parameter has a default,
 * Kotlin emits a no-argument constructor, so a key missing from the JSON leaves that field at its
 * default. activityId has no @SerializedName, so Gson matches it by its field name, activityId.
 */
package com.app.base.data.api

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel code from the primary constructor's properties only, so any new
 * field must be a constructor val of a parcelable type to survive being passed.
 */
@Parcelize
data class ActivityInPost(val activityId: String = "",
                          @SerializedName("ActivityTitle")
                          val activityTitle: String = "",
                          @SerializedName("ActivityDesc")
                          val activityDesc: String = "",
                          @SerializedName("ActivityCover")
                          val activityCover: String = "",
                          @SerializedName("ActivityOwnerId")
                          val activityOwnerId: String = "",
                          @SerializedName("ActivityType")
                          val activityType: Int = 0,
                          @SerializedName("ActivityDel")
                          val activityDel: Int = 0,
                          @SerializedName("StartTime")
                          val startTime: Long = 0,
                          @SerializedName("EndTime")
                          val endTime: Long = 0,
                          @SerializedName("CreateByOwner")
                          val createByOwner: Boolean = true,
                          @SerializedName("H5Url")
                          val h5Url:String = "",   //联合活动H5地址

                          @SerializedName("SuperType")
                          val superType:Int = 0,   //联合活动超链接类型

                          ) : Parcelable
