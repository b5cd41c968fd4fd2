/*
 * Passes a back-view click to the manager list fragment's handleBackPress and ignores the clicked
 * view.
 */
package cn.garbevel.syyapp.group.presentation.memberlist

import android.view.View

/**
 * 群管理员列表页面返回
 */
internal class GroupManagerListBackClickListener(private val fragment: GroupManagerListFragment) : View.OnClickListener {
    override fun onClick(v: View) { fragment.handleBackPress() }
}
