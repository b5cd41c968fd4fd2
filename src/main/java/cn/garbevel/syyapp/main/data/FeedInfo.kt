/*
 * Describes one feed post as Gson decodes it from JSON, keyed by the capitalised names in the
 * SerializedName annotations. It nests the author, group, comments and likers, and PostFeedData
 * carries it as its Info field.
 */
package cn.garbevel.syyapp.main.data

import com.google.gson.annotations.SerializedName

import com.app.base.data.models.Image
import com.app.base.data.models.User

data class FeedInfo(
        val user :User?=null,
        @SerializedName("PostId") val postId: String = "",
        @SerializedName("Text") val text: String = "",
        @SerializedName("Images") val images: List<Image>?=null,
        @SerializedName("UserId") val userId: String = "",
        @SerializedName("GroupId") val groupId: String = "",
        @SerializedName("ActivityId") val activityId: String = "",
        @SerializedName("ActivityTitle") val activityTitle: String = "",
        @SerializedName("Attribute") val attribute: Int = 0,
        @SerializedName("LikeCount") val likeCount: Int = 0,
        @SerializedName("CommentCount") val commentCount: Int = 0,
        @SerializedName("FirstCommentCount") val firstCommentCount: Int = 0,
        @SerializedName("CreateTime") val createTime: Long = 0,
        @SerializedName("UpdateTime") val updateTime: Long = 0,
        @SerializedName("HasLike") val hasLike: Boolean = false,
        val User : UserInfo? = null,
        @SerializedName("Group") val group: FeedGroupInfo? = null,
        @SerializedName("Comments") val comments: List<CommentInfo>? = null,
        @SerializedName("LikeInfos") val likeInfos: List<UserInfo>? = null
)
