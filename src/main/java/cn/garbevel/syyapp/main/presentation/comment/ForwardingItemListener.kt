package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import cn.garbevel.syyapp.main.data.CommentDetail

/**
 * Forwards actions to the adapter's [CommentOneAdapter.commentClickListener],
 * leaving the last argument at its default value.
 */
class ForwardingItemListener internal constructor(
    private val adapter: CommentOneAdapter
) : CommentOneAdapter.OnCommentActionListener {
    override fun onAction(action: Int, detail: CommentDetail, view: View, autoSendYes: Boolean?) {
        // autoSendYes is not passed on, so the callee's default applies; nothing happens when no
        // listener is set.
        adapter.commentClickListener?.onAction(action, detail, view)
    }
}
