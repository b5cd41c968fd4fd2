/*
 * Makes any link tap in the comment's ExpandableTextView act like a row click: the link type and
 * both strings are ignored, and CommentMessageBinder.replyToComment runs for the captured message.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import cn.garbevel.syyapp.main.data.MessageV2
import com.android.base.widget.expandabletextview.ExpandableTextView
import com.android.base.widget.expandabletextview.LinkType

internal class CommentLinkListener(private val binder: CommentMessageBinder, private val message: MessageV2) : ExpandableTextView.OnLinkClickListener {
    override fun onLinkClick(linkType: LinkType?, first: String?, second: String?) {
        CommentMessageBinder.replyToComment(binder,message)
    }
}
