/*
 * Sends a typed reply with @-mentions to the given comment through the fragment's comment view
 * model.
 */
package cn.garbevel.syyapp.main.presentation.comment

import com.app.base.data.api.CommentBakItem
import com.app.base.data.models.SimpleGroupUser

class AddReplyWithMembers(val fragment: CommentDetailFragment, val commentItem: CommentBakItem) : (CharSequence, List<*>) -> Unit {

    override fun invoke(content: CharSequence, atUserList: List<*>) {
        // The resource id comes from the fragment's post rather than the comment, and becomes
        // "null" when that post or its resources are missing.
        fragment.commentViewModel.addReplayInCommentDetail(
            commentItem.commentId,
            content,
            commentItem.postId,
            fragment.postVoFrom?.resources?.getOrNull(0)?.id.toString(),
            atUserList.filterIsInstance<SimpleGroupUser>()
        )
    }
}
