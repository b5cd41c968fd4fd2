package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import cn.garbevel.syyapp.main.data.CommentDetail
import com.app.base.data.models.User

/**
 * Interface for receiving callbacks when a user action occurs.
 */
interface UserActionCallback {
    /**
     * Called when a user's avatar is clicked.
     *
     * @param user The [User] object associated with the clicked avatar.
     */
    fun onAvatarClicked(user: User)

    /**
     * Called when a comment detail is clicked.
     *
     * @param view The [View] that was clicked.
     * @param detail The [CommentDetail] object associated with the clicked comment.
     */
    fun onDetailClicked(view: View, detail: CommentDetail)
}
