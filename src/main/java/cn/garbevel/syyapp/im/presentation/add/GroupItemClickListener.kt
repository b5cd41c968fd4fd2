/*
 * Row click handler for IMCoOwnGroupListFragment. It records the clicked position and opens that
 * group's posts for the fragment's user.
 */
package cn.garbevel.syyapp.im.presentation.add

import cn.garbevel.syyapp.im.data.CoOwnGroupListData

class GroupItemClickListener internal constructor(private val fragment: IMCoOwnGroupListFragment) : CoOwnGroupListAdapter.OnItemClickListener {

    override fun onItemClick(position: Int, data: CoOwnGroupListData) {
        // Without a user the click does nothing, and the position is not recorded.
        val owner = fragment.userData ?: return
        // The position is stored so that a later successful action removes this row locally
        // instead of reloading the whole list.
        fragment.selectedPosition = position
        // A null or empty group id or name both become an empty string.
        val groupId = if (data.group?.id.isNullOrEmpty()) "" else data.group?.id ?: ""
        val groupName = if (data.group?.name.isNullOrEmpty()) "" else data.group?.name ?: ""
        fragment.mNavigator.openGroupPost(owner, groupId, groupName)
    }
}
