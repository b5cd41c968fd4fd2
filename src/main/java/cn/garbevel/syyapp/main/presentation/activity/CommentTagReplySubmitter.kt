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
     * The tag itself is sent as traceId. With a null comment the tag is dropped and no request is
     * made.
     */
    override fun invoke(tag: TextTag) {
        // A tag reply carries no text and no members
        comment?.let { comment ->
            fragment.commentViewModel.addReplayComment(
                feedId = comment.commentId,
                contentText = "",
                postId = comment.postId,
                imgList = emptyList(),
                imageId = comment.imageId,
                activity = comment.isActivity,
                errorMsgKey = "receiver_net_error_activity_add_reply",
                traceId = tag
            )
        }
    }
}
