/*
 * Sends a reply that consists only of a hot-word tag to the given comment.
 */
package cn.garbevel.syyapp.main.presentation.comment

import com.app.base.data.api.CommentBakItem
import com.app.base.data.models.TextTag

class AddReplyWithTag(val fragment: CommentDetailFragment, val commentItem: CommentBakItem) : (TextTag) -> Unit {

    override fun invoke(hotWord: TextTag) {
        // Empty text with no mentions, so the hot word passed last forms the whole reply.
        fragment.commentViewModel.addReplayInCommentDetail(
            commentItem.commentId,
            "",
            commentItem.postId,
            fragment.postVoFrom?.resources?.getOrNull(0)?.id.toString(),
            listOf(),
            hotWord
        )
    }
}
