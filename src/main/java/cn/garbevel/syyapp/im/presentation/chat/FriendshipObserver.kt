/*
 * Observes a friendship result and, for result 1 or 32, opens a chat with the sender stored in the
 * list fragment's pushData, passing that push object along.
 */
package cn.garbevel.syyapp.im.presentation.chat

import androidx.lifecycle.Observer
import cn.garbevel.syyapp.im.IMFragmentNavigator
import io.im.android.sdk.models.FriendshipInfo

class FriendshipObserver<T>(
    private val fragment: IMChatListFragment
) : Observer<T> {
    override fun onChanged(item: T) {
        // The unchecked cast throws ClassCastException if the observed value is not a
        // FriendshipInfo.
        val info = item as FriendshipInfo
        // Only results 1 and 32 open the chat, and only when pushData is set.
        if (info.result == 1 || info.result == 32) {
            fragment.pushData?.let {
                fragment.mNavigator.openChat(
                    it.fromUid,
                    it.fromNickName,
                    "",
                    "",
                    it,
                    false
                )
            }
        }
    }
}
