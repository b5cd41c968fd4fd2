/*
 * Handles a tap on the new-friend card: logs it, opens the friend application list, then clears
 * the card with an empty list.
 */
package cn.garbevel.syyapp.im.presentation.friendlist

import cn.garbevel.syyapp.im.card.Callback
import cn.garbevel.syyapp.im.statistical.IMStatistics

class NewFriendCardListener(private val fragment: IMFriendListFragment) : Callback {
    override fun run() {
        IMStatistics.friendListPageClick("new_friend_requests")

        fragment.mNavigator.openFriendApplicationList()

        fragment.updateNewFriendCard(arrayListOf())
    }
}
