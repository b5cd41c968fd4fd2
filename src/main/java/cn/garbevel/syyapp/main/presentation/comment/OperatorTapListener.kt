package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import cn.garbevel.syyapp.main.data.CommentDetail

class OperatorTapListener(private val adapter: CommentOneAdapter) :
    CommentOneAdapter.OnCommentActionListener {

    override fun onAction(position: Int, detail: CommentDetail, view: View, fromReplyArea: Boolean?) {
        // Passes the adapter's ownerOnly flag; position, view and fromReplyArea are ignored.
        adapter.operator.showCommentPostOperationDialog(detail, adapter.ownerOnly)
    }
}
