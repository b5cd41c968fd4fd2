/*
 * Click callback that runs a chain of checks before asking the adapter's expand listener to act on
 * the comment at the given position. Each failed check shows a tip and returns: first if the
 * header is not visible, then for refused comment states, then if comments are locked.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import cn.garbevel.syyapp.main.data.CommentDetail
import cn.garbevel.syyapp.main.common.showFrozenTip
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.sdk.mediaselector.common.BaseTipsManager

class ExpandClickHandler(
    private val adapter: CommentOneAdapter,
    private val item: CommentDetail,
    private val position: Int
) : (View) -> Unit {
    override fun invoke(it: View) {
        if (!adapter.isHeaderVisible) {
            BaseTipsManager.showMessage("您已不在群内无法互动")
            return
        }

        // Status 8 or 32 is always refused, and status 1 is refused only when isReplyable(item)
        // returns false; every refusal shows the same message.
        if (item.oPStatus == 8) {
            BaseTipsManager.showMessage("不支持回复已删除的评论")
            return
        } else if (item.oPStatus == 1 && !isReplyable(
                (item)
            )
        ) {
            BaseTipsManager.showMessage("不支持回复已删除的评论")
            return
        } else if (item.oPStatus == 32) {
            BaseTipsManager.showMessage("不支持回复已删除的评论")
            return
        }

        // Once this passes, onAction is called directly with a trailing true instead of going
        // through performAction.
        if (adapter.isCommentLocked) {
            showFrozenTip("")
            return
        }

        (adapter.expandListener)?.onAction(
            position,
            item,
            it,
            true
        )
    }
}
