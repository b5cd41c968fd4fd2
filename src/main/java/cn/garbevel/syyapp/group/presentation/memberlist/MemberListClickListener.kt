/*
 * Forwards a view click to the owner's operateListener as onUserClick with the captured item, and
 * does nothing while that listener is null.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.view.View
import cn.garbevel.syyapp.group.data.GroupUser

internal class MemberListClickListener(private val owner: MemberSearchAdapter, private val item: GroupUser, private val position: Int) : Function1<View,Unit> {
    override fun invoke(it: View){
        owner.operateListener?.onUserClick(item)
    }
}
