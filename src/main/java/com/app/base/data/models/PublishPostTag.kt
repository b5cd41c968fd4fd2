/*
 * Holds the tag a post is published under: activity, super group and group ids, permission flags
 * and the page to return to. Every field has a default, so an empty instance can be built and
 * passed between Android components as a Parcelable.
 */
package com.app.base.data.models

import com.google.gson.annotations.SerializedName

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PublishPostTag(
    var activityId: String = "",
    var activityTitle: String = "",
    var superGroupId: String = "",  // 超级小组
    var groupId: String = "", // 小组
    var groupCanChange: Boolean = true,
    @SerializedName("IncludeSuper")
    var includeSuper: Boolean = false,
    var back2Page: String = "groupDetail",
    var postId: String = "",
    var activityType: Int = 0,
    @SerializedName("H5Url")
    var h5Url: String = "",
    var isSuperOwnerOrMgrJoinSuperActivity: Boolean = false,
    var bzGroupType: Int = 0
):Parcelable{

    /**
     * Prints the JSON key names IncludeSuper and H5Url for the two renamed fields, so log output
     * matches the Gson keys.
     */
    override fun toString(): String {
        return "PublishPostTag(activityId=$activityId, activityTitle=$activityTitle, superGroupId=$superGroupId, groupId=$groupId, groupCanChange=$groupCanChange, IncludeSuper=$includeSuper, back2Page=$back2Page, postId=$postId, activityType=$activityType, H5Url=$h5Url, isSuperOwnerOrMgrJoinSuperActivity=$isSuperOwnerOrMgrJoinSuperActivity, bzGroupType=$bzGroupType)"
    }
}
