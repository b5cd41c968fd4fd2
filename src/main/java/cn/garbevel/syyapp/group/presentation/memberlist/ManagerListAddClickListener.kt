/*
 * Click handler that forwards any click on its view to the adapter's listener as onAddClick, and
 * does nothing when that listener is null.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.view.View
import cn.garbevel.syyapp.group.data.GroupUser

internal class ManagerListAddClickListener(
    private val adapter: cn.garbevel.syyapp.group.presentation.memberlist.GroupManagerListAdapter,
    private val item: GroupUser,
    private val position: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        adapter.listener?.onAddClick()
    }

}
