package cn.garbevel.syyapp.main.data

import com.app.base.data.models.Image
import com.app.base.data.models.User

/**
 * Every field has a default, so a FeedInfo can be built with no arguments. The lowercase user and
 * the capitalized User are separate properties of different types. The list fields may be null as
 * well as empty.
 */
data class FeedInfo(
        val user :User?=null,
        val PostId : String = "",
        val Text : String = "",
        val Images : List<Image>?=null,
        val UserId : String = "",
        val GroupId : String = "",
        val ActivityId : String = "",
        val ActivityTitle : String = "",
        val Attribute : Int = 0,
        val LikeCount : Int = 0,
        val CommentCount : Int = 0,
        val FirstCommentCount : Int = 0,
        val CreateTime : Long = 0,
        val UpdateTime   : Long = 0,
        val HasLike : Boolean = false,
        val User : UserInfo? = null,
        val Group : FeedGroupInfo? = null,
        val Comments : List<CommentInfo>? = null,
        val LikeInfos : List<UserInfo>? = null
)
