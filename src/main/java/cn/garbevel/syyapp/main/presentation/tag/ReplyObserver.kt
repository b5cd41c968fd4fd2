/*
 * Opens the reply dialog with a received member list. The dialog's submit callback adds a reply to
 * the dialog manager's current comment.
 */
package cn.garbevel.syyapp.main.presentation.tag

import com.app.base.data.models.SimpleGroupUser
import androidx.lifecycle.Observer
import cn.garbevel.syyapp.main.widget.dialog.CommentInputController

class ReplyObserver<T>(private val fragment: TagsContentFragment) : Observer<T> {
    override fun onChanged(o: T) {
        val list = o as List<*>
        val item = fragment.dialogManager.currentComment
        // The dialog opens only when a current comment exists and sentCount is exactly 2; any
        // other count skips it.
        if (item != null && fragment.dialogManager.sentCount == 2) {
            @Suppress("UNCHECKED_CAST")
            fragment.dialogManager.showReplyDialog(
                true,
                list as List<SimpleGroupUser>,
                false,
                false,
                { sequence, members ->
                    TagsContentFragment.getCommentViewModelOf(fragment).addReplayComment(
                        item.commentId,
                        sequence,
                        item.postId,
                        members,
                        item.imageId,
                        item.isActivity,
                        data = item,
                        tag = "labelContentPage"
                    )
                }
            )
        }
        // Reset on every update, whether the dialog was shown or not, so the next list needs
        // sentCount raised to 2 again.
        fragment.dialogManager.sentCount = 0
    }
}
