/*
 * Forwards a click on an InviteUserView to the owning GroupItemBinder's callback as an invite
 * click.
 */
package cn.garbevel.syyapp.main.presentation.feed

import android.view.View
import cn.garbevel.syyapp.main.widget.InviteUserView

class InviteCreateClickListener internal constructor(private val owner: GroupItemBinder) : InviteUserView.ClickListener {
    override fun onClick(view: View) {
        owner.callback.onInviteClick()
    }
}
