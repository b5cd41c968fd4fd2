/*
 * Handles a tap on an invitation message's avatar. It builds a User from fromUserId, fromUserName
 * and fromUserHurl, logs an avatar icon click under groupMessages, then opens that user's friend
 * card.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.view.View
import cn.garbevel.syyapp.im.statistical.IMStatistics
import cn.garbevel.syyapp.main.data.MessageV2
import com.app.base.data.models.User

class InvitationAvatarClickListener(val binder: Message216Binder, val item : MessageV2): (View) -> Unit{
    override fun invoke(it: View) {
        val user = User(id = item.fromUserId, nick = item.fromUserName, hurl = item.fromUserHurl)
        // The click is logged with the sender id before navigation starts.
        IMStatistics.PageClickTracker.toUserCardPageClick("groupMessages", "avatar", "icon", user.id)
        binder.imNavigator.openFriendCard(user = user)
    }
}
