/*
 * Reopens the comment input after a 300 ms pause, once members have been picked. The dialog
 * manager's sentCount picks the dialog: 1 opens the new-comment input and 2 opens the reply
 * dialog. Any other value, or a null current comment, opens nothing. The callbacks pass the typed
 * text and the members to the fragment's view model.
 */
package cn.garbevel.syyapp.main.presentation.comment

import com.app.base.data.models.SimpleGroupUser
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.app.base.data.models.Tag
import com.app.base.data.models.TextTag
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AtMembersPickedObserver<T>(private val fragment: CommentDetailFragment) : Observer<T> {
    override fun onChanged(value: T) {
        val list = value as List<*>
        fragment.lifecycleScope.launch {
            // Short delay before the dialog is shown
            delay(300L)
            val comment = fragment.addCommentDialogManager.currentComment
            if (comment != null) {
                if (fragment.addCommentDialogManager.sentCount == 1) {
                    fragment.addCommentDialogManager.showInputDialog(comment.postId, true, "",
                        list as List<SimpleGroupUser>) { inputContent, members ->
                        val richContent = if (fragment.postVoFrom?.rawTag?.isActivity == true) {
                            var str = fragment.postVoFrom?.activity?.activityTitle
                            if (str == null) {
                                str = ""
                            }
                            listOf(TextTag("text", text = str))
                        } else {
                            comment.richContent
                        }
                        val commentViewModel = fragment.commentViewModel
                        val id2 = fragment.postVoFrom?.id2
                        // A missing id2 is sent as an empty string, and a missing first resource
                        // id becomes the text "null".
                        commentViewModel.addComment(id2 ?: "", inputContent, richContent, fragment.postVoFrom!!.resources?.getOrNull(0)?.id.toString(), comment.userId, members)
                    }
                } else if (fragment.addCommentDialogManager.sentCount == 2) {
                    fragment.addCommentDialogManager.showReplyDialog(true, list as List<SimpleGroupUser>) { content, members ->
                        fragment.commentViewModel.addReplayInCommentDetail(comment.commentId, content, comment.postId, fragment.postVoFrom?.resources?.getOrNull(0)?.id.toString(), members)
                    }
                }
            }
            // This reset runs after the delay whether or not a dialog opened, so the manager must
            // set sentCount again before the next pick.
            fragment.addCommentDialogManager.sentCount = 0
        }
    }
}
