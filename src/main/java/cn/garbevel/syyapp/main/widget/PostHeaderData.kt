/*
 * An immutable header bundle: nickname, post id, optional sub-group and group, author, and
 * activity-post flag.
 */
package cn.garbevel.syyapp.main.widget

import com.app.base.data.api.SimpleGroupInfo
import com.app.base.data.models.User

data class PostHeaderData(
        val nick: String,
        val postId: String,
        val subGroup: SimpleGroupInfo?,
        val group: SimpleGroupInfo?,
        val user: User,
        val isActivityPost: Boolean = false
) {

}
