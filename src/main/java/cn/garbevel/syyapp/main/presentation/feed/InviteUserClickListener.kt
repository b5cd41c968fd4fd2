/*
 * Forwards a click on the invite view to the binder's callback as event 21, whichever view was
 * clicked.
 */
package cn.garbevel.syyapp.main.presentation.feed

import android.view.View
import cn.garbevel.syyapp.main.widget.InviteUserView

class InviteUserClickListener(
    private val outer: GroupItemBinder
) : InviteUserView.ClickListener {
    override fun onClick(inviteView: View) {
        outer.callback.onEvent(21)
    }
}
