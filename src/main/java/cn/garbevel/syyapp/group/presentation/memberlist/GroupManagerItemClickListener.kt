/*
 * On click, calls the adapter's current listener with onMemberClick, the bound user and position,
 * or does nothing when no listener is set.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.view.View
import cn.garbevel.syyapp.group.data.GroupUser

/**
 * 群管理item点击事件
 */
internal class GroupManagerItemClickListener(private val adapter: GroupManagerListAdapter, private val user: GroupUser, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View) = adapter.listener?.onMemberClick(user, position) ?: Unit
}
