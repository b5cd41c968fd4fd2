/*
 * Click handler that starts a reply through Message200Binder.sendReply after checks run in a fixed
 * order. No network shows a toast; then a deleted comment, a deleted post or a deleted target each
 * shows a tip and stops. Only a message that passes all four checks is replied to, using its
 * comment id.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.view.View

import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.showToast
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.MessageV2

import com.android.sdk.mediaselector.common.BaseTipsManager

internal class ReplyClickListener(
    private val owner: Message200Binder,
    private val message: MessageV2
): View.OnClickListener {
    override fun onClick(view: View) {
        if (!NetworkUtil.isConnected()) {
            R.string.base_error_network_unavailable.showToast()
            return
        }
        if (message.isCommentDeleted) {
            BaseTipsManager.showMessage("不支持回复已删除的评论")
            return
        }
        if (message.isPostDeleted) {
            BaseTipsManager.showMessage("该帖子已被删除，不支持回复")
            return
        }
        if (message.isTargetDeleted) {
            BaseTipsManager.showMessage("不支持回复已删除的评论")
            return
        }
        owner.sendReply(message, false, message.noNullMsgContent.commentId, true)
    }
}
