/*
 * Forwards a click on a comment row to CommentMessageBinder.replyToComment for the binder and
 * message captured at bind time.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.view.View
import cn.garbevel.syyapp.main.data.MessageV2

internal class CommentClickListener(private val binder: CommentMessageBinder, private val message: MessageV2) : View.OnClickListener {
    override fun onClick(v: View?) {
        CommentMessageBinder.replyToComment(binder,message)
    }
}
