/*
 * Click handler for one position in GroupHorizontalAdapter. The group is looked up by position at
 * click time. State 0 opens the invite web page with 24 and the group id, and any other state
 * opens the group.
 */
package cn.garbevel.syyapp.main.presentation.mygroup

import android.view.View

internal class GroupHorizontalItemClick(private val adapter: GroupHorizontalAdapter, private val position: Int) : Function1<View, Unit> {
    override fun invoke(it: View) {
        if (adapter.getGroupAt(position).state == 0) {
            adapter.navigator.showInviteWeb(24, adapter.getGroupAt(position).id, "")
        } else {
            adapter.navigator.openGroup(adapter.getGroupAt(position))
        }
    }

}
