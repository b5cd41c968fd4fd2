/*
 * Opens the comment operation dialog for the tapped comment, passing the fragment's
 * showingReplies. It does nothing without postVoFrom, or when commentOperator is null.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import cn.garbevel.syyapp.main.data.CommentDetail

class OperatorClickListener(private val fragment: CommentDetailFragment) :
    CommentOneAdapter.OnCommentActionListener {

    override fun onAction(position: Int, detail: CommentDetail, view: View, fromReplyArea: Boolean?) {
        if (fragment.postVoFrom != null) {
            fragment.commentOperator?.showCommentPostOperationDialog(
                detail,
                fragment.showingReplies
            )
        }
    }
}
