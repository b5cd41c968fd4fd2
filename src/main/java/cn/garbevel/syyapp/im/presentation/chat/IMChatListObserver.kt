/*
 * Reacts to IM events on the chat list screen, with one generic Observer per event kind and the
 * integer type choosing the branch. Message and advanced-message events refresh the list only
 * while the fragment is visible, but they post a red-dot event with false every time. Friend
 * events either show the friend-list red dot, reload the friend requests, refresh the chat list,
 * or update one conversation's name and avatar in place. host must be an IMChatListFragment, and
 * each branch casts data to the type it expects.
 */
package cn.garbevel.syyapp.im.presentation.chat

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.event.IMEventBus
import com.android.base.utils.android.views.visible
import app.log.Logger
import io.im.android.sdk.models.ConversationInfo
import io.im.android.sdk.models.FriendApplicationInfo
import io.im.android.sdk.models.FriendInfo
import io.im.android.sdk.models.Message
import kotlinx.coroutines.launch

class IMChatListObserver<T>(
        val type: Int,
        val host: Any
) : Observer<T> {
    override fun onChanged(data: T) {
        val mHost = host as IMChatListFragment
        when (type) {
            // new message
            0 -> {
                data as Message
                if (mHost.isVisible) {
                    mHost.fetchChatList(false)
                }
                IMEventBus.postHideMsgRedDot(false)
            }
            // advanced message event
            1 -> {
                data as Boolean
                if (mHost.isVisible) {
                    mHost.fetchChatList(false)
                }
                IMEventBus.postHideMsgRedDot(false)
            }
            // new friends
            2 -> {
                data as List<*>
                // canRefresh works as a one-shot gate: the first non-empty list shows the dot, and
                // later lists are ignored until canRefresh is set to true again.
                if (mHost.canRefresh && data.isNotEmpty()) {
                    mHost.canRefresh = false
                    val friendList =
                        mHost.requireView().findViewById<View>(R.id.redFriendList)
                    friendList.visible()
                }
            }
            // friend application changed
            3 -> {
                data as FriendApplicationInfo
                // Launched in the fragment's lifecycleScope, so the reload is cancelled when the
                // fragment is destroyed.
                mHost.lifecycleScope.launch {
                    mHost.getRedFriendList()
                }
            }
            // friend list changed
            4 -> {
                data as FriendInfo
                // Unlike branches 0 and 1, this refresh runs even while the fragment is not
                // visible.
                mHost.fetchChatList(false)
            }
            // friend info changed
            5 -> {
                data as FriendInfo
                try {
                    // Only the first conversation with a matching userID is updated, and
                    // notifyElementChanged redraws just that item.
                    val conversationInfo = mHost.chatListAdapter.list.asSequence()
                            .filterIsInstance<ConversationInfo>()
                            .find {
                                it.userID == data.userID
                            }
                    conversationInfo?.let {
                        it.showName = data.nickname
                        it.faceURL = data.faceURL
                        mHost.chatListAdapter.notifyElementChanged(it)
                    }
                } catch (e: Exception) {
                    Logger.error("error: $e")
                }
            }
        }
    }
}
