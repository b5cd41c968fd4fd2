/*
 * Builds a User from the comment author's id, avatar URL and nick and passes it to the adapter's
 * inline listener; while that listener is null, the click does nothing.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import cn.garbevel.syyapp.main.data.CommentDetail
import com.app.base.data.models.User

class AvatarClickHandler(
    private val adapter: CommentOneAdapter,
    private val item: CommentDetail
) : (View) -> Unit {
    override fun invoke(it: View) {
        val user =
            User(item.userId, hurl = item.userURL, nick = item.userName)
        val listener = adapter.inlineListener
        listener?.onAvatarClicked(user)
    }
}
