/*
 * Handles a finished comment deletion on the detail screen. It closes the loading dialog, posts a
 * placeholder event and updates the post's counts and reply groups. It then marks the screen
 * returnable and refreshes. If the deleted comment held the "load previous" entry, that entry
 * moves to the next item. The comment is then removed from the adapter, and the screen refreshes
 * again if the list is left empty.
 */
package cn.garbevel.syyapp.main.presentation.comment

import cn.garbevel.library.net_lib.utils.etag.applyTo
import android.text.TextUtils
import androidx.lifecycle.Observer
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.main.common.CommonPlaceholder
import cn.garbevel.syyapp.main.data.CommentDetail
import cn.garbevel.syyapp.main.data.DeleteComment
import com.android.base.utils.common.removeWhere
import com.app.base.data.api.CommentReplies

class CommentDeletedObserver<T>(private val fragment: CommentDetailFragment) : Observer<T> {
    override fun onChanged(value: T) {
        val comment = value as DeleteComment
        fragment.dismissLoadingDialog()
        fragment.messageEvents.getChannel(CommonPlaceholder::class.java.name)
            .postValue(CommonPlaceholder())
        fragment.hasMoreComments = true
        DimenUtils.applyTo(fragment.postVoFrom) {
            // The first-level count drops by one and the total by the deleted number. For example, 12 with 3 deleted leaves 9.
            firstCommentCnt -= 1
            commentCnt -= comment.deletedCommentNum
            // Drops the reply groups whose id matches the deleted comment.
            allCommentReplies.removeWhere { replies: CommentReplies ->
                fragment.commentDetail.id == replies.id
            }
        }
        fragment.isReturnable = true
        fragment.autoRefresh()
        if (fragment.commentDetail.showLoadPre) {
            // The comment after the deleted one takes over the "load previous" entry
            for ((i, t) in fragment.commentAdapter.getList().withIndex()) {
                // The index check keeps the lookup inside the list. The next item is cast to
                // CommentDetail, so any other type there throws.
                if (t is CommentDetail && TextUtils.equals(
                        fragment.commentDetail.id,
                        t.id
                    ) && i < fragment.commentAdapter.getList().size - 1
                ) {
                    (fragment.commentAdapter.getList().get(
                        i + 1)
                     as CommentDetail).showLoadPre = true
                    break
                }
            }
        }
        // The removal comes after the scan, so the deleted comment is still in the list when its
        // position is found.
        fragment.commentAdapter.removeItem(fragment.commentDetail)
        if (fragment.commentAdapter.getList().isEmpty()) {
            fragment.autoRefresh()
        }
    }
}
