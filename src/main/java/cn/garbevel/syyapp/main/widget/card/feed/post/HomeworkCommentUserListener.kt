/*
 * Opens a chat with the tapped user from a homework comment list, passing that user's id, nick and
 * hurl to the card's imMainNavigator.
 */
package cn.garbevel.syyapp.main.widget.card.feed.post

import cn.garbevel.syyapp.main.presentation.comment.HomeworkCommentAdapter
import com.app.base.data.models.User

class HomeworkCommentUserListener(private val card: HomeworkCommentCard) : HomeworkCommentAdapter.OnUserClickListener {
    override fun onUserClick(user: User) {
        card.imMainNavigator.openChat(
            user.id,
            user.nick,
            "",
            user.hurl,
            null,
            true
        )
    }
}
