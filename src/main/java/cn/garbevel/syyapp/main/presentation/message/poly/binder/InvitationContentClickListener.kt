/*
 * Tapping an invitation message's content passes the whole message to the binder's
 * handleInvitation, the same call InvitationProcessClickListener makes.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.view.View
import cn.garbevel.syyapp.main.data.MessageV2

class InvitationContentClickListener(val binder: Message216Binder, val item : MessageV2): (View) -> Unit{
    override fun invoke(it: View) {
        binder.handleInvitation(item)
    }
}
