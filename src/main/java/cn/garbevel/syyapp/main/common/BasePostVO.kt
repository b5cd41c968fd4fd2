package cn.garbevel.syyapp.main.common

import android.os.Parcelable
import com.android.base.utils.common.removeWhere
import com.app.base.data.api.CommentReplies
import com.app.base.data.api.SimpleGroupInfo
import com.app.base.data.api.UserInfo
import com.app.base.data.models.User
import kotlinx.android.parcel.Parcelize

@Parcelize
open class BasePostVO(
        open val id: String = "",
        open val postId: String = "",
        open val activityId: String = "",//	活动id
        open val activityName: String = "", //活动名称
        open val userId: String = "",//用户id
        open val user: User = User(),
        open val groupId: String = "",//组id
        open var hasLike: Boolean = false,//是否已点赞
        open var likeCount: Int = 0, //点赞数
        open val allCommentReplies: List<CommentReplies> = arrayListOf(),//全部评论回复
        open val likeInfoList: MutableList<UserInfo> = arrayListOf(),//点赞信息
        open var likeInfDesc: String = "",//点赞文字描述
        open val groupInfo: SimpleGroupInfo? = null,//组信息
        open val shareGroupInfo: SimpleGroupInfo? = null,//活动分享组信息
        open val position: Int = 0
) : Parcelable {

    /** The post's id under the name most callers read it by. */
    val id2: String get() = id

    var isHasLike: Boolean
        get() = hasLike
        @JvmName("setIsHasLike") set(value) {
            hasLike = value
        }

    /** The like toggled for [user], under the name the group and tag pages call. */
    fun toggleLike(user: User) = likeClick(user)

    /**
     * 切换点赞状态
     */
    fun likeClick(user: User) {
        if (hasLike) {
            hasLike = false
            --likeCount
            // Removes every entry with this user's id, not only the first match.
            likeInfoList.removeWhere(predicate = { it.userId == user.id })
        } else {
            hasLike = true
            ++likeCount
            // Inserted at index 0, so the current user's like shows first.
            likeInfoList.add(0, UserInfo(userId = user.id, name = user.nick, image = user.hurl))
        }
        // Rebuilt last, so the text always matches the like list and count already updated above.
        likeInfDesc = buildLikeText(likeInfoList, likeCount)
    }

}
