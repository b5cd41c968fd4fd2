/*
 * Passes a back-view click to the member list fragment's handleBackPress and ignores the clicked
 * view.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.view.View

/**
 * 群成员列表页面返回
 */
internal class GroupMemberListBackClickListener(private val fragment: GroupMemberListFragment) : View.OnClickListener {
    override fun onClick(v: View) { fragment.handleBackPress() }
}
