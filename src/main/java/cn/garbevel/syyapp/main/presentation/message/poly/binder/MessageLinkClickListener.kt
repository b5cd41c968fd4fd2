/*
 * Handles a link tapped in a message's ExpandableTextView by calling
 * Message200Binder.replyToComment for that message, but only while the network is connected;
 * otherwise it shows the network-unavailable toast. The link's type, text and target are not used.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import cn.garbevel.library.net.utils.NetworkUtil
import cn.garbevel.library.net_lib.utils.etag.showToast
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.main.data.MessageV2

import com.android.base.widget.expandabletextview.ExpandableTextView
import com.android.base.widget.expandabletextview.LinkType

internal class MessageLinkClickListener(
    private val owner: Message200Binder,
    private val message: MessageV2
): ExpandableTextView.OnLinkClickListener {
    override fun onLinkClick(type: LinkType?, text: String?, link: String?) {
        if (!NetworkUtil.isConnected()) {
            R.string.base_error_network_unavailable.showToast()
            return
        }
        owner.replyToComment(message)
    }
}
