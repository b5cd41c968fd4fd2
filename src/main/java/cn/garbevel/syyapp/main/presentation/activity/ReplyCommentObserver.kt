package cn.garbevel.syyapp.main.presentation.activity

import androidx.lifecycle.Observer
import com.app.base.data.models.SimpleGroupUser

/**
 * 回复评论的观察者
 */
class ReplyCommentObserver<T>(val fragment: ActivitiesDetailFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // Only the List type is checked at runtime; elements are assumed to be group users.
        @Suppress("UNCHECKED_CAST")
        val members = value as List<SimpleGroupUser>
        // The reply dialog opens only when a current comment exists and the sent count is exactly
        // 2.
        fragment.getDialogManager().currentComment?.also { item ->
            if (fragment.getDialogManager().sentCount == 2) {
                // The fourth argument keeps its default value
                fragment.getDialogManager().showReplyDialog(true, members, true) { content, atUsers ->
                    ActivitiesDetailFragment.getCommentViewModel(fragment).addReplayComment(
                        text = content, commentId = item.commentId, postId = item.postId,
                        members = atUsers, isActivity = item.isActivity,
                        imgUrl = item.imageId,
                        tag = "receiver_net_error_activity_add_reply"
                    )
                }
            }
        }
        // Reset on every emission, even when no dialog was shown.
        fragment.getDialogManager().sentCount = 0
    }
}
