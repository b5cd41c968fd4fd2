/*
 * Checks two adapter flags before a comment action goes anywhere. If the header is not visible or
 * the comment is locked, it shows a tip and stops. Otherwise it forwards the full call, including
 * autoSendYes, to the adapter's replyListener.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import cn.garbevel.syyapp.main.common.showFrozenTip
import cn.garbevel.syyapp.main.data.CommentDetail
import com.android.sdk.mediaselector.common.BaseTipsManager

/**
 * Guards the comment action against group membership / frozen comment state
 * before forwarding to the external listener.
 */
class GroupGuardItemListener internal constructor(
    private val adapter: CommentOneAdapter
) : CommentOneAdapter.OnCommentActionListener {
    override fun onAction(action: Int, detail: CommentDetail, view: View, autoSendYes: Boolean?) {
        // The header check comes first, so when the header is hidden this message is shown even if
        // the comment is also locked.
        if (!adapter.isHeaderVisible) {
            BaseTipsManager.showMessage("\u60a8\u5df2\u4e0d\u5728\u7fa4\u5185\u65e0\u6cd5\u4e92\u52a8")
            return
        }
        if (adapter.isCommentLocked) {
            showFrozenTip("")
            return
        }
        // Both checks have passed here; if replyListener is null, the action is silently dropped.
        adapter.replyListener?.onAction(action, detail, view, autoSendYes)
    }
}
