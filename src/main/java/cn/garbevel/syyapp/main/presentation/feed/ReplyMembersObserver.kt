/*
 * Shows the reply dialog with the received members when a comment is current and sentCount equals
 * 2; its callback posts the reply via commentViewModel.
 */
package cn.garbevel.syyapp.main.presentation.feed

import androidx.lifecycle.Observer
import com.app.base.data.models.SimpleGroupUser

/**
 * 需要获取回复成员
 */
class ReplyMembersObserver(private val fragment: FeedFragment) : Observer<List<*>> {
    override fun onChanged(list: List<*>) {
        val item = fragment.dialogManager.currentComment
        if (item != null && fragment.dialogManager.sentCount == 2) {
            fragment.dialogManager.showReplyDialog(
                true,
                list as List<SimpleGroupUser>
            ) { content, members ->
                fragment.commentViewModel.addReplayComment(
                    item.commentId,
                    content,
                    item.postId,
                    members,
                    item.imageId,
                    item.isActivity,
                    tag = "dynamicIndex"
                )
            }
        }
        // Reset on every delivery, whether or not the dialog opened, so the count must reach 2
        // again.
        fragment.dialogManager.sentCount = 0
    }
}
