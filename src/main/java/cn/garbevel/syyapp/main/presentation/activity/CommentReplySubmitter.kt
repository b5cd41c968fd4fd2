/*
 * Sends a text reply to a comment when invoked with the typed content and the mentioned members.
 * The comment supplies the comment id, post id, image id and activity flag, and the request goes
 * through the fragment's comment view model.
 */
package cn.garbevel.syyapp.main.presentation.activity

import com.app.base.data.api.CommentBakItem
import com.app.base.data.api.FeedInfo
import com.app.base.data.api.JsToCommentData
import com.app.base.data.models.SimpleGroupUser

internal class CommentReplySubmitter(
    val comment: CommentBakItem,
    val feedInfo: FeedInfo,
    val fragment: ActivitiesDetailFragment,
    val jsToCommentData: JsToCommentData
) : (CharSequence, List<SimpleGroupUser>) -> Unit {
    /**
     * Uses the same fixed tag string as the tag-only reply submitter.
     */
    override fun invoke(content: CharSequence, members: List<SimpleGroupUser>) {
        // The text is sent exactly as entered, with the mentioned members.
        fragment.commentViewModel.addReplayComment(
            commentId = comment.commentId,
            text = content,
            postId = comment.postId,
            members = members,
            imgUrl = comment.imageId,
            isActivity = comment.isActivity,
            tag = "receiver_net_error_activity_add_reply"
        )
    }
}
