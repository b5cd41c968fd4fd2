/*
 * Click handler that passes the bound user, its current isSelect value and its position to the
 * adapter's select listener. If readSelectListener gives null, the click does nothing.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.view.View
import cn.garbevel.syyapp.group.data.GroupUser

internal class SelectMemberToRemoveAdapterClickLambda1(
    private val adapter: SelectMemberToRemoveAdapter,
    private val user: GroupUser,
    private val position: Int
) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        readSelectListener(adapter)?.onSelectChanged(
            user, user.isSelect,
            position
        )
    }
}
