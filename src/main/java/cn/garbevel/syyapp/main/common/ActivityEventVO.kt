/*
 * Holds an activity post for the feed as a Parcelable, with its card text, author, group and like
 * and comment state. Alias properties give the card binder other names for the same fields, and
 * isLiked and likeDesc write through to hasLike and likeInfDesc. Equality and hashing go by
 * postId, and toString spells out the fields for logs.
 */
package cn.garbevel.syyapp.main.common

import android.os.Parcelable
import android.text.TextUtils
import com.app.base.data.api.ActivityInPost
import com.app.base.data.api.CommentReplies
import com.app.base.data.api.MixMedia
import com.app.base.data.api.RoleEnum
import com.app.base.data.api.SimpleGroupInfo
import com.app.base.data.api.UserInfo
import com.app.base.data.models.Tag
import com.app.base.data.models.User
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parceling code from the primary constructor properties, so only those
 * are written; the alias getters below hold no state of their own.
 */
@Parcelize
class ActivityEventVO(var activityBgUrl: String, var activityBgId: String,
                      var activityTag: Tag, var title: String,
                      var desc: String, var publishInfo: CharSequence,
                      var groupName: String, var activityNameCut: String,
                      var isStarted: Boolean, val mediaType: Int,
                      var commentCount: Int, val Resources: List<MixMedia>,
                      val ActivityTitle: String, val Type: Int, var activityInPost: ActivityInPost?,
                      val posterRole: RoleEnum, val Role: RoleEnum, var BoardID: String, var isBlocked: Boolean,
                      override var id: String, override var postId: String, override var activityId: String, override var activityName: String,
                      override var userId: String, override var user: User,
                      override var groupId: String, override var hasLike: Boolean,
                      override var likeCount: Int, override var allCommentReplies: MutableList<CommentReplies>,
                      override var likeInfoList: MutableList<UserInfo>, override var likeInfDesc: String,
                      override var groupInfo: SimpleGroupInfo?, override var shareGroupInfo: SimpleGroupInfo?,
                      val relationId: String = "") : BasePostVO(), Parcelable {

    /*
     * The names the activity card binder (ActivityStartBinder) reads the same fields by.
     */
    val coverUrl: String get() = activityBgUrl
    val author: User get() = user
    /**
     * Reads nick from user on every call, so it follows a reassigned user.
     */
    val userName: String get() = user.nick
    /**
     * Hands back the allCommentReplies list itself, only typed as read-only and nullable.
     */
    val comments: List<CommentReplies>? get() = allCommentReplies
    /**
     * Returns the live list, so adding a user through likeUsers also changes likeInfoList.
     */
    val likeUsers: MutableList<UserInfo> get() = likeInfoList
    /**
     * Setting isLiked sets hasLike, so a toggle from the binder is what toString and any hasLike
     * reader then see.
     */
    var isLiked: Boolean
        get() = hasLike
        set(value) {
            hasLike = value
        }
    var likeDesc: String
        get() = likeInfDesc
        set(value) {
            likeInfDesc = value
        }
    /**
     * Read from activityTag on every call; replacing activityTag changes the link.
     */
    val activityUrl: String get() = activityTag.h5Url

    /** What the activity click is tracked with: its title, its group and the page it was shown on. */
    val trackTitle: String get() = title
    /**
     * The tracked extra is the group id, not groupName.
     */
    val trackExtra: String get() = groupId
    /**
     * Uses the page name stored on activityTag as the source.
     */
    val trackSource: String get() = activityTag.pageName

    /**
     * Two ActivityEventVOs with the same postId are equal even if every other field differs, e.g.
     * both with postId "p1" but different titles.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ActivityEventVO && TextUtils.equals(other.postId, postId)) {
            true
        } else {
            // Any other pair, including non-ActivityEventVO values, is decided by BasePostVO's
            // equals.
            super.equals(other)
        }
    }

    /**
     * Hashes only postId, so items with equal postIds share a hash in sets and maps.
     */
    override fun hashCode(): Int {
        return postId.hashCode()
    }

    /**
     * Lists every constructor field in declaration order. Nested objects print through their own
     * toString, and a null activityInPost, groupInfo or shareGroupInfo is appended as the text "null".
     */
    override fun toString(): String {
        val sb = StringBuilder("ActivityEventVO(")
        // Some labels differ from the property names: activityInPost prints as Activity,
        // posterRole as PosterRole, groupInfo as SubGroup and shareGroupInfo as Group; relationId
        // and the alias properties are not printed.
        return sb.append("activityBgUrl=")
                .append(activityBgUrl).append(", ")
                .append("activityBgId=").append(activityBgId).append(", ")
                .append("activityTag=").append(activityTag).append(", ")
                .append("title=").append(title).append(", ")
                .append("desc=").append(desc).append(", ")
                .append("publishInfo=").append(publishInfo).append(", ")
                .append("groupName=").append(groupName).append(", ")
                .append("activityNameCut=").append(activityNameCut).append(", ")
                .append("isStarted=").append(isStarted).append(", ")
                .append("mediaType=").append(mediaType).append(", ")
                .append("commentCount=").append(commentCount).append(", ")
                .append("Resources=").append(Resources).append(", ")
                .append("ActivityTitle=").append(ActivityTitle).append(", ")
                .append("Type=").append(Type).append(", ")
                .append("Activity=").append(activityInPost).append(", ")
                .append("PosterRole=").append(posterRole).append(", ")
                .append("Role=").append(Role).append(", ")
                .append("BoardID=").append(BoardID).append(", ")
                .append("isBlocked=").append(isBlocked).append(", ")
                .append("id=").append(id).append(", ")
                .append("postId=").append(postId).append(", ")
                .append("activityId=").append(activityId).append(", ")
                .append("activityName=").append(activityName).append(", ")
                .append("userId=").append(userId).append(", ")
                .append("user=").append(user).append(", ")
                .append("groupId=").append(groupId).append(", ")
                .append("hasLike=").append(hasLike).append(", ")
                .append("likeCount=").append(likeCount).append(", ")
                .append("allCommentReplies=").append(allCommentReplies).append(", ")
                .append("likeInfoList=").append(likeInfoList).append(", ")
                .append("likeInfDesc=").append(likeInfDesc).append(", ")
                .append("SubGroup=").append(groupInfo).append(", ")
                .append("Group=").append(shareGroupInfo).append(")")
                .toString()
    }
}
