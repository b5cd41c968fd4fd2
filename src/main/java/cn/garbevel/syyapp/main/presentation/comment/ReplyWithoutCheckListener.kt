/*
 * Opens the reply dialog for a comment whatever its status. It stores the comment on the fragment,
 * builds a CommentBakItem from its replies and the post's group info, flags audio comments, and
 * reports the click to Statistics.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import cn.garbevel.syyapp.main.data.CommentDetail
import cn.garbevel.syyapp.main.data.toCommentReplies
import com.app.base.data.api.toCommentBakItem
import cn.garbevel.syyapp.main.presentation.statistics.Statistics

/** 不检查评论状态，直接打开回复弹窗并上报点击。 */
class ReplyWithoutCheckListener(private val fragment: CommentDetailFragment) :
    CommentOneAdapter.OnCommentActionListener {

    override fun onAction(
        position: Int,
        detail: CommentDetail,
        view: View,
        fromReplyArea: Boolean?
    ) {
        fragment.commentDetail = detail
        val postVo = fragment.postVoFrom
        if (postVo != null) {
            // Without groupInfo the dialog is skipped, but the click is still tracked.
            postVo.groupInfo?.let {
                val replies = detail.toCommentReplies()
                val commentBakItem = replies.toCommentBakItem(it).apply {
                    isAudioCmt = detail.audioUrl.isNotEmpty()
                }
                fragment.showReplyDialog(commentBakItem, view)
            }

            // The value is "reply" only when fromReplyArea is true; false or null map to
            // "comment_area".
            fragment.pendingText = if (fromReplyArea == true) "reply" else "comment_area"
            Statistics.trackPostClick(
                "postDetail",
                "button",
                fragment.pendingText,
                postVo.groupId,
                postVo.postId,
                fragment.getActivityIdOrEmpty(),
                fragment.getFromPage()
            )
        }
    }
}
