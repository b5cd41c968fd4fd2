/*
 * Handles a tap on a reply row in the homework comment list: builds a User from the reply's
 * userId, userName and userURL and passes it to the adapter's callback, doing nothing when no
 * callback is set.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import com.android.base.recycler.ContainerViewHolder
import com.app.base.data.api.CommentReplies
import com.app.base.data.models.User

internal class HomeworkReplyClickListener(
    private val runViewHolder: ContainerViewHolder,
    private val item: CommentReplies,
    private val adapter: HomeworkCommentAdapter,
    private val position: Int,
    private val viewHolder: ContainerViewHolder
) : (View) -> Unit {

    override fun invoke(v: View) {
        adapter.callback?.let {
            // The id, nick and picture are the commenter's.
            it.onUserClick(
                User(
                    item.userId,
                    nick = item.userName,
                    hurl = item.userURL
                )
            )
        }
    }
}
