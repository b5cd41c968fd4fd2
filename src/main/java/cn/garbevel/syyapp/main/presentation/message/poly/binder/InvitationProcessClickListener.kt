/*
 * Tapping an invitation message's process control passes the whole message to the binder's
 * handleInvitation, the same call InvitationContentClickListener makes.
 */
package cn.garbevel.syyapp.main.presentation.message.poly.binder

import android.view.View
import cn.garbevel.syyapp.main.data.MessageV2

class InvitationProcessClickListener(val binder: Message216Binder, val item : MessageV2): (View) -> Unit{
    override fun invoke(it: View) {
        binder.handleInvitation(item)
    }
}
