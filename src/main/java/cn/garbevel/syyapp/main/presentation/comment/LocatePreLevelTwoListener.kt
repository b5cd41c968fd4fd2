/*
 * Locates a second-level reply. It records the reply's id, searches the adapter's first-level
 * comments for the parent that holds the reply, and asks the view model for the replies before it,
 * using the preceding reply's seqId as the cursor.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import cn.garbevel.syyapp.main.data.CommentDetail

/** 通过所在一级评论 id 与前一条回复的 seqId，加载定位回复之前的二级评论。 */
class LocatePreLevelTwoListener(private val fragment: CommentDetailFragment) :
    CommentOneAdapter.OnCommentActionListener {

    override fun onAction(
        position: Int,
        detail: CommentDetail,
        view: View,
        fromReplyArea: Boolean?
    ) {
        val postVo = fragment.postVoFrom
        val postId = postVo?.postId ?: return

        // 记录当前正在定位的子评论 id
        fragment.locatedReplyId = detail.id
        // Both stay empty when no loaded replyList contains the reply, and the request below is
        // still sent.
        var foundSeqId: String = ""
        var parentId: String = ""

        val items = fragment.commentAdapter.list
            .filterIsInstance<CommentDetail>()

        // The labelled break ends both loops at the first match.
        outer@ for (item in items) {
            val replies = item.replyList
            if (replies != null) {
            for ((index, reply) in replies.withIndex()) {
                if (android.text.TextUtils.equals(fragment.locatedReplyId, reply.id)) {
                    // If the reply is at index 2, the cursor is the seqId of the reply at index 1;
                    // a reply at index 0 gets an empty cursor.
                    foundSeqId = if (index > 0) replies[index - 1].seqId.toString() else ""
                    parentId = item.id
                    break@outer
                }
            }
            }
        }

        fragment.commentViewModel.loadLocatePreLevelTwoList(
            postId,
            parentId,
            foundSeqId,
            20,
            fragment.locatedReplyId
        )
    }
}
