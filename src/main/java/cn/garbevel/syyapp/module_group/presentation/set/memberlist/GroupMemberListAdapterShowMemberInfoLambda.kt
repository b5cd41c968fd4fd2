/*
 * Click handler for a row of GroupMemberListAdapter: invoking it with the clicked view calls the
 * adapter listener's onMemberInfoClick when a listener is set.
 */
package cn.garbevel.syyapp.module_group.presentation.set.memberlist

import android.view.View
import cn.garbevel.syyapp.module_group.data.GroupUser

internal class GroupMemberListAdapterShowMemberInfoLambda(private val adapter: GroupMemberListAdapter, item: GroupUser?,
                                                          position: Int) : (View) -> Unit {
  override fun invoke(it: View) {
    adapter.listener?.onMemberInfoClick()
  }

}
