/*
 * Receives a member list and, when a comment is being replied to, prepares the reply. In super
 * groups, manager roles from the group's perms are applied to the comment first. The reply dialog
 * opens only when sentCount is 2, and its send callback posts a reply built from the comment's
 * ids. Afterwards, anonymous is always set from isGroupAdmin and sentCount is reset to 0.
 */
package cn.garbevel.syyapp.main.presentation.group

import com.app.base.data.models.SimpleGroupUser
import androidx.lifecycle.Observer
import cn.garbevel.syyapp.main.widget.dialog.CommentInputController
import com.app.base.utils.GroupRoleHelper

internal class ReplyCommentObserver<T>(private val fragment: GroupBaseFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // A value that is not a List throws ClassCastException here.
        val members = value as List<*>
        val current = fragment.dialogManager.currentComment
        current?.let { comment ->
            if (fragment.isSuperGroup()) {
                GroupRoleHelper.instance.applyManagerRole(comment, fragment.groupInfo?.perms)
            }
            // Because sentCount is reset to 0 below, a later emission reopens the dialog only if
            // sentCount is set back to 2 first.
            if (fragment.dialogManager.sentCount == 2) {
                @Suppress("UNCHECKED_CAST")
                fragment.dialogManager.showReplyDialog(
                    fragment.isGroupManager,
                    members as List<SimpleGroupUser>,
                    false,
                    false
                ) { content, mentions ->
                    fragment.commentViewModel.addReplayComment(
                        comment.commentId,
                        content,
                        comment.postId,
                        mentions,
                        comment.imageId,
                        comment.isActivity,
                        data = comment,
                        tag = fragment.pageName
                    )
                }
            }
        }
        fragment.dialogManager.anonymous = fragment.isGroupAdmin
        // This runs even when there is no current comment.
        fragment.dialogManager.sentCount = 0
    }
}
