/*
 * Applies chat events to an IMChatFragment, with one generic Observer made per event kind and the
 * integer type choosing the branch in onChanged. Each branch casts host to IMChatFragment and data
 * to the type it expects, so pairing a type with the wrong data or host throws ClassCastException
 * on the first update. The branches read and change the fragment's user, conversation info and
 * adapter list in place, then refresh the navigation bar or icons that show them.
 */
package cn.garbevel.syyapp.im.presentation.chat

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.garbevel.syyapp.home.R
import cn.garbevel.syyapp.im.IMManager
import com.app.base.data.models.User
import com.app.base.widget.AppNavigationBar
import app.log.Logger
import io.im.android.sdk.models.ConversationInfo
import io.im.android.sdk.models.FriendInfo
import io.im.android.sdk.models.FriendshipInfo
import io.im.android.sdk.models.Message
import kotlinx.coroutines.launch

/**
 * type selects the branch; host is declared as Any but must be an IMChatFragment.
 */
class IMChatFragmentObserver<T>(
        val type: Int,
        val host: Any
) : Observer<T> {
    override fun onChanged(data: T) {
        val mHost = host as IMChatFragment
        when (type) {
            // remark of the chat partner updated
            0 -> {
                data as User
                // Only the current partner's remark is applied; with no user loaded this is false
                // unless data.id is also null.
                val isUser = data.id == mHost.user?.id
                if (isUser) {
                    mHost.user?.remark = data.remark
                    var name: String? = data.remark
                    // An empty remark falls back to the partner's nickname, while a null remark is
                    // passed on as null.
                    if (name == "") {
                        name = mHost.user?.nick
                    }
                    mHost.view?.findViewById<AppNavigationBar>(R.id.NbChat)?.setTitleText(name)
                }
            }
            // new message received
            1 -> {
                data as Message
                // Appends only when the chat list is laid out, the sender is not the logged-in
                // user and the sender is this chat's partner, so messages from other chats are
                // ignored.
                if (mHost.view?.findViewById<RecyclerView>(R.id.rvChat) != null
                        && !IMManager.getInstance().isCurrentUser(data.sendID)
                        && data.sendID == mHost.user?.id
                ) {
                    // The at-bottom state is read before the append and passed along with the
                    // message.
                    mHost.addMessage(data, mHost.isAtBottom())
                    // Runs in the fragment's lifecycleScope, so marking as read is cancelled if
                    // the fragment is destroyed.
                    mHost.lifecycleScope.launch {
                        mHost.markReadNewMsg(data)
                    }
                }
            }
            // message status changed
            2 -> {
                data as Message
                mHost.updateMsgStatus(data)
            }
            // conversation loaded or changed
            3 -> {
                data as ConversationInfo
                mHost.setConversationInfo(data)
                // recvMsgOpt 2 counts as do-not-disturb, matching branch 4, which writes 2 when
                // muted and 0 when not.
                mHost.updateNoDisturbIcon(data.recvMsgOpt == 2)
                mHost.view?.findViewById<AppNavigationBar>(R.id.NbChat)?.setRightVisible(true)
            }
            // do-not-disturb switched
            4 -> {
                val mute = data as Boolean
                val conversationInfo = mHost.getConversationInfo()
                // With no conversation loaded, only the icon changes and the mute state is not
                // stored.
                conversationInfo?.let {
                    conversationInfo.recvMsgOpt = if (!mute) 0 else 2
                }
                mHost.updateNoDisturbIcon(mute)
            }
            // friend info changed
            5 -> {
                data as FriendInfo
                try {
                    if (data.userID == mHost.user?.id) {
                        mHost.user?.nick = data.nickname
                        mHost.user?.hurl = data.faceURL
                        val remarkName = mHost.user?.remark
                        // A set remark keeps priority over the nickname in the title, as in branch
                        // 0.
                        if (remarkName.isNullOrEmpty()) {
                            mHost.view?.findViewById<AppNavigationBar>(R.id.NbChat)?.setTitleText(data.nickname)
                        }
                        // Only Message items are kept, so replaceAll gets a list with any other
                        // item types left out.
                        val list = mHost.chatAdapter.list.filterIsInstance<Message>()
                        list.filter { it.sendID == data.userID }.forEach { message ->
                            message.senderNickName = data.nickname
                            message.senderFaceUrl = data.faceURL
                        }
                        mHost.chatAdapter.replaceAll(list)
                    }
                } catch (e: Exception) {
                    Logger.error("error: $e")
                }
            }
            // friend request answered
            6 -> {
                data as FriendshipInfo
                // The pending-request flag is cleared whatever the result, and result 1 opens the
                // friend card marked as coming from the chat page.
                mHost.setFriendRequestSent(false)
                mHost.user?.apply {
                    if (data.result == 1) {
                        mHost.navigator.openFriendCard(this, isFromChatPage = true)
                    } else {
                        mHost.navigator.openFriendCard(this)
                    }
                }

            }
        }
    }
}
