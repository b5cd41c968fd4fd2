package cn.garbevel.syyapp.main.presentation.activity

import com.app.base.data.api.CommentBakItem
import com.app.base.data.api.FeedInfo
import com.app.base.data.api.JsToCommentData
import com.app.base.data.api.UserInfo

internal class CommentReplySubmitter(
    val comment: CommentBakItem,
    val feedInfo: FeedInfo,
    val fragment: ActivitiesDetailFragment,
    val jsToCommentData: JsToCommentData
) : (CharSequence, List<UserInfo>) -> Unit {
    override fun invoke(content: CharSequence, members: List<UserInfo>) {
        // The comment id is sent as feedId and the mentioned members as imgList. The text is sent
        // exactly as entered.
        fragment.commentViewModel.addReplayComment(
            feedId = comment.commentId,
            contentText = content,
            postId = comment.postId,
            imgList = members,
            imageId = comment.imageId,
            activity = comment.isActivity,
            errorMsgKey = "receiver_net_error_activity_add_reply"
        )
    }
}
