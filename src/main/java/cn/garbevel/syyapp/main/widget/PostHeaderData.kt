package cn.garbevel.syyapp.main.widget

import com.app.base.data.api.SimpleGroupInfo
import com.app.base.data.models.User

/**
 * Header inputs for a post. Group and SubGroup may be null.
 */
data class PostHeaderData(
        val nick: String,
        val postId: String,
        val SubGroup: SimpleGroupInfo?,
        val Group: SimpleGroupInfo?,
        val user: User,
        val isActivityPost: Boolean = false
) {

}
