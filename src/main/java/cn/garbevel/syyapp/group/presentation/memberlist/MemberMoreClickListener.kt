/*
 * Forwards a tap on a member's more button to the adapter's listener, reading canOperate at tap
 * time rather than bind time.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.view.View
import cn.garbevel.syyapp.group.data.GroupUser

internal class MemberMoreClickListener(private val owner: MemberSearchAdapter, private val user: GroupUser, private val position: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        owner.operateListener?.onMoreClick(user, position, owner.canOperate)
    }
}
