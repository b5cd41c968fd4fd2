/*
 * Reply click callback with the same ordered checks as the other reply handler: group membership
 * through header visibility, comment status, then lock state. Only when every check passes does it
 * call performAction with the adapter's expand listener, the position, the comment and the clicked
 * view.
 */
package cn.garbevel.syyapp.main.presentation.comment

import android.view.View
import cn.garbevel.syyapp.main.data.CommentDetail
import cn.garbevel.syyapp.main.common.showFrozenTip
import cn.garbevel.library.net_lib.utils.etag.DimenUtils
import com.android.sdk.mediaselector.common.BaseTipsManager

class ReplyClickHandler2(
    private val adapter: CommentOneAdapter,
    private val item: CommentDetail,
    private val position: Int
) : (View) -> Unit {
    override fun invoke(it: View) {
        // Membership is checked first, before comment state, so a user who left the group sees the
        // group message even on a refused comment.
        if (!adapter.isHeaderVisible) {
            BaseTipsManager.showMessage("您已不在群内无法互动")
            return
        }
        // Statuses are checked as 8, then 1 together with isReplyable, then 32; any match ends the
        // click with the same deleted-comment message.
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

        if (adapter.isCommentLocked) {
            showFrozenTip("")
            return
        }

        adapter.expandListener?.let { listener ->
            performAction(
                listener,
                position,
                item,
                it
            )
        }
    }
}
