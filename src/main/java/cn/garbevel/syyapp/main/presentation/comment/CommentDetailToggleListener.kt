/*
 * Handles an adapter reply toggle by recording the comment and its position on the fragment, then
 * requesting that comment's next page of replies.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import cn.garbevel.library.net_lib.utils.etag.withReceiver
import cn.garbevel.syyapp.main.data.CommentDetail

class CommentDetailToggleListener(val fragment: CommentDetailFragment) : CommentOneAdapter.OnItemToggleListener {

    override fun onToggle(flag: Boolean, position: Int, item: CommentDetail, view: View) {
        this.fragment.commentDetail = item
        fragment.itemLimit = position
        // Requests up to 20 replies in the "postDetail" context, starting from the cursor the
        // adapter keeps for this comment's id.
        this.fragment.commentDetail.withReceiver {
            (fragment.commentViewModel).loadCommentReplayList(
                "postDetail",
                item.postId,
                item.id,
                fragment.commentAdapter.getReplayNextId(fragment.commentDetail.id),
                20
            )
        }
    }
}
