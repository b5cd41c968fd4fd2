/*
 * Works like SelectMemberToRemoveAdapterClickLambda1, but reports the user, its isSelect value and
 * position only while the adapter is in select mode.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.view.View
import cn.garbevel.syyapp.group.data.GroupUser

internal class SelectMemberToRemoveAdapterClickLambda2(
    private val adapter: SelectMemberToRemoveAdapter,
    private val user: GroupUser,
    private val position: Int
) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        // Outside select mode, the click is dropped without calling the listener.
        if (readSelectMode(adapter)) {
            readSelectListener(adapter)?.onSelectChanged(
                user, user.isSelect,
                position
            )
        }
    }
}
