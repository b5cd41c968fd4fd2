/*
 * Routes observed updates to the friend list fragment, choosing the action by the fixed caseIndex
 * given at construction: reload the list, refresh or clear the new-friend card, replace the list,
 * or patch one friend in place. The owner is cast to IMFriendListFragment on every change, and t
 * is cast unchecked to whatever type that case expects.
 */
package cn.garbevel.syyapp.im.presentation.friendlist

import androidx.lifecycle.Observer
import io.im.android.sdk.models.FriendApplicationInfo
import io.im.android.sdk.models.FriendInfo
import app.log.Logger

class FriendListObserver<T>(@JvmField val caseIndex: Int, @JvmField val owner: Any) : Observer<T> {
    override fun onChanged(t: T) {

        // Any caseIndex outside 0 to 6 makes the change a no-op.
        when (caseIndex) {
            0 -> (owner as IMFriendListFragment).reloadFriendList()

            1 -> (owner as IMFriendListFragment).updateNewFriendCard(t as List<FriendApplicationInfo>)

            2 -> (owner as IMFriendListFragment).updateList(t as List<FriendInfo>)

            3 -> (owner as IMFriendListFragment).updateNewFriendCard(arrayListOf())

            4 -> (owner as IMFriendListFragment).reloadFriendList()

            5 -> updateFriendSummary(t as FriendInfo, owner as IMFriendListFragment)

            6 -> (owner as IMFriendListFragment).reloadFriendList()
        }
    }

    private fun updateFriendSummary(
        summary: FriendInfo,
        fragment: IMFriendListFragment
    ) {
        try {
            // Only the first friend with a matching userID is patched in place and redrawn; if
            // none matches, nothing happens, and any exception is only logged.
            fragment.friendListAdapter.list.filterIsInstance<FriendInfo>()
                .firstOrNull { it.userID == summary.userID }?.apply {
                    this.nickname = summary.nickname
                    this.faceURL = summary.faceURL

                    fragment.friendListAdapter.notifyElementChanged(this)
                }
        } catch (e: Exception) {
            Logger.e("error: $e")
        }
    }


}
