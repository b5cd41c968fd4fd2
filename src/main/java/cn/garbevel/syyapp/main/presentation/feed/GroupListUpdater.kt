/*
 * Runnable that passes its captured group data to FeedFragment.showGroupList for the owning
 * fragment, with true as the third argument.
 */
package cn.garbevel.syyapp.main.presentation.feed

import cn.garbevel.syyapp.main.data.GroupListData

/**
 * 行为：showGroupList(fragment, groupData, true)
 */
internal class GroupListUpdater(
    owner: FeedFragment,
    private val groupData: GroupListData
) : Runnable {

    override fun run() {
        FeedFragment.showGroupList(this.fragment, this.groupData, true)
    }

    private val fragment: FeedFragment = owner
}
