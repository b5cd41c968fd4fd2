/*
 * Process-wide singleton, created lazily through a holder object the first time instance is read.
 * It starts friendship checks whose results arrive on the event channel through
 * FriendCheckCallback.
 */
package cn.garbevel.syyapp.im.presentation.add

import io.im.android.sdk.IMClient

class FriendChecker {

    companion object {
        val instance: FriendChecker
            get() = FriendCheckerHolder.instance
    }

    fun checkFriend(friendId: String){
        // Each call creates a new callback; nothing is returned, and the result arrives only
        // through the channel.
        IMClient.getInstance().friendshipManager.checkFriend(FriendCheckCallback(), friendId)
    }

    private object FriendCheckerHolder {
        val instance = FriendChecker()
    }
}
