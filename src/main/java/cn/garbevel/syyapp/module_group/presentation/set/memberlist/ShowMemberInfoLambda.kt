/*
 * Click handler that asks the adapter's member listener to show member info, and does nothing when
 * no listener is set.
 */
package cn.garbevel.syyapp.module_group.presentation.set.memberlist

import android.view.View
import cn.garbevel.syyapp.module_group.data.GroupUser

internal class ShowMemberInfoLambda internal constructor(
    private val adapter: GroupManagerListAdapter,
    private val item: GroupUser,
    private val position: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.memberListener?.onShowMemberInfo()
    }
}
