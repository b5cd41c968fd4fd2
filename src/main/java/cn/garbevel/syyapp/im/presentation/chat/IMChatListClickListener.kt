/*
 * Handles clicks on the chat list screen, with the integer type set at construction choosing the
 * action: reload the chat list, or hide the friend-list red dot, log a click statistic and open
 * the friend list. host must be an IMChatListFragment.
 */
package cn.garbevel.syyapp.im.presentation.chat

import android.view.View
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.statistical.IMStatistics
import com.android.base.utils.android.views.gone

class IMChatListClickListener(
        val type: Int,
        val host: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val mHost = host as IMChatListFragment
        when (type) {
            // reload the chat list
            0 -> {
                // Like the observers, this passes false.
                mHost.fetchChatList(refresh = false)
            }
            // open the friend list
            1 -> {
                // requireView throws if the fragment has no view when the click arrives.
                val friendList = mHost.requireView().findViewById<View>(R.id.redFriendList)
                friendList.gone()
                IMStatistics.chatListPageClick("friend_list", "button", null)
                mHost.mNavigator.openFriendList()
            }
        }
    }
}
