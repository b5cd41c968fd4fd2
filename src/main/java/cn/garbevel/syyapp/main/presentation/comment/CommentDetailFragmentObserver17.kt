package cn.garbevel.syyapp.main.presentation.comment

import android.text.TextUtils
import androidx.lifecycle.Observer
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import cn.garbevel.syyapp.main.common.CommonPlaceholder
import cn.garbevel.syyapp.main.data.CommentDetail
import cn.garbevel.syyapp.main.data.DeleteComment
import com.android.base.utils.common.removeWhere
import com.app.base.data.api.CommentReplies

class CommentDetailFragmentObserver17<T>(private val fragment: CommentDetailFragment) : Observer<T> {
    override fun onChanged(value: T) {
        // The item at index i + 1 is assumed to be a CommentDetail. The loop stops at the
        // next-to-last row because the last row has no successor.
        val comment = value as DeleteComment
        fragment.dismissLoadingDialog()
        fragment.getMessageEvents().getChannel(CommonPlaceholder::class.java.name)
            .postValue(CommonPlaceholder())
        CommentDetailFragment.setHasMoreComments(fragment, true)
        DimenUtils.applyTo(CommentDetailFragment.getPostVoFrom(fragment)) {
            // Both counts drop by the deleted number. For example, 12 with 3 deleted leaves 9.
            firstCommentCnt -= comment.getDeletedCommentNum()
            commentCnt -= comment.getDeletedCommentNum()
            allCommentReplies.removeWhere { replies: CommentReplies ->
                fragment.commentDetail.id == replies.id
            }
        }
        CommentDetailFragment.setReturnable(fragment, true)
        fragment.autoRefresh()
        if (fragment.commentDetail.showLoadPre) {
            // The comment after the deleted one takes over the "load previous" entry
            for ((i, t) in CommentDetailFragment.getCommentAdapter(fragment).getList().withIndex()) {
                if (t is CommentDetail && TextUtils.equals(
                        fragment.commentDetail.id,
                        t.id
                    ) && i < CommentDetailFragment.getCommentAdapter(
                        fragment
                    ).getList().size - 1
                ) {
                    (CommentDetailFragment.getCommentAdapter(fragment).getList().get(
                        i + 1)
                     as CommentDetail).showLoadPre = true
                    break
                }
            }
        }
        // Removal comes after the handover because the loop needs the deleted comment still in the
        // list to find its position.
        CommentDetailFragment.getCommentAdapter(fragment).removeItem(fragment.commentDetail)
        // If the removal empties the list, it refreshes again.
        if (CommentDetailFragment.getCommentAdapter(fragment).getList().isEmpty()) {
            fragment.autoRefresh()
        }
    }
}
