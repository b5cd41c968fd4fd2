package cn.garbevel.syyapp.main.presentation.activity

import androidx.lifecycle.Observer

/**
 * 回复评论的观察者
 */
class ReplyCommentObserver<T>(val fragment: ActivitiesDetailFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // Only the List type is checked at runtime; elements are assumed to be strings.
        val value = value as List<String>
        // The reply dialog opens only when a current comment exists and the sent count is exactly
        // 2.
        fragment.getDialogManager().getCurrentComment()?.also { item ->
            if (fragment.getDialogManager().getSentCount() == 2) {
                // The fourth argument keeps its default value
                fragment.getDialogManager().showReplyDialog(true, value, true) { content, atUsers ->
                    ActivitiesDetailFragment.getCommentViewModel(fragment).addReplayComment(
                        content = content, commentId = item.commentId, videoId = item.postId,
                        at_users = atUsers, isActivity = item.isActivity,
                        imageId = item.imageId,
                        errTag = "receiver_net_error_activity_add_reply"
                    )
                }
            }
        }
        // Reset on every emission, even when no dialog was shown.
        fragment.getDialogManager().setSentCount(0)
    }
}
