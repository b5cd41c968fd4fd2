/*
 * Handles a reply action. Comments with oPStatus 8 or 32 get a toast and go no further. Otherwise
 * the comment is stored on the fragment, the reply dialog opens when the post has group info, and
 * the click is reported.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import cn.garbevel.syyapp.main.data.CommentDetail
import cn.garbevel.syyapp.main.data.toCommentReplies
import com.android.sdk.mediaselector.common.BaseTipsManager
import com.app.base.data.api.CommentBakItem
import com.app.base.data.api.toCommentBakItem
import cn.garbevel.syyapp.main.presentation.statistics.Statistics

/**
 * 回复：已删除的评论不可回复，否则打开回复弹窗并上报点击
 */
class ReplyClickListener(private val fragment: CommentDetailFragment) :
    CommentOneAdapter.OnCommentActionListener {

    override fun onAction(position: Int, detail: CommentDetail, view: View, fromReplyArea: Boolean?) {
        // 评论已删除时不允许回复
        if (detail.oPStatus == 8 || detail.oPStatus == 32) {
            BaseTipsManager.showMessage("不支持回复已删除的评论")
            return
        }
        // Set before the postVo check, so it is stored even when no dialog opens.
        fragment.commentDetail = detail
        val postVo = fragment.postVoFrom
        if (postVo != null) {
            var commentBakItem: CommentBakItem? = null
            // Without groupInfo no dialog is shown, but the statistics event below is still sent.
            postVo.groupInfo?.let {
                val replies = detail.toCommentReplies()
                commentBakItem = replies.toCommentBakItem(it)
                // A non-empty audioUrl marks the item as an audio comment.
                commentBakItem!!.isAudioCmt = detail.audioUrl.isNotEmpty()
                fragment.showReplyDialog(commentBakItem!!, view)
            }
            // The value is "reply" only when fromReplyArea is true; false or null give
            // "comment_area". It is kept on the fragment and is also passed to the tracking call.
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
