/*
 * Keeps one global, nullable listener slot per event kind in a companion object; assigning a slot
 * replaces its previous listener.
 */
package io.im.android.sdk.base.callback

class ImCallBack {
    companion object {
        var onFriendshipListener: SDKOnFriendshipListener? = null
        var onConversationListener: SDKOnConversationListener?=null
        var onAdvancedMsgListener: SDKOnAdvancedMsgListener? = null
        var onUserListener: SDKOnUserListener? = null
    }
}
