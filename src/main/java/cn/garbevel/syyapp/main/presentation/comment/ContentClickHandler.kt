/*
 * Click callback for comment content that reports the comment's author, as a User of id, avatar
 * URL and nick, through the inline listener's onAvatarClicked, the same call the avatar click
 * makes.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import cn.garbevel.syyapp.main.data.CommentDetail
import com.app.base.data.models.User

class ContentClickHandler(
    private val adapter: CommentOneAdapter,
    private val item: CommentDetail
) : (View) -> Unit {
    override fun invoke(it: View) {
        val user =
            User(item.userId, hurl = item.userURL, nick = item.userName)
        val listener =
            adapter.inlineListener
        listener?.onAvatarClicked(user)
    }
}
