package cn.garbevel.syyapp.main.presentation.activity

import com.app.base.data.api.CommentBakItem
import com.app.base.data.api.JsToCommentData
import com.app.base.data.models.TextTag

internal class CommentTagReplySubmitter(
    val comment: CommentBakItem?,
    val fragment: ActivitiesDetailFragment,
    val jsToCommentData: JsToCommentData
) : (TextTag) -> Unit {
    /**
     * The tag itself is sent as the reply's audio text tag. With a null comment the tag is dropped and no request is
     * made.
     */
    override fun invoke(tag: TextTag) {
        // A tag reply carries no text and no members
        comment?.let { comment ->
            fragment.commentViewModel.addReplayComment(
                commentId = comment.commentId,
                text = "",
                postId = comment.postId,
                members = emptyList(),
                imgUrl = comment.imageId,
                isActivity = comment.isActivity,
                tag = "receiver_net_error_activity_add_reply",
                audioTextTag = tag
            )
        }
    }
}
